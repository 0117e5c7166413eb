// Stand-in for Minecraft's BlockIgnoreProcessor (class_3793): leaves out the template blocks of some blocks.
package net.minecraft;

import java.util.List;

public class class_3793 extends class_3491 {
	/** Structure blocks are not registered in the stand-in, so they are known by id. */
	public static final class_3793 field_16718 = new class_3793(List.of(class_2960.method_60656("structure_block")));
	private final List<class_2960> ignored;

	private class_3793(List<class_2960> ignored) {
		this.ignored = ignored;
	}

	@Override
	protected boolean keeps(class_3499.class_3501 info) {
		return !this.ignored.contains(class_7923.field_41175.method_10221(info.comp_1342().method_26204()));
	}
}
