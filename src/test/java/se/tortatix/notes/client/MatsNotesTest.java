/*
 * Exercises the mod through the stub game: startGame loads its client entrypoint once, and reset
 * gives each test a default MatsNotesConfig and no open screen. Most tests then play input lines
 * or draw frames through Main and compare the recorded draw lines and saved values. The rest call
 * drawNote or MatsNotesConfig.load directly. The static config field and the
 * config/matsnotes.properties file are shared between the mod and the tests.
 */
package se.tortatix.notes.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static se.tortatix.notes.client.MatsNotesClient.config;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.options.controls.KeyBindsScreen;
import net.minecraft.client.main.Main;

public class MatsNotesTest {
    /**
     * Background fill of a note at default settings, a 220 by 100 box at 8,21; the covered case
     * only checks that this line is absent.
     */
    private static final String NOTE = "fill 8,21 to 228,121 #59101820";
    private final Minecraft client = Minecraft.getInstance();

    @BeforeClass
    public static void startGame() throws Exception {
        Main.start();
    }

    @Before
    public void reset() {
        // Replaces the static config the mod reads, so each test starts from defaults; the
        // settings file on disk stays as the last test wrote it.
        config = new MatsNotesConfig();
        // Closes any screen left open, since frame also draws the open screen and key N does
        // nothing while one is open.
        client.gui.setScreen(null);
    }

    @Test
    public void hudDrawsTheNoteUnlessHiddenBlankOrCovered() {
        config.text = "Buy bread";
        // Text starts 6 right of and 7 below the box corner; "Buy bread" is 9 characters, 54
        // pixels in the stub font, so it ends at 14+54=68 and 28+9=37.
        assertEquals(List.of(NOTE, "outline 8,21 to 228,121 #478EC5FF", "text 14,28 to 68,37 \"Buy bread\" #FFFFFFFF"), Main.frame());
        // Hidden notes and whitespace-only notes draw nothing, not even the box.
        config.visible = false;
        assertEquals(List.of(), Main.frame());
        config.visible = true;
        config.text = " \n";
        assertEquals(List.of(), Main.frame());
        config.text = "Buy bread";
        // The editor draws its own lines, so only the note's fill is checked for absence.
        client.gui.setScreen(new NoteEditorScreen(null));
        assertFalse(Main.frame().contains(NOTE));
    }

    @Test
    public void editKeyOpensTheEditorOnlyWhenNoScreenIsOpen() {
        // run presses N and then ticks, so the editor is open before run returns.
        Main.run("key N");
        assertTrue(client.gui.screen() instanceof NoteEditorScreen);
        client.gui.setScreen(new MatsNotesSettingsScreen(null));
        Main.run("key N");
        assertTrue(client.gui.screen() instanceof MatsNotesSettingsScreen);
    }

    @Test
    public void editorKeepsTypedTextAndSavesItOnClose() {
        Main.run("key N");
        Main.run("type \\nBuy bread");
        // config.text follows the box as text is typed, before any save; typing appends after the
        // default note text.
        assertEquals("Write your notes here...\nBuy bread", config.text);
        // Save from an editor opened by the key closes all screens and writes the file, so load
        // reads back the same text.
        Main.run("click Save");
        assertNull(client.gui.screen());
        assertEquals(config.text, MatsNotesConfig.load().text);
    }

    @Test
    public void commandOpensTheSettingsAtTheNextTick() {
        // Executing the command opens nothing by itself; the settings screen is set during the
        // next tick.
        Main.COMMANDS.execute("matsnotes", null);
        assertNull(client.gui.screen());
        Main.tick();
        assertTrue(client.gui.screen() instanceof MatsNotesSettingsScreen);
    }

    @Test
    public void settingsChangeAndSaveTheNote() {
        Main.run("/matsnotes");
        // Clicks match labels by prefix; the toggle relabels itself and saves at once, before
        // Done.
        assertTrue(Main.run("click Note: visible").toString().contains("\"Note: hidden\""));
        assertFalse(MatsNotesConfig.load().visible);
        Main.run("click Edit note");
        assertTrue(client.gui.screen() instanceof NoteEditorScreen);
        // Save returns to the screen the editor was opened from.
        Main.run("click Save");
        assertTrue(client.gui.screen() instanceof MatsNotesSettingsScreen);
        Main.run("click Edit key");
        assertTrue(client.gui.screen() instanceof KeyBindsScreen);
        // esc closes the key binds screen back to the settings.
        Main.run("esc");
        // The slider at 0.5 gives width 300 in config at once; after Done the file holds it too.
        Main.run("slide Width 0.5");
        assertEquals(300, config.width);
        Main.run("click Done");
        assertNull(client.gui.screen());
        assertEquals(300, MatsNotesConfig.load().width);
    }

    @Test
    public void noteIsShrunkToTheScreenAndStopsAboveItsBottom() {
        MatsNotesConfig settings = new MatsNotesConfig();
        settings.text = "1\n2\n3\n4\n5";
        settings.transparency = 0.0;
        GuiGraphicsExtractor graphics = new GuiGraphicsExtractor();
        // In a 150 by 60 area the box shrinks to 146 by 56 at the origin, and transparency 0 gives
        // an opaque fill.
        MatsNotesClient.drawNote(graphics, client.font, settings, 150, 60);
        assertEquals(List.of("fill 0,0 to 146,56 #FF101820", "outline 0,0 to 146,56 #CC8EC5FF"), graphics.drawn.subList(0, 2));
        // Lines start 7 below the top and step 10 (7, 17, 27, 37), so "4" ends at 46 and is the
        // last line drawn; "5" would start at 47.
        assertEquals("text 6,37 to 12,46 \"4\" #FFFFFFFF", graphics.drawn.get(graphics.drawn.size() - 1));
    }

    @Test
    public void loadBringsValuesIntoRangeAndInvertsOpacity() throws IOException {
        // x=2 is clamped to 1.0, height=1 is raised to MIN_HEIGHT, and the old opacity key 0.9
        // becomes transparency 1-0.9=0.1; when both keys are present, transparency wins.
        MatsNotesConfig settings = load("x=2\nheight=1\nopacity=0.9\n");
        assertEquals(1.0, settings.x, 0.0);
        assertEquals(MatsNotesConfig.MIN_HEIGHT, settings.height);
        assertEquals(0.1, settings.transparency, 1e-9);
        assertEquals(0.3, load("transparency=0.3\nopacity=0.9\n").transparency, 0.0);
    }

    @Test
    public void valueThatDoesNotParseIsReportedAndDefaultsStay() throws IOException {
        PrintStream standardError = System.err;
        // Captures standard error; the finally restores it even if the assertion fails.
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setErr(new PrintStream(printed, true));
        try {
            // An unparseable width keeps the default 220 and prints a message.
            assertEquals(220, load("width=wide\n").width);
        } finally {
            System.setErr(standardError);
        }
        assertTrue(printed.toString().startsWith("Mats Notes could not load its settings"));
    }

    /**
     * Overwrites the settings file under the working directory, replacing whatever earlier tests
     * saved, then loads it.
     */
    private static MatsNotesConfig load(String properties) throws IOException {
        Files.createDirectories(Path.of("config"));
        Files.writeString(Path.of("config", "matsnotes.properties"), properties);
        return MatsNotesConfig.load();
    }
}
