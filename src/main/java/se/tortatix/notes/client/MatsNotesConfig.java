/*
 * Holds the note's text, placement, size, transparency and visibility, and moves them to and from
 * a UTF-8 properties file in the loader's config directory. load builds a fresh object from
 * defaults and overwrites each field found in the file, clamping numbers into range; save writes
 * every field back. Failures in either direction are printed to standard error rather than thrown,
 * so the caller always gets an object to use.
 */
package se.tortatix.notes.client;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Properties;

import net.fabricmc.loader.api.FabricLoader;

public final class MatsNotesConfig {
    /**
     * Bounds used to clamp loaded sizes, to map the size sliders, and as floors in drawNote.
     */
    public static final int MIN_WIDTH = 100;
    public static final int MAX_WIDTH = 500;
    public static final int MIN_HEIGHT = 50;
    public static final int MAX_HEIGHT = 300;

    private static final Path PATH = FabricLoader.getInstance().getConfigDir().resolve("matsnotes.properties");

    public String text = "Write your notes here...";
    /** Left coordinate as a fraction of the usable screen width. */
    public double x = 0.02;
    /** Top coordinate as a fraction of the usable screen height. */
    public double y = 0.08;
    public int width = 220;
    public int height = 100;
    /**
     * Fraction from 0 to 1, where 0 is an opaque box and 1 a fully clear one; drawNote turns it
     * into the alpha byte.
     */
    public double transparency = 0.65;
    public boolean visible = true;

    public static MatsNotesConfig load() {
        MatsNotesConfig settings = new MatsNotesConfig();
        // A missing file simply yields the defaults.
        if (!Files.isRegularFile(PATH)) {
            return settings;
        }

        Properties properties = new Properties();
        try (BufferedReader reader = Files.newBufferedReader(PATH, StandardCharsets.UTF_8)) {
            properties.load(reader);
            settings.text = properties.getProperty("text", settings.text);
            settings.x = readDouble(properties, "x", settings.x, 0.0, 1.0);
            settings.y = readDouble(properties, "y", settings.y, 0.0, 1.0);
            settings.width = readInt(properties, "width", settings.width, MIN_WIDTH, MAX_WIDTH);
            settings.height = readInt(properties, "height", settings.height, MIN_HEIGHT, MAX_HEIGHT);

            // Without a transparency key, an opacity key is read and inverted.
            if (properties.containsKey("transparency")) {
                settings.transparency = readDouble(properties, "transparency", settings.transparency, 0.0, 1.0);
            } else if (properties.containsKey("opacity")) {
                // Opacity 0.35 becomes transparency 0.65; save always writes transparency, so this
                // branch applies only to files lacking that key.
                settings.transparency = 1.0 - readDouble(properties, "opacity", 0.35, 0.0, 1.0);
            }

            // parseBoolean yields false for any value other than true, ignoring case.
            settings.visible = Boolean.parseBoolean(properties.getProperty("visible", Boolean.toString(settings.visible)));
        } catch (IOException | IllegalArgumentException exception) {
            System.err.println("Mats Notes could not load its settings: " + exception.getMessage());
        }
        return settings;
    }

    public void save() {
        Properties properties = new Properties();
        // Properties escapes line breaks when storing, so multi-line notes survive a round trip
        // through load.
        properties.setProperty("text", text);
        properties.setProperty("x", Double.toString(x));
        properties.setProperty("y", Double.toString(y));
        properties.setProperty("width", Integer.toString(width));
        properties.setProperty("height", Integer.toString(height));
        properties.setProperty("transparency", Double.toString(transparency));
        properties.setProperty("visible", Boolean.toString(visible));

        try {
            // Creates the config directory first in case it does not exist yet.
            Files.createDirectories(PATH.getParent());
            try (BufferedWriter writer = Files.newBufferedWriter(PATH, StandardCharsets.UTF_8)) {
                properties.store(writer, "Mats Notes");
            }
        } catch (IOException exception) {
            System.err.println("Mats Notes could not save its settings: " + exception.getMessage());
        }
    }

    /**
     * A missing key parses the fallback's own string; present values are clamped, e.g. x 1.7
     * becomes 1.0 and width 800 becomes 500.
     */
    private static double readDouble(Properties properties, String key, double fallback, double min, double max) {
        double value = Double.parseDouble(properties.getProperty(key, Double.toString(fallback)));
        return Math.max(min, Math.min(max, value));
    }

    private static int readInt(Properties properties, String key, int fallback, int min, int max) {
        int value = Integer.parseInt(properties.getProperty(key, Integer.toString(fallback)));
        return Math.max(min, Math.min(max, value));
    }
}
