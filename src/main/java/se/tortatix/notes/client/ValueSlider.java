/*
 * Slider whose label and effect are supplied as functions, each fed the current position from 0 to
 * 1.
 */
package se.tortatix.notes.client;

import java.util.function.Consumer;
import java.util.function.Function;

import net.minecraft.client.gui.components.AbstractSliderButton;
import net.minecraft.network.chat.Component;

final class ValueSlider extends AbstractSliderButton {
    private final Function<Double, Component> label;
    private final Consumer<Double> changed;

    ValueSlider(int x, int y, int width, double initialValue, Function<Double, Component> label, Consumer<Double> changed) {
        super(x, y, width, 20, Component.empty(), initialValue);
        this.label = label;
        this.changed = changed;
        // Called once the fields are set; the null checks keep any earlier call from failing.
        updateMessage();
    }

    @Override
    protected void updateMessage() {
        if (label != null) {
            setMessage(label.apply(value));
        }
    }

    @Override
    protected void applyValue() {
        if (changed != null) {
            changed.accept(value);
        }
    }
}
