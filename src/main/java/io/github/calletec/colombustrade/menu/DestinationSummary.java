/*
 * Immutable description of one destination outpost for the outpost menu, with read and write that
 * stream its seven fields through a class_9129 buffer.
 */
package io.github.calletec.colombustrade.menu;

import io.github.calletec.colombustrade.outpost.OutpostCoreBlockEntity;

import java.util.UUID;

import net.minecraft.class_2338;
import net.minecraft.class_2960;
import net.minecraft.class_9129;

public record DestinationSummary(
		UUID outpostId,
		String name,
		class_2960 dimension,
		class_2338 position,
		long durationTicks,
		long cooldownAvailableAtEpochMillis,
		boolean cargoReservationAvailable
) {
	/**
	 * The fields must be read in exactly the order write emits them; swapping the two longs would
	 * silently exchange duration and cooldown. The name is limited to MAX_NAME_LENGTH on both
	 * sides.
	 */
	static DestinationSummary read(class_9129 buffer) {
		return new DestinationSummary(
				buffer.method_10790(),
				buffer.method_10800(OutpostCoreBlockEntity.MAX_NAME_LENGTH),
				buffer.method_10810(),
				buffer.method_10811(),
				buffer.readLong(),
				buffer.readLong(),
				buffer.readBoolean()
		);
	}

	void write(class_9129 buffer) {
		buffer.method_10797(this.outpostId);
		buffer.method_10788(this.name, OutpostCoreBlockEntity.MAX_NAME_LENGTH);
		buffer.method_10812(this.dimension);
		buffer.method_10807(this.position);
		buffer.method_52974(this.durationTicks);
		buffer.method_52974(this.cooldownAvailableAtEpochMillis);
		buffer.method_52964(this.cargoReservationAvailable);
	}
}
