// Stand-in for Minecraft's TagKey (class_6862): members come from data/<ns>/tags/<registry>/<path>.json.
package net.minecraft;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public record class_6862<T>(class_5321<? extends class_2378<T>> comp_326, class_2960 comp_327) {
	private static final Map<class_6862<?>, Set<class_2960>> MEMBERS = new ConcurrentHashMap<>();

	public static <T> class_6862<T> method_40092(class_5321<? extends class_2378<T>> registry, class_2960 id) {
		return new class_6862<>(registry, id);
	}

	/** Whether the entry with this id is a member, reading the tag file (and the tags it names) once. */
	public boolean contains(class_2960 entryId) {
		return MEMBERS.computeIfAbsent(this, tag -> tag.load(new HashSet<>())).contains(entryId);
	}

	private Set<class_2960> load(Set<class_2960> visited) {
		Set<class_2960> members = new HashSet<>();
		if (!visited.add(this.comp_327)) {
			return members;
		}
		String file = "data/" + this.comp_327.method_12836() + "/tags/" + this.comp_326.method_29177().method_12832()
				+ "/" + this.comp_327.method_12832() + ".json";
		// Only one file on the class path is read, where Minecraft merges this tag's files from
		// all data packs.
		InputStream in = class_6862.class.getClassLoader().getResourceAsStream(file);
		if (in == null) {
			return members;
		}
		try (InputStreamReader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
			JsonObject json = JsonParser.parseReader(reader).getAsJsonObject();
			for (JsonElement value : json.getAsJsonArray("values")) {
				// The required flag of object entries is ignored.
				String entry = value.isJsonObject() ? value.getAsJsonObject().get("id").getAsString() : value.getAsString();
				if (entry.startsWith("#")) {
					members.addAll(new class_6862<>(this.comp_326, class_2960.method_60654(entry.substring(1))).load(visited));
				} else {
					members.add(class_2960.method_60654(entry));
				}
			}
		} catch (java.io.IOException exception) {
			throw new java.io.UncheckedIOException(exception);
		}
		return members;
	}
}
