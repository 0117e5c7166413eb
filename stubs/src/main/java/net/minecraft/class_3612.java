// Stand-in for Minecraft's Fluids (class_3612): empty, water and lava.
package net.minecraft;

/**
 * Has no flowing water or flowing lava, unlike the game's Fluids.
 */
public final class class_3612 {
	public static final class_3611 field_15906 = register("empty");
	public static final class_3611 field_15910 = register("water");
	public static final class_3611 field_15908 = register("lava");

	private class_3612() {
	}

	private static class_3611 register(String path) {
		return class_2378.method_10230(class_7923.field_41173, class_2960.method_60656(path), new class_3611());
	}
}
