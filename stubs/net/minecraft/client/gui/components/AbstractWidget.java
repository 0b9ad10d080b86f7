// Stands in for Minecraft's widget: it draws as one line.
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.network.chat.Component;

public abstract class AbstractWidget {
    protected int x;
    protected int y;
    protected int width;
    protected int height;
    private Component message;

    protected AbstractWidget(Component message) {
        this.message = message;
    }

    public void setRectangle(int width, int height, int x, int y) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    public Component getMessage() {
        return message;
    }

    public void setMessage(Component message) {
        this.message = message;
    }

    /**
     * Takes no click details, unlike Minecraft's widget, which gets the mouse position.
     */
    public void onClick() {
    }

    public void extractRenderState(GuiGraphicsExtractor graphics) {
        graphics.draw("widget", x, y, x + width, y + height, "\"" + message.getString() + "\"");
    }
}
