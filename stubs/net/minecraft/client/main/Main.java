// Stands in for the game's launcher: it loads the mod, then plays typed input.
package net.minecraft.client.main;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.mojang.brigadier.CommandDispatcher;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.command.v2.ClientCommandRegistrationCallback;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keymapping.v1.KeyMappingHelper;
import net.fabricmc.fabric.api.client.rendering.v1.hud.HudElementRegistry;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.AbstractSliderButton;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.MultiLineEditBox;
import net.minecraft.client.gui.screens.Screen;

public final class Main {
    public static final CommandDispatcher<Object> COMMANDS = new CommandDispatcher<>();

    /**
     * Unlike Minecraft's launcher, which parses arguments and opens the game window, this ignores
     * its arguments and replays lines read from standard input.
     */
    public static void main(String[] arguments) throws Exception {
        start();
        BufferedReader input = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line = input.readLine(); line != null; line = input.readLine()) {
            System.out.println("> " + line);
            run(line).forEach(System.out::println);
        }
    }

    /**
     * Starts only the first client entrypoint named in fabric.mod.json and registers commands at
     * once, where Fabric Loader starts every listed entrypoint.
     */
    public static void start() throws Exception {
        Matcher entrypoint = Pattern.compile("\"client\"\\s*:\\s*\\[\\s*\"([^\"]+)\"").matcher(
                new String(Main.class.getResourceAsStream("/fabric.mod.json").readAllBytes(), StandardCharsets.UTF_8));
        entrypoint.find();
        ((ClientModInitializer) Class.forName(entrypoint.group(1)).getConstructor().newInstance()).onInitializeClient();
        for (ClientCommandRegistrationCallback listener : ClientCommandRegistrationCallback.EVENT.listeners) {
            listener.register(COMMANDS, null);
        }
    }

    public static List<String> run(String line) {
        List<String> lines = new ArrayList<>();
        try {
            play(line);
        } catch (IllegalArgumentException exception) {
            lines.add(exception.getMessage());
        }
        tick();
        lines.addAll(frame());
        return lines;
    }

    /**
     * Fires only the end-of-tick listeners; no game state advances.
     */
    public static void tick() {
        for (ClientTickEvents.EndTick listener : ClientTickEvents.END_CLIENT_TICK.listeners) {
            listener.onEndTick(Minecraft.getInstance());
        }
    }

    public static List<String> frame() {
        GuiGraphicsExtractor graphics = new GuiGraphicsExtractor();
        for (HudElementRegistry.HudElement element : HudElementRegistry.ELEMENTS.values()) {
            element.extractRenderState(graphics, null);
        }
        Screen screen = Minecraft.getInstance().gui.screen();
        if (screen != null) {
            screen.extractRenderState(graphics, 0, 0, 0.0F);
        }
        return graphics.drawn;
    }

    private static void play(String line) {
        String argument = line.substring(line.indexOf(' ') + 1);
        if (line.startsWith("/")) {
            COMMANDS.execute(line.substring(1), null);
        } else if (line.startsWith("key ") && argument.length() == 1) {
            for (KeyMapping mapping : KeyMappingHelper.REGISTERED) {
                mapping.press(Character.toUpperCase(argument.charAt(0)));
            }
        } else if (line.startsWith("click ")) {
            widget(argument, AbstractWidget.class).onClick();
        } else if (line.startsWith("slide ")) {
            int space = argument.lastIndexOf(' ');
            widget(argument.substring(0, Math.max(0, space)), AbstractSliderButton.class)
                    .setValue(Double.parseDouble(argument.substring(space + 1)));
        } else if (line.startsWith("type ")) {
            if (!(screen().getFocused() instanceof MultiLineEditBox box)) {
                throw new IllegalArgumentException("Nothing to type into");
            }
            box.insertText(argument.replace("\\n", "\n"));
        } else if (line.equals("esc")) {
            screen().onClose();
        } else {
            throw new IllegalArgumentException("Not understood here: " + line);
        }
    }

    private static Screen screen() {
        Screen screen = Minecraft.getInstance().gui.screen();
        if (screen == null) {
            throw new IllegalArgumentException("No screen is open");
        }
        return screen;
    }

    private static <T> T widget(String label, Class<T> kind) {
        for (AbstractWidget widget : screen().children) {
            if (kind.isInstance(widget) && widget.getMessage().getString().startsWith(label)) {
                return kind.cast(widget);
            }
        }
        throw new IllegalArgumentException("No such widget: " + label);
    }
}
