/*
 * Full-screen text editor for the note, bound directly to the shared config text. Every edit is
 * copied into the config as it happens. Closing the screen copies the final value again, saves the
 * file and passes the parent back to setScreen.
 */
package se.tortatix.notes.client;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.MultiLineEditBox;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public final class NoteEditorScreen extends Screen {
    private final Screen parent;
    private MultiLineEditBox editor;

    public NoteEditorScreen(Screen parent) {
        super(Component.literal("Edit Mats Notes"));
        this.parent = parent;
    }

    @Override
    protected void init() {
        // Editor width is the screen width minus 32, held between 120 and 500, and centred; a 640
        // px screen gives 500 px starting at x 70.
        int editorWidth = Math.max(120, Math.min(500, width - 32));
        int editorHeight = Math.max(60, height - 84);
        int x = (width - editorWidth) / 2;

        editor = MultiLineEditBox.builder()
                .setX(x)
                .setY(34)
                .setPlaceholder(Component.literal("Write your note here..."))
                .setShowBackground(true)
                .setShowDecorations(true)
                .build(font, editorWidth, editorHeight, Component.literal("Note"));
        editor.setCharacterLimit(10000);
        // The initial text is set before the listener is attached, so loading it does not write
        // back to the config.
        editor.setValue(MatsNotesClient.config.text);
        editor.setValueListener(value -> MatsNotesClient.config.text = value);
        addRenderableWidget(editor);
        setInitialFocus(editor);

        addRenderableWidget(Button.builder(Component.literal("Save and close"), button -> onClose())
                .bounds(width / 2 - 100, height - 28, 200, 20)
                .build());
    }

    @Override
    public void extractRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float deltaTick) {
        graphics.fill(0, 0, width, height, 0xB0101820);
        graphics.centeredText(font, title, width / 2, 16, 0xFFFFFFFF);
        super.extractRenderState(graphics, mouseX, mouseY, deltaTick);
    }

    @Override
    public void onClose() {
        // The check covers closing before init has created the editor.
        if (editor != null) {
            MatsNotesClient.config.text = editor.getValue();
        }
        MatsNotesClient.config.save();
        minecraft.gui.setScreen(parent);
    }

    @Override
    public boolean isPauseScreen() {
        return false;
    }
}
