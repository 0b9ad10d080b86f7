// Stands in for Minecraft's renderer, not rebuilt: a line for each thing drawn.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import org.joml.Matrix3x2fStack;
import org.joml.Vector2f;

import net.minecraft.network.chat.Component;
import net.minecraft.util.FormattedCharSequence;

public final class GuiGraphicsExtractor {
    public final List<String> drawn = new ArrayList<>();
    private final Matrix3x2fStack pose = new Matrix3x2fStack(16);

    /**
     * Fixed at 640 here; Minecraft's comes from the scaled window size.
     */
    public int guiWidth() {
        return Gui.WIDTH;
    }

    public int guiHeight() {
        return Gui.HEIGHT;
    }

    public Matrix3x2fStack pose() {
        return pose;
    }

    public void fill(int left, int top, int right, int bottom, int color) {
        draw("fill", left, top, right, bottom, String.format("#%08X", color));
    }

    public void outline(int x, int y, int width, int height, int color) {
        draw("outline", x, y, x + width, y + height, String.format("#%08X", color));
    }

    /**
     * The shadow flag is ignored; Minecraft draws a drop shadow when it is true.
     */
    public void text(Font font, FormattedCharSequence line, int x, int y, int color, boolean shadow) {
        draw("text", x, y, x + font.width(line.text()), y + font.lineHeight, String.format("\"%s\" #%08X", line.text(), color));
    }

    public void centeredText(Font font, Component text, int x, int y, int color) {
        text(font, new FormattedCharSequence(text.getString()), x - font.width(text.getString()) / 2, y, color, true);
    }

    public void draw(String kind, int left, int top, int right, int bottom, String what) {
        Vector2f from = pose.transformPosition(left, top, new Vector2f());
        Vector2f to = pose.transformPosition(right, bottom, new Vector2f());
        drawn.add(String.format("%s %.0f,%.0f to %.0f,%.0f %s", kind, from.x, from.y, to.x, to.y, what));
    }
}
