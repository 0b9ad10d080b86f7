// Stands in for Minecraft's slider.
package net.minecraft.client.gui.components;

import net.minecraft.network.chat.Component;

public abstract class AbstractSliderButton extends AbstractWidget {
    protected double value;

    protected AbstractSliderButton(int x, int y, int width, int height, Component message, double value) {
        super(message);
        setRectangle(width, height, x, y);
        this.value = value;
    }

    protected abstract void updateMessage();

    protected abstract void applyValue();

    /**
     * Calls applyValue even when the value is unchanged, unlike Minecraft's slider.
     */
    public void setValue(double value) {
        this.value = Math.max(0.0, Math.min(1.0, value));
        applyValue();
        updateMessage();
    }
}
