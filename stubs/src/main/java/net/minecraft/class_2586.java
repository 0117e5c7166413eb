// Stand-in for Minecraft's BlockEntity (class_2586): data kept at one block, saved with its chunk.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;

public abstract class class_2586 {
	private final class_2591<?> type;
	protected class_1937 field_11863;
	protected final class_2338 field_11867;
	private class_2680 cachedState;
	private boolean removed;

	public class_2586(class_2591<?> type, class_2338 pos, class_2680 state) {
		this.type = type;
		this.field_11867 = pos.method_10062();
		this.cachedState = state;
	}


	public class_1937 method_10997() {
		return this.field_11863;
	}

	public void method_31662(class_1937 level) {
		this.field_11863 = level;
	}

	public class_2338 method_11016() {
		return this.field_11867;
	}

	public class_2680 method_11010() {
		return this.cachedState;
	}

	public void method_31664(class_2680 state) {
		this.cachedState = state;
	}

	public boolean method_11015() {
		return this.removed;
	}

	public void method_11012() {
		this.removed = true;
	}

	public void method_10996() {
		this.removed = false;
	}

	/** Marks the chunk holding this block entity as changed, so it is saved again. */
	public void method_5431() {
		if (this.field_11863 != null) {
			this.field_11863.markChanged(this.field_11867);
		}
	}

	protected void method_11014(class_11368 input) {
	}

	protected void method_11007(class_11372 output) {
	}

	/** Runs while the block is being replaced, before the block entity goes. */
	public void method_66473(class_2338 pos, class_2680 state) {
	}

	/** The saved tree: its type id, its position and what method_11007 writes. */
	public final Map<String, Object> saveWithId() {
		Map<String, Object> tree = new LinkedHashMap<>();
		tree.put("id", class_7923.field_41181.method_10221(this.type).toString());
		tree.put("x", this.field_11867.method_10263());
		tree.put("y", this.field_11867.method_10264());
		tree.put("z", this.field_11867.method_10260());
		method_11007(new class_11372(tree));
		return tree;
	}

	/** A new block entity read back from a tree that saveWithId wrote. */
	public static class_2586 loadStatic(class_2338 pos, class_2680 state, Map<String, Object> tree) {
		class_2591<?> type = class_7923.field_41181.method_10223(class_2960.method_60654((String) tree.get("id")));
		if (type == null || !type.method_20526(state)) {
			return null;
		}
		class_2586 blockEntity = type.method_11032(pos, state);
		blockEntity.method_11014(new class_11368(tree));
		return blockEntity;
	}
}
