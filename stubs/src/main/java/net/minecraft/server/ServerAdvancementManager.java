// Stand-in for Minecraft's ServerAdvancementManager.
package net.minecraft.server;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

import com.google.gson.JsonParser;

import net.minecraft.advancements.AdvancementHolder;
import net.minecraft.resources.Identifier;

public class ServerAdvancementManager {
    public AdvancementHolder get(Identifier id) {
        // Reads the file anew on each call and keeps only the criterion names.
        InputStream in = ClassLoader.getSystemResourceAsStream("data/" + id.namespace() + "/advancement/" + id.path() + ".json");
        return in == null ? null : new AdvancementHolder(id, JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8))
                .getAsJsonObject().getAsJsonObject("criteria").keySet());
    }
}
