// Stands in for Minecraft's options, a type only.
package net.minecraft.client;

public final class Options {
}
