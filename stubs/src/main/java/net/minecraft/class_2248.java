// Stand-in for Minecraft's Block (class_2248): its state definition, default state and item.
package net.minecraft;

import com.mojang.serialization.MapCodec;
import java.util.function.Function;

public class class_2248 extends class_4970 implements class_1935 {
	/**
	 * Decoding throws here, where Minecraft's Block codec builds a plain block from settings.
	 */
	public static final MapCodec<class_2248> CODEC = MapCodec.unit(() -> {
		throw new UnsupportedOperationException("Plain blocks are not rebuilt from codecs in the stand-in");
	});
	protected final class_2689<class_2248, class_2680> field_10647;
	private class_2680 defaultState;

	public class_2248(class_2251 settings) {
		super(settings);
		if (settings.key == null) {
			throw new NullPointerException("Block id not set");
		}
		class_2689.class_2690<class_2248, class_2680> builder = new class_2689.class_2690<>(this);
		method_9515(builder);
		this.field_10647 = builder.method_11668();
		this.defaultState = this.field_10647.method_11664();
	}

	/** A codec that builds the block again from its settings, as Block.simpleCodec does. */
	protected static <B extends class_2248> MapCodec<B> method_54094(Function<class_2251, B> factory) {
		return MapCodec.unit(() -> factory.apply(class_2251.method_9637()));
	}

	@Override
	protected MapCodec<? extends class_2248> method_53969() {
		return CODEC;
	}

	protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
	}

	public class_2689<class_2248, class_2680> method_9595() {
		return this.field_10647;
	}

	public final class_2680 method_9564() {
		return this.defaultState;
	}

	protected final void method_9590(class_2680 state) {
		this.defaultState = state;
	}

	public class_2680 method_9605(class_1750 context) {
		return method_9564();
	}

	public void method_9567(class_1937 level, class_2338 pos, class_2680 state, class_1309 placer, class_1799 stack) {
	}

	/**
	 * Read from the block's settings, where Minecraft asks each block state.
	 */
	public boolean isReplaceable() {
		return settings().replaceable;
	}

	@Override
	public class_1792 method_8389() {
		return class_1792.BY_BLOCK.getOrDefault(this, class_1802.field_8162);
	}


	@Override
	public String toString() {
		return "Block{" + class_7923.field_41175.method_10221(this) + "}";
	}
}
