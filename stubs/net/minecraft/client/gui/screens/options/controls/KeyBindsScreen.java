// Stands in for Minecraft's key binds screen.
package net.minecraft.client.gui.screens.options.controls;

import net.minecraft.client.Options;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public final class KeyBindsScreen extends Screen {
    private final Screen lastScreen;

    /**
     * Ignores options, from which Minecraft's screen lists every key bind.
     */
    public KeyBindsScreen(Screen lastScreen, Options options) {
        super(Component.literal("Key Binds"));
        this.lastScreen = lastScreen;
    }

    @Override
    public void extractRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float deltaTick) {
        graphics.centeredText(font, title, width / 2, 16, 0xFFFFFFFF);
    }

    @Override
    public void onClose() {
        minecraft.gui.setScreen(lastScreen);
    }
}
