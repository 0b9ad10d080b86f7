// Stands in for Minecraft's formatted text: one laid-out line.
package net.minecraft.util;

public record FormattedCharSequence(String text) {
}
