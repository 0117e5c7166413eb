// Stand-in for Minecraft's VoxelShape (class_265): a union of boxes inside one block.
package net.minecraft;

import java.util.List;

public class class_265 {
	public static final class_265 EMPTY = new class_265(List.of());
	public static final class_265 FULL = new class_265(List.of(new class_238(0, 0, 0, 1, 1, 1)));
	private final List<class_238> boxes;

	public class_265(List<class_238> boxes) {
		this.boxes = List.copyOf(boxes);
	}

	public List<class_238> method_1090() {
		return this.boxes;
	}


	/**
	 * Counts the shape as full only when one box covers the whole block, whereas Minecraft's
	 * full-block test checks whether the union of the boxes fills it.
	 */
	boolean isFullCube() {
		return this.boxes.stream().anyMatch(box -> box.field_1323 <= 0 && box.field_1322 <= 0 && box.field_1321 <= 0
				&& box.field_1320 >= 1 && box.field_1325 >= 1 && box.field_1324 >= 1);
	}
}
