// Stand-in for Minecraft's BlockState (class_2680): a block with one value for each of its properties.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;

public class class_2680 {
	private final class_2248 block;
	private final class_2689<?, ?> definition;
	private final Map<class_2769<?>, Comparable<?>> values;

	class_2680(class_2248 block, class_2689<?, ?> definition, Map<class_2769<?>, Comparable<?>> values) {
		this.block = block;
		this.definition = definition;
		this.values = Map.copyOf(values);
	}

	Map<class_2769<?>, Comparable<?>> values() {
		return this.values;
	}

	public class_2248 method_26204() {
		return this.block;
	}

	public <T extends Comparable<T>> T method_11654(class_2769<T> property) {
		Comparable<?> value = this.values.get(property);
		if (value == null) {
			throw new IllegalArgumentException("Cannot get property " + property.method_11899() + " as it does not exist in " + this);
		}
		return property.method_11902().cast(value);
	}

	public <T extends Comparable<T>, V extends T> class_2680 method_11657(class_2769<T> property, V value) {
		if (!this.values.containsKey(property) || !property.method_11898().contains(value)) {
			throw new IllegalArgumentException("Cannot set property " + property.method_11899() + " to " + value + " on " + this);
		}
		Map<class_2769<?>, Comparable<?>> changed = new LinkedHashMap<>(this.values);
		changed.put(property, value);
		return this.definition.find(changed);
	}


	public boolean method_26164(class_6862<class_2248> tag) {
		return tag.contains(class_7923.field_41175.method_10221(this.block));
	}

	public boolean method_27852(class_2248 other) {
		return this.block == other;
	}

	public boolean method_26215() {
		return this.block instanceof class_2189;
	}

	public float method_26214(class_1922 level, class_2338 pos) {
		return this.block.settings().hardness;
	}

	public class_265 method_26172(class_1922 level, class_2338 pos, class_3726 context) {
		return this.block.method_9530(this, level, pos, context);
	}

	/** The shape that stops entities: nothing for blocks without collision. */
	public class_265 method_26220(class_1922 level, class_2338 pos) {
		// Minecraft asks the block for a collision shape, which may differ; here it is the outline
		// shape.
		return this.block.settings().noCollision ? class_265.EMPTY : method_26172(level, pos, class_3726.field_16491);
	}

	public class_2680 method_26186(class_2470 rotation) {
		return this.block.method_9598(this, rotation);
	}


	/** A face is sturdy when the block stops entities over the whole face. */
	public boolean method_26206(class_1922 level, class_2338 pos, class_2350 direction) {
		// The direction is ignored and one box must fill the block, so a bottom slab's underside,
		// sturdy in Minecraft, is not here.
		return method_26220(level, pos).isFullCube();
	}

	public class_2498 method_26231() {
		return this.block.settings().sound;
	}

	public class_3610 method_26227() {
		// Any level gives the fluid's default state, unlike Minecraft.
		return this.block instanceof class_2404 liquid ? liquid.fluid().method_15785() : class_3612.field_15906.method_15785();
	}

	public float method_26165(class_1657 player, class_1922 level, class_2338 pos) {
		return this.block.method_9594(this, player, level, pos);
	}

	@Override
	public String toString() {
		StringBuilder text = new StringBuilder("Block{" + class_7923.field_41175.method_10221(this.block) + "}");
		if (!this.values.isEmpty()) {
			text.append('[');
			this.definition.method_11659().forEach(property -> text.append(property.method_11899()).append('=')
					.append(this.values.get(property)).append(','));
			text.setCharAt(text.length() - 1, ']');
		}
		return text.toString();
	}
}
