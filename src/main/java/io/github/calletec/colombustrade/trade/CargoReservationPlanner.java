/*
 * Works out, without writing to the destination, which slots a cargo list would occupy, and
 * returns the result as a CargoReservation. plan copies every slot twice: original keeps the state
 * before delivery and simulated is the working copy. For each cargo stack it runs mergeCompatible
 * and then fillEmpty, and both skip any index in alreadyReservedSlots. Slots flagged in changed
 * become ReservedSlot entries that pair the original stack with the simulated one.
 */
package io.github.calletec.colombustrade.trade;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.Set;
import java.util.UUID;

import net.minecraft.class_1263;
import net.minecraft.class_1799;

public final class CargoReservationPlanner {
	private CargoReservationPlanner() {}

	public static Optional<CargoReservation> plan(
		UUID transferId,
		UUID destinationOutpostId,
		class_1263 destination,
		List<class_1799> cargo,
		Set<Integer> alreadyReservedSlots) {
		class_1799[] original = new class_1799[destination.method_5439()];
		class_1799[] simulated = new class_1799[destination.method_5439()];
		boolean[] changed = new boolean[destination.method_5439()];
		for (int slot = 0; slot < destination.method_5439(); slot++) {
			original[slot] = destination.method_5438(slot).method_7972();
			simulated[slot] = original[slot].method_7972();
		}

		for (class_1799 cargoStack : cargo) {
			class_1799 remaining = cargoStack.method_7972();
			mergeCompatible(simulated, changed, alreadyReservedSlots, remaining);
			fillEmpty(simulated, changed, alreadyReservedSlots, remaining);
			// One stack that does not fully fit voids the whole plan, and the work done on
			// simulated for earlier stacks is discarded.
			if (!remaining.method_7960()) return Optional.empty();
		}

		List<ReservedSlot> slots = new ArrayList<>();
		for (int slot = 0; slot < simulated.length; slot++) {
			if (changed[slot]) slots.add(new ReservedSlot(slot, original[slot], simulated[slot]));
		}
		// An empty cargo list reaches this point with no changed slots and returns empty, so the
		// CargoReservation constructor's rule against an empty slot list is never hit.
		return slots.isEmpty()
			? Optional.empty()
			: Optional.of(new CargoReservation(transferId, destinationOutpostId, slots));
	}

	private static void mergeCompatible(
		class_1799[] slots,
		boolean[] changed,
		Set<Integer> alreadyReservedSlots,
		class_1799 remaining) {
		for (int slot = 0; slot < slots.length && !remaining.method_7960(); slot++) {
			class_1799 existing = slots[slot];
			if (alreadyReservedSlots.contains(slot) || existing.method_7960()) continue;
			if (!class_1799.method_31577(existing, remaining)) continue;
			int moved = Math.min(remaining.method_7947(), existing.method_7914() - existing.method_7947());
			if (moved <= 0) continue;
			existing.method_7933(moved);
			remaining.method_7934(moved);
			changed[slot] = true;
		}
	}

	private static void fillEmpty(
		class_1799[] slots,
		boolean[] changed,
		Set<Integer> alreadyReservedSlots,
		class_1799 remaining) {
		for (int slot = 0; slot < slots.length && !remaining.method_7960(); slot++) {
			if (alreadyReservedSlots.contains(slot) || !slots[slot].method_7960()) continue;
			// Each empty slot takes at most one chunk the size of method_7914. For example, 100
			// remaining with a cap of 64 fills one slot with 64 and the next free slot with 36.
			int moved = Math.min(remaining.method_7947(), remaining.method_7914());
			slots[slot] = remaining.method_46651(moved);
			remaining.method_7934(moved);
			changed[slot] = true;
		}
	}
}
