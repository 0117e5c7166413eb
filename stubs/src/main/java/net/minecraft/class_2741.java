// Stand-in for Minecraft's BlockStateProperties (class_2741): the horizontal facing property.
package net.minecraft;

import java.util.List;

public final class class_2741 {
	public static final class_2754<class_2350> field_12481 = class_2754.method_11849("facing", class_2350.class,
			List.of(class_2350.field_11043, class_2350.field_11035, class_2350.field_11039, class_2350.field_11034));

	private class_2741() {
	}
}
