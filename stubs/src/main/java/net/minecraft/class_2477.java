// Stand-in for Minecraft's Language (class_2477): English texts from assets/<namespace>/lang/en_us.json of the game and each loaded mod.
package net.minecraft;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import net.fabricmc.loader.api.FabricLoader;

public final class class_2477 {
	private static class_2477 instance;
	private final Map<String, String> texts = new HashMap<>();

	private class_2477() {
		load("minecraft");
		FabricLoader.getInstance().getModIds().forEach(this::load);
	}

	public static synchronized class_2477 method_10517() {
		if (instance == null || instance.texts.isEmpty()) {
			instance = new class_2477();
		}
		return instance;
	}

	private void load(String namespace) {
		InputStream in = class_2477.class.getClassLoader().getResourceAsStream("assets/" + namespace + "/lang/en_us.json");
		if (in == null) {
			return;
		}
		try (InputStreamReader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
			JsonObject json = JsonParser.parseReader(reader).getAsJsonObject();
			json.entrySet().forEach(entry -> this.texts.put(entry.getKey(), entry.getValue().getAsString()));
		} catch (IOException exception) {
			throw new UncheckedIOException(exception);
		}
	}

	/** The English text of a key, or the key itself when no lang file has it. */
	public String method_48307(String key) {
		return this.texts.getOrDefault(key, key);
	}

}
