// Stands in for Minecraft's GUI: the open screen, 640 x 360 GUI pixels.
package net.minecraft.client.gui;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;

public final class Gui {
    public static final int WIDTH = 640;
    public static final int HEIGHT = 360;

    private Screen screen;

    public Screen screen() {
        return screen;
    }

    public void setScreen(Screen screen) {
        this.screen = screen;
        if (screen != null) {
            screen.init(Minecraft.getInstance(), WIDTH, HEIGHT);
        }
    }
}
