// Stand-in for Minecraft's ContainerHelper (class_1262): splitting stacks and saving item lists.
package net.minecraft;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import java.util.List;

public final class class_1262 {
	private record SlotStack(int slot, class_1799 stack) {
		static final Codec<SlotStack> CODEC = RecordCodecBuilder.create(instance -> instance.group(
				Codec.INT.fieldOf("Slot").forGetter(SlotStack::slot),
				class_1799.field_24671.fieldOf("Item").forGetter(SlotStack::stack)
		).apply(instance, SlotStack::new));
	}

	private class_1262() {
	}

	public static class_1799 method_5430(List<class_1799> stacks, int slot, int amount) {
		return slot >= 0 && slot < stacks.size() && !stacks.get(slot).method_7960() && amount > 0
				? stacks.get(slot).method_7971(amount)
				: class_1799.field_8037;
	}

	public static class_1799 method_5428(List<class_1799> stacks, int slot) {
		return slot >= 0 && slot < stacks.size() ? stacks.set(slot, class_1799.field_8037) : class_1799.field_8037;
	}

	/** Saves the stacks that are not empty under "Items", each with its slot. */
	public static void method_5426(class_11372 output, class_2371<class_1799> stacks) {
		List<SlotStack> saved = new java.util.ArrayList<>();
		for (int slot = 0; slot < stacks.size(); slot++) {
			if (!stacks.get(slot).method_7960()) {
				saved.add(new SlotStack(slot, stacks.get(slot)));
			}
		}
		// Nothing is written when no stack is saved; Minecraft's two-argument save writes an empty
		// "Items" list then.
		if (!saved.isEmpty()) {
			output.method_71468("Items", SlotStack.CODEC.listOf(), saved);
		}
	}

	public static void method_5429(class_11368 input, class_2371<class_1799> stacks) {
		input.method_71426("Items", SlotStack.CODEC.listOf()).orElse(List.of()).forEach(saved -> {
			if (saved.slot() >= 0 && saved.slot() < stacks.size()) {
				stacks.set(saved.slot(), saved.stack());
			}
		});
	}
}
