// Stand-in for Minecraft's ServerLevel (class_3218): a dimension of a server; chunks load on demand and save to the world folder.
package net.minecraft;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import net.minecraft.server.MinecraftServer;

public class class_3218 extends class_1937 implements class_5425 {
	private final MinecraftServer server;
	private final class_3215 chunkSource = new class_3215(this);
	private final class_26 dataStorage;
	private final Path chunkFile;
	/** Chunks that were loaded once and are unloaded now, as the plain trees they saved. */
	private final Map<Long, Map<String, Object>> stored = new HashMap<>();

	@SuppressWarnings("unchecked")
	public class_3218(MinecraftServer server, class_5321<class_1937> dimension, Path folder) {
		super(dimension);
		this.server = server;
		Path levelFolder = folder.resolve(dimension.method_29177().method_12832());
		this.dataStorage = new class_26(levelFolder.resolve("data"));
		this.chunkFile = levelFolder.resolve("chunks.json");
		if (Files.exists(this.chunkFile)) {
			((Map<String, Object>) WorldFiles.read(this.chunkFile)).forEach((key, tree) -> this.stored.put(Long.parseLong(key), (Map<String, Object>) tree));
		}
	}

	private static long key(int chunkX, int chunkZ) {
		return (long) chunkX << 32 | chunkZ & 0xFFFFFFFFL;
	}

	@Override
	public MinecraftServer method_8503() {
		return this.server;
	}

	@Override
	public long method_75260() {
		return this.server.gameTime();
	}

	@Override
	public class_3218 method_8410() {
		return this;
	}

	public class_3215 method_14178() {
		return this.chunkSource;
	}

	public class_26 method_17983() {
		return this.dataStorage;
	}

	class_2818 loadedChunk(int chunkX, int chunkZ) {
		return this.chunks.get(key(chunkX, chunkZ));
	}

	@Override
	public class_2818 method_8500(class_2338 pos) {
		return loadChunk(pos.method_10263() >> 4, pos.method_10260() >> 4);
	}

	/** Loads a chunk, from what it saved when it was unloaded, or new from the terrain. */
	public class_2818 loadChunk(int chunkX, int chunkZ) {
		class_2818 chunk = loadedChunk(chunkX, chunkZ);
		if (chunk == null) {
			chunk = new class_2818(this, chunkX, chunkZ);
			this.chunks.put(key(chunkX, chunkZ), chunk);
			Map<String, Object> saved = this.stored.remove(key(chunkX, chunkZ));
			if (saved != null) {
				chunk.load(saved);
			}
		}
		return chunk;
	}

	/** The host's part: unloads a chunk, keeping what it saved; its block entities are removed. */
	public void unloadChunk(int chunkX, int chunkZ) {
		class_2818 chunk = this.chunks.remove(key(chunkX, chunkZ));
		if (chunk != null) {
			this.stored.put(key(chunkX, chunkZ), chunk.save());
			chunk.unload();
		}
	}

	/** Writes every chunk, loaded or not, to the level's file. */
	public void save() {
		Map<String, Object> all = new LinkedHashMap<>();
		this.stored.forEach((key, tree) -> all.put(String.valueOf(key), tree));
		this.chunks.forEach((key, chunk) -> all.put(String.valueOf(key), chunk.save()));
		WorldFiles.write(this.chunkFile, all);
	}

}
