// Stand-in for Minecraft's Rotation (class_2470): quarter turns about the vertical axis.
package net.minecraft;

public enum class_2470 {
	field_11467,
	field_11463,
	field_11464,
	field_11465;

	public class_2350 method_10503(class_2350 direction) {
		if (direction.method_10164() != 0) {
			return direction;
		}
		class_2350 result = direction;
		for (int turn = 0; turn < ordinal(); turn++) {
			result = result.method_10170();
		}
		return result;
	}

	/** Rotates a position about a pivot, as structure placement does. */
	public class_2338 rotate(class_2338 pos, class_2338 pivot) {
		int dx = pos.method_10263() - pivot.method_10263();
		int dz = pos.method_10260() - pivot.method_10260();
		return switch (this) {
			case field_11467 -> pos;
			case field_11463 -> new class_2338(pivot.method_10263() - dz, pos.method_10264(), pivot.method_10260() + dx);
			case field_11464 -> new class_2338(pivot.method_10263() - dx, pos.method_10264(), pivot.method_10260() - dz);
			case field_11465 -> new class_2338(pivot.method_10263() + dz, pos.method_10264(), pivot.method_10260() - dx);
		};
	}
}
