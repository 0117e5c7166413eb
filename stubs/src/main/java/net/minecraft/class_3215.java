// Stand-in for Minecraft's ServerChunkCache (class_3215): answers only chunks that are loaded.
package net.minecraft;

public class class_3215 {
	private final class_3218 level;

	class_3215(class_3218 level) {
		this.level = level;
	}

	public class_2818 method_21730(int chunkX, int chunkZ) {
		return this.level.loadedChunk(chunkX, chunkZ);
	}
}
