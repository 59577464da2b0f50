// Stand-in for Minecraft's Component, not the real one.
package net.minecraft.network.chat;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import com.google.gson.*;

import net.minecraft.*;

public final class Component {
    private static final Map<String, String> LANGUAGE = loadLanguage();

    private final String text;
    private final Object[] args;

    private Component(String text, Object[] args) {
        this.text = text;
        this.args = args;
    }

    public static Component literal(String text) { return new Component(text, null); }

    public static Component translatable(String key, Object... args) { return new Component(key, args); }

    /**
     * The style is ignored here, unlike in the game.
     */
    public Component withStyle(ChatFormatting style) { return this; }

    public String getString() {
        if (args == null) return text;
        Object[] shown = new Object[args.length];
        for (int i = 0; i < args.length; i++) shown[i] = args[i] instanceof Component c ? c.getString() : String.valueOf(args[i]);
        return String.format(LANGUAGE.getOrDefault(text, text), shown);
    }

    private static Map<String, String> loadLanguage() {
        Map<String, String> language = new HashMap<>();
        ClassLoader loader = Component.class.getClassLoader();
        try {
            // Only en_us entries of mods found through fabric.mod.json are loaded; the game uses
            // the selected language.
            for (URL mod : Collections.list(loader.getResources("fabric.mod.json"))) {
                String id = read(mod, JsonObject.class).get("id").getAsString();
                URL lang = loader.getResource("assets/" + id + "/lang/en_us.json");
                if (lang != null) language.putAll(read(lang, Map.class));
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return language;
    }

    private static <T> T read(URL url, Class<T> type) throws IOException {
        try (Reader in = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
            return new Gson().fromJson(in, type);
        }
    }
}
