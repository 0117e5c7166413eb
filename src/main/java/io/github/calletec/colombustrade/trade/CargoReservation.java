/*
 * Records which destination storage slots a transfer has claimed and what each slot should hold
 * before and after delivery, serialized through CODEC under the keys transfer, destination and
 * slots. The compact constructor rejects an empty slot list, a list longer than
 * OutpostCoreBlockEntity.MAX_STORAGE_SLOT_COUNT, or two entries with the same slotIndex. It then
 * stores an unmodifiable copy of the list.
 */
package io.github.calletec.colombustrade.trade;

import io.github.calletec.colombustrade.outpost.OutpostCoreBlockEntity;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import net.minecraft.class_4844;

public record CargoReservation(
	UUID transferId,
	UUID destinationOutpostId,
	List<ReservedSlot> reservedSlots) {

	public static final Codec<CargoReservation> CODEC = RecordCodecBuilder.create(instance -> instance.group(
		class_4844.field_25122.fieldOf("transfer").forGetter(CargoReservation::transferId),
		class_4844.field_25122.fieldOf("destination").forGetter(CargoReservation::destinationOutpostId),
		ReservedSlot.CODEC.listOf().fieldOf("slots").forGetter(CargoReservation::reservedSlots))
		.apply(instance, CargoReservation::new));

	public CargoReservation {
		if (reservedSlots.isEmpty() || reservedSlots.size() > OutpostCoreBlockEntity.MAX_STORAGE_SLOT_COUNT) {
			throw new IllegalArgumentException("Invalid reservation slot count: " + reservedSlots.size());
		}
		Set<Integer> uniqueSlots = new HashSet<>();
		for (ReservedSlot slot : reservedSlots) {
			if (!uniqueSlots.add(slot.slotIndex())) {
				throw new IllegalArgumentException("Duplicate reserved slot: " + slot.slotIndex());
			}
		}
		// The copy is taken after validation, so later changes to the caller's list cannot alter a
		// reservation that has already been built.
		reservedSlots = List.copyOf(reservedSlots);
	}
}
