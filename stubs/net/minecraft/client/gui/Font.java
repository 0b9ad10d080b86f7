// Stands in for Minecraft's font: 6 pixels a character.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.util.FormattedCharSequence;

public final class Font {
    public final int lineHeight = 9;

    public int width(String text) {
        return text.length() * 6;
    }

    public List<FormattedCharSequence> split(Component text, int maxWidth) {
        // Counts characters, not measured glyph widths as Minecraft does; at least one per line.
        int most = Math.max(1, maxWidth / 6);
        List<FormattedCharSequence> lines = new ArrayList<>();
        for (String rest : text.getString().split("\n", -1)) {
            while (rest.length() > most) {
                int space = rest.lastIndexOf(' ', most);
                int cut = space > 0 ? space : most;
                lines.add(new FormattedCharSequence(rest.substring(0, cut)));
                rest = rest.substring(space > 0 ? cut + 1 : cut);
            }
            lines.add(new FormattedCharSequence(rest));
        }
        return lines;
    }
}
