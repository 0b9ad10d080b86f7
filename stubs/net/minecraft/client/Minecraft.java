// Stands in for the Minecraft client.
package net.minecraft.client;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.Gui;

public final class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();

    public final Gui gui = new Gui();
    public final Font font = new Font();
    public final Options options = new Options();

    public static Minecraft getInstance() {
        return INSTANCE;
    }
}
