/*
 * Sets up the client side of a small on-screen note: it loads the shared settings object,
 * registers an edit key, a client command and a HUD element, and draws the note box. The static
 * config is created once here and is then read and changed in place by the screens and the HUD, so
 * it must be loaded before any of them run. Key presses and the command become screen changes
 * inside the end-of-tick handler. drawNote is shared by the HUD and the settings preview.
 */
package se.tortatix.notes.client;

import com.mojang.blaze3d.platform.InputConstants;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.command.v2.ClientCommandRegistrationCallback;
import net.fabricmc.fabric.api.client.command.v2.ClientCommands;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keymapping.v1.KeyMappingHelper;
import net.fabricmc.fabric.api.client.rendering.v1.hud.HudElementRegistry;
import net.minecraft.client.DeltaTracker;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.util.FormattedCharSequence;
import org.lwjgl.glfw.GLFW;

public final class MatsNotesClient implements ClientModInitializer {
    public static final String MOD_ID = "matsnotes";

    /**
     * Single settings instance shared by the screens and the HUD; it is null until
     * onInitializeClient runs.
     */
    public static MatsNotesConfig config;
    public static KeyMapping editKey;

    // Set by the command; the settings screen opens on the next client tick.
    private static boolean openSettingsRequested;

    @Override
    public void onInitializeClient() {
        config = MatsNotesConfig.load();

        KeyMapping.Category category = KeyMapping.Category.register(id("main"));
        editKey = KeyMappingHelper.registerKeyMapping(new KeyMapping(
                "key.matsnotes.edit",
                InputConstants.Type.KEYSYM,
                GLFW.GLFW_KEY_N,
                category
        ));

        // Runs once per tick; when a settings request is pending it opens that screen and returns,
        // leaving any queued edit-key presses for the next tick.
        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            if (openSettingsRequested) {
                openSettingsRequested = false;
                client.gui.setScreen(new MatsNotesSettingsScreen(null));
                return;
            }

            // Drains every queued press so none carries over; presses made while any screen is
            // open are consumed without effect.
            while (editKey.consumeClick()) {
                if (client.gui.screen() == null) {
                    client.gui.setScreen(new NoteEditorScreen(null));
                }
            }
        });

        ClientCommandRegistrationCallback.EVENT.register((dispatcher, registryAccess) -> dispatcher.register(
                ClientCommands.literal("matsnotes")
                        .executes(context -> {
                            openSettingsRequested = true;
                            return 1;
                        })
        ));

        HudElementRegistry.addLast(id("note"), MatsNotesClient::extractHud);
    }

    private static void extractHud(GuiGraphicsExtractor graphics, DeltaTracker deltaTracker) {
        Minecraft client = Minecraft.getInstance();
        // Nothing is drawn when the note is hidden, when the text is blank, or while any screen is
        // open, so the HUD copy never sits over the editor or the settings preview.
        if (!config.visible || config.text.isBlank() || client.gui.screen() != null) {
            return;
        }

        drawNote(graphics, client.font, config, graphics.guiWidth(), graphics.guiHeight());
    }

    public static void drawNote(GuiGraphicsExtractor graphics, Font font, MatsNotesConfig settings, int screenWidth, int screenHeight) {
        // Size is the configured value capped at the screen size minus 4, but that cap never drops
        // below the minimum; e.g. width 220 on a 640 px screen stays 220.
        int width = Math.min(settings.width, Math.max(MatsNotesConfig.MIN_WIDTH, screenWidth - 4));
        int height = Math.min(settings.height, Math.max(MatsNotesConfig.MIN_HEIGHT, screenHeight - 4));
        // Position is a fraction of the free space, so 1.0 puts the box flush with the far edge;
        // e.g. x 0.02 with 420 px free gives left round(8.4) = 8.
        int left = (int) Math.round(settings.x * Math.max(0, screenWidth - width));
        int top = (int) Math.round(settings.y * Math.max(0, screenHeight - height));

        // Transparency 0.65 gives alpha round(0.35 * 255) = 89, and the border gets round(89 *
        // 0.8) = 71, so it stays a little fainter than the fill.
        int alpha = (int) Math.round((1.0 - settings.transparency) * 255.0);
        int backgroundColor = (alpha << 24) | 0x101820;
        int borderColor = ((int) Math.round(alpha * 0.80) << 24) | 0x8EC5FF;

        graphics.fill(left, top, left + width, top + height, backgroundColor);
        graphics.outline(left, top, width, height, borderColor);

        // Text wraps 6 px in from each side, and a line is drawn only if it ends at least 6 px
        // above the bottom; with height 100 and line height 9, lines start at 7, 17, … 77, giving
        // eight lines.
        int textWidth = Math.max(1, width - 12);
        int y = top + 7;
        int maximumY = top + height - 6;
        for (FormattedCharSequence line : font.split(Component.literal(settings.text), textWidth)) {
            if (y + font.lineHeight > maximumY) {
                break;
            }

            graphics.text(font, line, left + 6, y, 0xFFFFFFFF, true);
            y += font.lineHeight + 1;
        }
    }

    public static Identifier id(String path) {
        return Identifier.fromNamespaceAndPath(MOD_ID, path);
    }
}
