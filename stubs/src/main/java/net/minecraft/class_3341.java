// Stand-in for Minecraft's BoundingBox (class_3341): an inclusive box of blocks.
package net.minecraft;

/**
 * Swaps inverted corners silently, where the game's BoundingBox logs an error before swapping.
 */
public class class_3341 {
	private final int minX;
	private final int minY;
	private final int minZ;
	private final int maxX;
	private final int maxY;
	private final int maxZ;

	public class_3341(int minX, int minY, int minZ, int maxX, int maxY, int maxZ) {
		this.minX = Math.min(minX, maxX);
		this.minY = Math.min(minY, maxY);
		this.minZ = Math.min(minZ, maxZ);
		this.maxX = Math.max(minX, maxX);
		this.maxY = Math.max(minY, maxY);
		this.maxZ = Math.max(minZ, maxZ);
	}

	public int method_35415() {
		return this.minX;
	}

	public int method_35416() {
		return this.minY;
	}

	public int method_35417() {
		return this.minZ;
	}

	public int method_35418() {
		return this.maxX;
	}

	public int method_35419() {
		return this.maxY;
	}

	public int method_35420() {
		return this.maxZ;
	}
}
