// Stand-in for Minecraft's BuiltInRegistries (class_7923): blocks, items, fluids, block entity and menu types.
package net.minecraft;

public final class class_7923 {
	public static final class_2378<class_2248> field_41175 = new class_2370<>(class_7924.field_41254);
	public static final class_2378<class_1792> field_41178 = new class_2370<>(class_7924.field_41197);
	public static final class_2378<class_3611> field_41173 = new class_2370<>(class_7924.field_41270);
	public static final class_2378<class_2591<?>> field_41181 = new class_2370<>(class_7924.field_41255);
	public static final class_2378<class_3917<?>> field_41187 = new class_2370<>(class_7924.field_41207);

	private class_7923() {
	}
}
