/*
 * Settings screen that edits the shared config in place through buttons and sliders and previews
 * the note live below the controls. Each slider writes its field the moment it moves, so the
 * preview drawn each frame by drawNote always matches. The file is saved when the screen closes,
 * when visibility is toggled, and before switching to the editor or key-binding screen. Those
 * screens get this one as their parent, so closing them comes back here.
 */
package se.tortatix.notes.client;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.options.controls.KeyBindsScreen;
import net.minecraft.network.chat.Component;

public final class MatsNotesSettingsScreen extends Screen {
    /**
     * Screen to return to on close; the command passes null.
     */
    private final Screen parent;
    private Button visibilityButton;

    public MatsNotesSettingsScreen(Screen parent) {
        super(Component.literal("Mats Notes"));
        this.parent = parent;
    }

    @Override
    protected void init() {
        // Two 150 px columns sit either side of the centre with a 4 px gap, so full-width rows are
        // 150 * 2 + 4 = 304 px.
        int centre = width / 2;
        int columnWidth = 150;
        int leftColumn = centre - columnWidth - 2;
        int rightColumn = centre + 2;
        int y = 36;

        addRenderableWidget(Button.builder(Component.literal("Edit note"), button -> {
            // Saves before leaving, so changes made here are already on disk while the editor is
            // open.
            MatsNotesClient.config.save();
            minecraft.gui.setScreen(new NoteEditorScreen(this));
        }).bounds(leftColumn, y, columnWidth, 20).build());

        visibilityButton = addRenderableWidget(Button.builder(visibilityText(), button -> {
            // Flips visibility, refreshes the label from the new value and saves straight away.
            MatsNotesClient.config.visible = !MatsNotesClient.config.visible;
            button.setMessage(visibilityText());
            MatsNotesClient.config.save();
        }).bounds(rightColumn, y, columnWidth, 20).build());
        y += 26;

        // The label is built from the current key binding when the widgets are created, so it
        // shows a rebinding only after init runs again.
        addRenderableWidget(Button.builder(keyText(), button -> {
            MatsNotesClient.config.save();
            minecraft.gui.setScreen(new KeyBindsScreen(this, minecraft.options));
        }).bounds(leftColumn, y, columnWidth * 2 + 4, 20).build());
        y += 30;

        addRenderableWidget(new ValueSlider(leftColumn, y, columnWidth, MatsNotesClient.config.x,
                value -> Component.literal("X position: " + percent(value)),
                value -> MatsNotesClient.config.x = value));
        addRenderableWidget(new ValueSlider(rightColumn, y, columnWidth, MatsNotesClient.config.y,
                value -> Component.literal("Y position: " + percent(value)),
                value -> MatsNotesClient.config.y = value));
        y += 26;

        // Pixel sizes are mapped onto the slider's 0 to 1 range and back; width 220 gives (220 -
        // 100) / 400 = 0.3, and 0.3 gives back 100 + 120 = 220.
        addRenderableWidget(new ValueSlider(leftColumn, y, columnWidth,
                sizeToSlider(MatsNotesClient.config.width, MatsNotesConfig.MIN_WIDTH, MatsNotesConfig.MAX_WIDTH),
                value -> Component.literal("Width: " + sliderToSize(value, MatsNotesConfig.MIN_WIDTH, MatsNotesConfig.MAX_WIDTH) + " px"),
                value -> MatsNotesClient.config.width = sliderToSize(value, MatsNotesConfig.MIN_WIDTH, MatsNotesConfig.MAX_WIDTH)));
        addRenderableWidget(new ValueSlider(rightColumn, y, columnWidth,
                sizeToSlider(MatsNotesClient.config.height, MatsNotesConfig.MIN_HEIGHT, MatsNotesConfig.MAX_HEIGHT),
                value -> Component.literal("Height: " + sliderToSize(value, MatsNotesConfig.MIN_HEIGHT, MatsNotesConfig.MAX_HEIGHT) + " px"),
                value -> MatsNotesClient.config.height = sliderToSize(value, MatsNotesConfig.MIN_HEIGHT, MatsNotesConfig.MAX_HEIGHT)));
        y += 26;

        addRenderableWidget(new ValueSlider(leftColumn, y, columnWidth * 2 + 4, MatsNotesClient.config.transparency,
                value -> Component.literal("Transparency: " + percent(value)),
                value -> MatsNotesClient.config.transparency = value));
        // Done goes through onClose, so it saves and returns to the parent like any other way of
        // closing.
        addRenderableWidget(Button.builder(Component.literal("Done"), button -> onClose())
                .bounds(centre - 75, height - 28, 150, 20).build());
    }

    @Override
    public void extractRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float deltaTick) {
        graphics.fill(0, 0, width, height, 0xB0101820);
        graphics.centeredText(font, title, width / 2, 16, 0xFFFFFFFF);
        graphics.centeredText(font, Component.literal("Preview"), width / 2, 173, 0xFFA8D4FF);

        int previewTop = 187;
        // The preview spans from y 187 to 36 px above the bottom and is kept at least 1 px tall so
        // the outline size stays positive.
        int previewBottom = Math.max(previewTop + 1, height - 36);
        graphics.fill(8, previewTop, width - 8, previewBottom, 0x44101820);
        graphics.outline(8, previewTop, Math.max(1, width - 16), Math.max(1, previewBottom - previewTop), 0x668EC5FF);

        // The note is drawn only when the preview is at least MIN_HEIGHT tall; a 240 px screen
        // gives 204 - 187 = 17 px, so only the empty frame shows.
        if (previewBottom - previewTop >= MatsNotesConfig.MIN_HEIGHT) {
            graphics.pose().pushMatrix();
            // Translating down lets drawNote lay out the note as if the preview were a whole
            // screen of full width and preview height, so the y fraction applies to the preview's
            // height.
            graphics.pose().translate(0, previewTop);
            MatsNotesClient.drawNote(graphics, font, MatsNotesClient.config, width, previewBottom - previewTop);
            graphics.pose().popMatrix();
        }

        // Widgets are drawn last so they appear over the background and the preview.
        super.extractRenderState(graphics, mouseX, mouseY, deltaTick);
    }

    @Override
    public void onClose() {
        MatsNotesClient.config.save();
        minecraft.gui.setScreen(parent);
    }

    /**
     * Returning false keeps the game running while this screen is open.
     */
    @Override
    public boolean isPauseScreen() {
        return false;
    }

    private Component visibilityText() {
        return Component.literal(MatsNotesClient.config.visible ? "Note: visible" : "Note: hidden");
    }

    private Component keyText() {
        return Component.literal("Edit key: ").append(MatsNotesClient.editKey.getTranslatedKeyMessage());
    }

    private static String percent(double value) {
        // Rounds to a whole percent, e.g. 0.02 shows as 2%.
        return Math.round(value * 100.0) + "%";
    }

    /**
     * Inverse of sliderToSize, giving 0 at min and 1 at max.
     */
    private static double sizeToSlider(int value, int min, int max) {
        return (double) (value - min) / (max - min);
    }

    private static int sliderToSize(double slider, int min, int max) {
        return (int) Math.round(min + slider * (max - min));
    }
}
