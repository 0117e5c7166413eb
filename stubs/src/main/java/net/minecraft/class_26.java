// Stand-in for Minecraft's DimensionDataStorage (class_26): saved data kept in <world>/data/<id>.json.
package net.minecraft;

import com.mojang.serialization.JavaOps;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;

public class class_26 {
	private final Path folder;
	private final Map<String, class_18> cache = new HashMap<>();
	private final Map<String, class_10741<?>> types = new HashMap<>();

	public class_26(Path folder) {
		this.folder = folder;
	}

	/** The loaded data of this type: from memory, else from its file, else new. */
	@SuppressWarnings("unchecked")
	public <T extends class_18> T method_17924(class_10741<T> type) {
		this.types.put(type.comp_3611(), type);
		return (T) this.cache.computeIfAbsent(type.comp_3611(), id -> {
			Path file = this.folder.resolve(id + ".json");
			return Files.exists(file)
					? type.comp_3613().parse(JavaOps.INSTANCE, WorldFiles.read(file)).getOrThrow()
					: type.comp_3612().get();
		});
	}

	/** Writes every dirty entry to its file. */
	@SuppressWarnings({"unchecked", "rawtypes"})
	public void method_125() {
		this.cache.forEach((id, data) -> {
			if (data.method_79()) {
				class_10741 type = this.types.get(id);
				WorldFiles.write(this.folder.resolve(id + ".json"), type.comp_3613().encodeStart(JavaOps.INSTANCE, data).getOrThrow());
				data.method_78(false);
			}
		});
	}
}
