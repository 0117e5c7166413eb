/*
 * A persisted shipment between two outposts, holding ids, cargo, departure and arrival times and
 * status, with a codec. Every instance, decoded or built in code, passes the constructor's cargo
 * filter, and status changes go through withStatus.
 */
package io.github.calletec.colombustrade.trade;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.List;
import java.util.UUID;

import net.minecraft.class_1799;
import net.minecraft.class_4844;

public record TradeTransfer(
		UUID transferId,
		UUID sourceOutpostId,
		UUID destinationOutpostId,
		UUID senderId,
		List<class_1799> cargo,
		long departureTime,
		long arrivalTime,
		TradeStatus status
) {
	/**
	 * Cargo is read from the field, not through cargo(), so encoding skips the method_7972 mapping
	 * that the accessor applies.
	 */
	public static final Codec<TradeTransfer> CODEC = RecordCodecBuilder.create(instance -> instance.group(
			class_4844.field_25122.fieldOf("id").forGetter(TradeTransfer::transferId),
			class_4844.field_25122.fieldOf("source").forGetter(TradeTransfer::sourceOutpostId),
			class_4844.field_25122.fieldOf("destination").forGetter(TradeTransfer::destinationOutpostId),
			class_4844.field_25122.fieldOf("sender").forGetter(TradeTransfer::senderId),
			class_1799.field_24671.listOf().fieldOf("cargo").forGetter(transfer -> transfer.cargo),
			Codec.LONG.fieldOf("departure_time").forGetter(TradeTransfer::departureTime),
			Codec.LONG.fieldOf("arrival_time").forGetter(TradeTransfer::arrivalTime),
			TradeStatus.CODEC.fieldOf("status").forGetter(TradeTransfer::status)
	).apply(instance, TradeTransfer::new));

	/**
	 * Stacks where method_7960 is true are dropped and the rest mapped through method_7972; if
	 * none remain, construction throws, which also makes decoding such data fail.
	 */
	public TradeTransfer {
		cargo = cargo.stream().filter(stack -> !stack.method_7960()).map(class_1799::method_7972).toList();
		if (cargo.isEmpty()) {
			throw new IllegalArgumentException("A trade transfer must contain cargo");
		}
	}

	public List<class_1799> cargo() {
		return cargo.stream().map(class_1799::method_7972).toList();
	}

	/**
	 * Returns this when the status is unchanged; otherwise the constructor runs again over the
	 * stored cargo.
	 */
	public TradeTransfer withStatus(TradeStatus status) {
		return this.status == status ? this : new TradeTransfer(
				transferId,
				sourceOutpostId,
				destinationOutpostId,
				senderId,
				cargo,
				departureTime,
				arrivalTime,
				status
		);
	}
}
