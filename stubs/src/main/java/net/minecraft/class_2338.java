// Stand-in for Minecraft's BlockPos (class_2338): an immutable block position.
package net.minecraft;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import java.util.ArrayList;
import java.util.List;

public class class_2338 extends class_2382 {
	public static final Codec<class_2338> field_25064 = Codec.INT.listOf().comapFlatMap(
			list -> list.size() == 3
					? DataResult.success(new class_2338(list.get(0), list.get(1), list.get(2)))
					: DataResult.error(() -> "Block position needs 3 coordinates: " + list),
			pos -> List.of(pos.method_10263(), pos.method_10264(), pos.method_10260()));
	public static final class_2338 field_10980 = new class_2338(0, 0, 0);

	public class_2338(int x, int y, int z) {
		super(x, y, z);
	}

	public class_2338 method_10069(int dx, int dy, int dz) {
		return new class_2338(method_10263() + dx, method_10264() + dy, method_10260() + dz);
	}

	public class_2338 method_10059(class_2382 other) {
		return method_10069(-other.method_10263(), -other.method_10264(), -other.method_10260());
	}

	public class_2338 method_10081(class_2382 other) {
		return method_10069(other.method_10263(), other.method_10264(), other.method_10260());
	}

	public class_2338 method_10093(class_2350 direction) {
		return method_10069(direction.method_10148(), direction.method_10164(), direction.method_10165());
	}

	public class_2338 method_10084() {
		return method_10069(0, 1, 0);
	}

	public class_2338 method_10074() {
		return method_10069(0, -1, 0);
	}

	public class_2338 method_10062() {
		return this;
	}

	/** Every position in the box, x fastest, then y, then z. */
	public static Iterable<class_2338> method_10094(int minX, int minY, int minZ, int maxX, int maxY, int maxZ) {
		// Builds the full list of separate positions up front, where Minecraft's betweenClosed
		// lazily yields one reused mutable position.
		List<class_2338> positions = new ArrayList<>();
		for (int z = minZ; z <= maxZ; z++) {
			for (int y = minY; y <= maxY; y++) {
				for (int x = minX; x <= maxX; x++) {
					positions.add(new class_2338(x, y, z));
				}
			}
		}
		return positions;
	}
}
