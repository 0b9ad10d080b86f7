// Stands in for Minecraft's text box, its own builder here.
package net.minecraft.client.gui.components;

import java.util.function.Consumer;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.network.chat.Component;

public final class MultiLineEditBox extends AbstractWidget {
    private String value = "";
    private int characterLimit = Integer.MAX_VALUE;
    private Consumer<String> valueListener = value -> {
    };

    private MultiLineEditBox() {
        super(Component.empty());
    }

    public static MultiLineEditBox builder() {
        return new MultiLineEditBox();
    }

    public MultiLineEditBox setX(int x) {
        this.x = x;
        return this;
    }

    public MultiLineEditBox setY(int y) {
        this.y = y;
        return this;
    }

    /**
     * Ignores its argument; Minecraft's box shows this placeholder while empty.
     */
    public MultiLineEditBox setPlaceholder(Component placeholder) {
        return this;
    }

    /**
     * Both flag setters are ignored; Minecraft's box draws by them.
     */
    public MultiLineEditBox setShowBackground(boolean showBackground) {
        return this;
    }

    public MultiLineEditBox setShowDecorations(boolean showDecorations) {
        return this;
    }

    public MultiLineEditBox build(Font font, int width, int height, Component message) {
        setRectangle(width, height, x, y);
        setMessage(message);
        return this;
    }

    public void setCharacterLimit(int characterLimit) {
        this.characterLimit = characterLimit;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value.substring(0, Math.min(value.length(), characterLimit));
        valueListener.accept(this.value);
    }

    /**
     * Appends at the end; Minecraft's box inserts at the cursor.
     */
    public void insertText(String text) {
        setValue(value + text);
    }

    public void setValueListener(Consumer<String> valueListener) {
        this.valueListener = valueListener;
    }

    @Override
    public void extractRenderState(GuiGraphicsExtractor graphics) {
        graphics.draw("box", x, y, x + width, y + height, "\"" + value.replace("\n", "\\n") + "\"");
    }
}
