/*
 * Describes one claimed destination slot: its index, the stack expected there before delivery, and
 * the stack it should hold afterwards, serialized under the keys slot, expected and final. The
 * constructor rejects an index outside 0 to MAX_STORAGE_SLOT_COUNT minus one, and rejects a
 * finalAfterDelivery for which method_7960 holds. It then stores method_7972 copies of both
 * stacks.
 */
package io.github.calletec.colombustrade.trade;

import io.github.calletec.colombustrade.outpost.OutpostCoreBlockEntity;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import net.minecraft.class_1799;

public record ReservedSlot(
	int slotIndex,
	class_1799 expectedBeforeDelivery,
	class_1799 finalAfterDelivery) {

	public static final Codec<ReservedSlot> CODEC = RecordCodecBuilder.create(instance -> instance.group(
		Codec.INT.fieldOf("slot").forGetter(ReservedSlot::slotIndex),
		class_1799.field_49266.fieldOf("expected").forGetter(ReservedSlot::expectedBeforeDelivery),
		class_1799.field_49266.fieldOf("final").forGetter(ReservedSlot::finalAfterDelivery))
		.apply(instance, ReservedSlot::new));

	public ReservedSlot {
		if (slotIndex < 0 || slotIndex >= OutpostCoreBlockEntity.MAX_STORAGE_SLOT_COUNT || finalAfterDelivery.method_7960()) {
			throw new IllegalArgumentException("Invalid reserved storage slot: " + slotIndex);
		}
		expectedBeforeDelivery = expectedBeforeDelivery.method_7972();
		finalAfterDelivery = finalAfterDelivery.method_7972();
	}

	/**
	 * Both accessors return a new method_7972 result on each call rather than the stored field, so
	 * a caller that changes the returned stack cannot change the record.
	 */
	@Override
	public class_1799 expectedBeforeDelivery() {
		return expectedBeforeDelivery.method_7972();
	}

	@Override
	public class_1799 finalAfterDelivery() {
		return finalAfterDelivery.method_7972();
	}
}
