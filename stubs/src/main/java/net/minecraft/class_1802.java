// Stand-in for Minecraft's Items (class_1802): the items of the stand-in's blocks and two plain items.
package net.minecraft;

/**
 * Registers only eight block items and two plain items; any other Minecraft item is absent here.
 */
public final class class_1802 {
	/**
	 * Air is an ordinary block item here, whereas Minecraft registers air with its own air item
	 * class.
	 */
	public static final class_1792 field_8162 = block(class_2246.field_10124);
	public static final class_1792 field_20391 = block(class_2246.field_10340);
	public static final class_1792 field_8270 = block(class_2246.field_10219);
	public static final class_1792 field_8831 = block(class_2246.field_10566);
	public static final class_1792 field_8858 = block(class_2246.field_10102);
	public static final class_1792 field_8110 = block(class_2246.field_10255);
	public static final class_1792 field_8118 = block(class_2246.field_10161);
	public static final class_1792 field_16538 = block(class_2246.field_16330);
	public static final class_1792 field_8477 = item("diamond", 64);
	public static final class_1792 field_8634 = item("ender_pearl", 16);

	private class_1802() {
	}

	private static class_1792 block(class_2248 block) {
		class_5321<class_1792> key = class_5321.method_29179(class_7924.field_41197, class_7923.field_41175.method_10221(block));
		return class_2378.method_39197(class_7923.field_41178, key, new class_1747(block, new class_1792.class_1793().method_63686(key).method_63685()));
	}

	private static class_1792 item(String path, int maxCount) {
		class_5321<class_1792> key = class_5321.method_29179(class_7924.field_41197, class_2960.method_60656(path));
		return class_2378.method_39197(class_7923.field_41178, key, new class_1792(new class_1792.class_1793().method_63686(key).method_7889(maxCount)));
	}
}
