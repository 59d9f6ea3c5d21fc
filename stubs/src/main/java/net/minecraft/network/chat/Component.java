// Stand-in for Minecraft's Component.
package net.minecraft.network.chat;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import com.google.gson.Gson;

import net.minecraft.ChatFormatting;

public final class Component {
    private static final Map<String, Map<?, ?>> LANGUAGES = new HashMap<>();
    private final String key;
    private final Object[] args;

    private Component(String key, Object[] args) {
        this.key = key;
        this.args = args;
    }

    public static Component translatable(String key, Object... args) { return new Component(key, args); }
    /**
     * Drops the style, unlike the game.
     */
    public Component withStyle(ChatFormatting style) { return this; }

    public String getString() {
        String[] parts = key.split("\\.");
        // Uses the en_us.json named by the key's second dot part, not the game's loaded language.
        Object format = parts.length < 2 ? key : LANGUAGES.computeIfAbsent(parts[1], Component::language).get(key);
        return String.format(format == null ? key : (String) format,
                Arrays.stream(args).map(arg -> arg instanceof Component text ? text.getString() : arg).toArray());
    }

    private static Map<?, ?> language(String namespace) {
        InputStream in = ClassLoader.getSystemResourceAsStream("assets/" + namespace + "/lang/en_us.json");
        return in == null ? Map.of() : new Gson().fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), Map.class);
    }
}
