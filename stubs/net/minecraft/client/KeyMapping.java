// Stands in for Minecraft's key mapping.
package net.minecraft.client;

import com.mojang.blaze3d.platform.InputConstants;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;

public final class KeyMapping {
    private final int key;
    private int clickCount;

    /**
     * Ignores name, type and category, which Minecraft's key mapping keeps.
     */
    public KeyMapping(String name, InputConstants.Type type, int key, Category category) {
        this.key = key;
    }

    public void press(int pressedKey) {
        if (pressedKey == key) {
            clickCount++;
        }
    }

    public boolean consumeClick() {
        if (clickCount == 0) {
            return false;
        }
        clickCount--;
        return true;
    }

    public Component getTranslatedKeyMessage() {
        return Component.literal(String.valueOf((char) key));
    }

    public record Category(Identifier id) {
        public static Category register(Identifier id) {
            return new Category(id);
        }
    }
}
