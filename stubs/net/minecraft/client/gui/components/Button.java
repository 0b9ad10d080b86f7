// Stands in for Minecraft's button, its own builder here.
package net.minecraft.client.gui.components;

import java.util.function.Consumer;

import net.minecraft.network.chat.Component;

public final class Button extends AbstractWidget {
    private final Consumer<Button> onPress;

    private Button(Component message, Consumer<Button> onPress) {
        super(message);
        this.onPress = onPress;
    }

    /**
     * Without bounds the size stays zero, while Minecraft's builder defaults to 150 by 20.
     */
    public static Button builder(Component message, Consumer<Button> onPress) {
        return new Button(message, onPress);
    }

    public Button bounds(int x, int y, int width, int height) {
        setRectangle(width, height, x, y);
        return this;
    }

    public Button build() {
        return this;
    }

    @Override
    public void onClick() {
        onPress.accept(this);
    }
}
