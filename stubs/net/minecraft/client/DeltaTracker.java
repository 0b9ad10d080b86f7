// Stands in for Minecraft's frame timer, a type only.
package net.minecraft.client;

public interface DeltaTracker {
}
