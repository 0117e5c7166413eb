// Stand-in for Minecraft's Direction (class_2350): the six faces, with their offsets.
package net.minecraft;

public enum class_2350 {
	field_11033("down", 0, -1, 0),
	field_11036("up", 0, 1, 0),
	field_11043("north", 0, 0, -1),
	field_11035("south", 0, 0, 1),
	field_11039("west", -1, 0, 0),
	field_11034("east", 1, 0, 0);

	private final String name;
	private final int dx;
	private final int dy;
	private final int dz;

	class_2350(String name, int dx, int dy, int dz) {
		this.name = name;
		this.dx = dx;
		this.dy = dy;
		this.dz = dz;
	}

	public int method_10148() {
		return this.dx;
	}

	public int method_10164() {
		return this.dy;
	}

	public int method_10165() {
		return this.dz;
	}

	public String method_10151() {
		return this.name;
	}

	public class_2350 method_10153() {
		return switch (this) {
			case field_11033 -> field_11036;
			case field_11036 -> field_11033;
			case field_11043 -> field_11035;
			case field_11035 -> field_11043;
			case field_11039 -> field_11034;
			case field_11034 -> field_11039;
		};
	}

	/** Turns a horizontal direction a quarter clockwise seen from above. */
	public class_2350 method_10170() {
		return switch (this) {
			case field_11043 -> field_11034;
			case field_11034 -> field_11035;
			case field_11035 -> field_11039;
			case field_11039 -> field_11043;
			default -> throw new IllegalStateException("Unable to get Y-rotated facing of " + this);
		};
	}

	/** The horizontal direction a yaw in degrees looks toward: 0 south, 90 west, 180 north, 270 east. */
	public static class_2350 method_10150(double yaw) {
		int index = (int) Math.floor(yaw / 90.0 + 0.5) & 3;
		return new class_2350[] {field_11035, field_11039, field_11043, field_11034}[index];
	}
}
