// Stand-in for Minecraft's CreativeModeTabs (class_7706): the keys of the tabs the mod adds to.
package net.minecraft;

public final class class_7706 {
	public static final class_5321<class_1761> field_40197 = class_5321.method_29179(class_7924.field_44688, class_2960.method_60656("functional_blocks"));
	public static final class_5321<class_1761> field_41062 = class_5321.method_29179(class_7924.field_44688, class_2960.method_60656("ingredients"));

	private class_7706() {
	}
}
