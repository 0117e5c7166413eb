/*
 * Puts a list of cargo stacks into a class_1263 destination on an all-or-nothing basis. insertAll
 * copies every destination slot and runs merge for each cargo stack against those copies. Only
 * when every stack is fully absorbed does it write the copies back through method_5447 and call
 * method_5431 once. merge works in two passes: it first tops up non-empty slots that
 * class_1799.method_31577 matches with the stack, then fills empty slots, and it checks each slot
 * with the destination's method_5437.
 */
package io.github.calletec.colombustrade.trade;

import java.util.List;

import net.minecraft.class_1263;
import net.minecraft.class_1799;

public final class CargoInsertion {
	private CargoInsertion() {}

	public static boolean insertAll(class_1263 destination, List<class_1799> cargo) {
		// Work on copies so the destination is only written when every stack fits.
		class_1799[] simulated = new class_1799[destination.method_5439()];
		for (int slot = 0; slot < simulated.length; slot++) {
			simulated[slot] = destination.method_5438(slot).method_7972();
		}
		for (class_1799 stack : cargo) {
			// A false here returns before any method_5447 call, so cargo that only partly fits
			// leaves the destination unchanged.
			if (!merge(destination, simulated, stack.method_7972())) return false;
		}
		for (int slot = 0; slot < simulated.length; slot++) {
			destination.method_5447(slot, simulated[slot]);
		}
		destination.method_5431();
		return true;
	}

	private static boolean merge(class_1263 destination, class_1799[] slots, class_1799 remaining) {
		for (int slot = 0; slot < slots.length; slot++) {
			class_1799 existing = slots[slot];
			if (!destination.method_5437(slot, remaining)) continue;
			if (existing.method_7960() || !class_1799.method_31577(existing, remaining)) continue;
			// The room in a slot is its method_7914 minus its current method_7947. For example, a
			// slot holding 40 with a cap of 64, given 30 remaining, takes 24 and leaves 6 for
			// later slots.
			int moved = Math.min(remaining.method_7947(), existing.method_7914() - existing.method_7947());
			if (moved <= 0) continue;
			existing.method_7933(moved);
			remaining.method_7934(moved);
			if (remaining.method_7960()) return true;
		}
		for (int slot = 0; slot < slots.length; slot++) {
			if (!slots[slot].method_7960() || !destination.method_5437(slot, remaining)) continue;
			int moved = Math.min(remaining.method_7947(), remaining.method_7914());
			slots[slot] = remaining.method_46651(moved);
			remaining.method_7934(moved);
			if (remaining.method_7960()) return true;
		}
		return remaining.method_7960();
	}
}
