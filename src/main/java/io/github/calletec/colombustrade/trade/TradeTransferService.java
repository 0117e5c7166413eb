/*
 * Moves trade transfers between outposts. dispatch validates the sender, both outposts and
 * capacity, plans a cargo reservation at the destination and records the transfer in
 * TradeNetworkState. A tick hook runs processTransfers every 20 ticks to move arrived transfers
 * into waiting states and attempt delivery at loaded destinations, and tryDeliverTo lets an
 * outpost pull its own pending transfers. Delivery prefers a stored reservation and otherwise
 * falls back to receiveTransfer with the full cargo.
 */
package io.github.calletec.colombustrade.trade;

import io.github.calletec.colombustrade.ColombusTrade;
import io.github.calletec.colombustrade.outpost.OutpostCoreBlockEntity;
import io.github.calletec.colombustrade.outpost.OutpostNetworkState;
import io.github.calletec.colombustrade.outpost.OutpostRecord;

import java.util.List;
import java.util.Objects;
import java.util.UUID;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.class_1264;
import net.minecraft.class_1799;
import net.minecraft.class_2586;
import net.minecraft.class_2818;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_4076;
import net.minecraft.server.MinecraftServer;

public final class TradeTransferService {
	private static final int PROCESS_INTERVAL_TICKS = 20;
	private static final UUID RESERVATION_PROBE_ID = new UUID(0L, 0L);

	private TradeTransferService() {
	}

	public static void register() {
		ServerTickEvents.END_SERVER_TICK.register(server -> {
			// Runs only on ticks whose method_3780 value is a multiple of PROCESS_INTERVAL_TICKS,
			// e.g. 0, 20, 40.
			if (server.method_3780() % PROCESS_INTERVAL_TICKS == 0) {
				processTransfers(server);
			}
		});
	}

	/**
	 * Returns at the first failed check, in this order: source id and level, permission, same
	 * outpost, source record, destination record, dimension, capacity, staged cargo, destination
	 * block entity, reservation plan.
	 */
	public static DispatchResult dispatch(
			class_3222 sender,
			OutpostCoreBlockEntity source,
			UUID destinationId
	) {
		UUID sourceId = source.getOutpostId();
		// A null id and a block entity in a different level than the sender both count as an
		// unregistered source.
		if (sourceId == null || source.method_10997() != sender.method_51469()) {
			return DispatchResult.failure(DispatchResult.Status.SOURCE_NOT_REGISTERED);
		}
		if (!source.canManage(sender)) {
			return DispatchResult.failure(DispatchResult.Status.NOT_AUTHORIZED);
		}
		if (sourceId.equals(destinationId)) {
			return DispatchResult.failure(DispatchResult.Status.SAME_OUTPOST);
		}

		MinecraftServer server = sender.method_51469().method_8503();
		OutpostNetworkState outposts = OutpostNetworkState.get(server);
		OutpostRecord sourceRecord = outposts.find(sourceId).orElse(null);
		if (sourceRecord == null
				|| !sourceRecord.matchesLocation(sender.method_51469().method_27983(), source.method_11016())) {
			return DispatchResult.failure(DispatchResult.Status.SOURCE_NOT_REGISTERED);
		}
		OutpostRecord destination = outposts.find(destinationId).orElse(null);
		if (destination == null) {
			return DispatchResult.failure(DispatchResult.Status.DESTINATION_NOT_FOUND);
		}
		if (!sourceRecord.dimension().equals(destination.dimension())) {
			return DispatchResult.failure(DispatchResult.Status.INTERDIMENSIONAL_DISABLED);
		}
		long departureTime = server.method_30002().method_75260();
		TradeNetworkState trades = TradeNetworkState.get(server);
		// Refuses once occupied cargo equals or exceeds the type's capacity: with capacity 3 and 3
		// occupied, dispatch fails.
		if (trades.countOccupiedCargo(sourceId, departureTime) >= source.getOutpostType().cargoCapacity()) {
			return DispatchResult.failure(DispatchResult.Status.NO_CARGO_AVAILABLE);
		}
		// getStagedCargo is given the source's dispatch slot count; an empty result stops dispatch
		// as EMPTY_CARGO.
		List<class_1799> cargo = trades.getStagedCargo(sourceId, source.getDispatchSlotCount());
		if (cargo.isEmpty()) {
			return DispatchResult.failure(DispatchResult.Status.EMPTY_CARGO);
		}

		OutpostCoreBlockEntity destinationOutpost = getOrLoadOutpost(server, destination);
		// The block entity at the recorded position must carry the destination id; another outpost
		// or none there counts as not found.
		if (destinationOutpost == null || !destinationId.equals(destinationOutpost.getOutpostId())) {
			return DispatchResult.failure(DispatchResult.Status.DESTINATION_NOT_FOUND);
		}
		// Created before planning because the reservation is planned under this id, and the same
		// id is later passed to dispatchReserved.
		UUID transferId = trades.createTransferId();
		CargoReservation reservation = CargoReservationPlanner.plan(
				transferId,
				destinationId,
				destinationOutpost,
				cargo,
				trades.getReservedSlotIndices(destinationId)
		).orElse(null);
		if (reservation == null) {
			return DispatchResult.failure(DispatchResult.Status.DESTINATION_STORAGE_FULL);
		}
		// Travel time uses the source type's speed; e.g. departure 1000 plus a 200-tick duration
		// gives arrivalTime 1200.
		long arrivalTime = departureTime + TradeRules.durationTicks(
				sourceRecord.position(),
				destination.position(),
				source.getOutpostType().blocksPerSecond()
		);
		// An empty result from dispatchReserved is reported as EMPTY_CARGO, the same status as
		// nothing staged.
		return trades
				.dispatchReserved(
						transferId,
						sourceId,
						destinationId,
						sender.method_5667(),
						departureTime,
						arrivalTime,
						source.getDispatchSlotCount(),
						cargo,
						reservation
				)
				.map(transfer -> DispatchResult.success(transfer.transferId()))
				.orElseGet(() -> DispatchResult.failure(DispatchResult.Status.EMPTY_CARGO));
	}

	/**
	 * Runs the same destination lookup and plan as dispatch without creating a transfer id; only
	 * whether a plan exists is returned, and empty cargo gives false before any lookup.
	 */
	public static boolean canReserveCargo(
			MinecraftServer server,
			OutpostRecord destination,
			List<class_1799> cargo
	) {
		if (cargo.isEmpty()) {
			return false;
		}
		OutpostCoreBlockEntity destinationOutpost = getOrLoadOutpost(server, destination);
		if (destinationOutpost == null || !destination.outpostId().equals(destinationOutpost.getOutpostId())) {
			return false;
		}
		TradeNetworkState trades = TradeNetworkState.get(server);
		return CargoReservationPlanner
				.plan(
						RESERVATION_PROBE_ID,
						destination.outpostId(),
						destinationOutpost,
						cargo,
						trades.getReservedSlotIndices(destination.outpostId())
				)
				.isPresent();
	}

	public static void tryDeliverTo(OutpostCoreBlockEntity outpost) {
		if (!(outpost.method_10997() instanceof class_3218 level) || outpost.getOutpostId() == null) {
			return;
		}
		TradeNetworkState state = TradeNetworkState.get(level.method_8503());
		long gameTime = level.method_8503().method_30002().method_75260();
		for (TradeTransfer transfer : state.getForOutpost(outpost.getOutpostId())) {
			if (transfer.destinationOutpostId().equals(outpost.getOutpostId())) {
				tryDeliver(state, outpost, transfer, gameTime);
			}
		}
	}

	/**
	 * Staged stacks are dropped at the block's position first, and only then is
	 * removeTransfersForOutpost called for the id.
	 */
	public static void onOutpostRemoved(class_3218 level, OutpostCoreBlockEntity outpost, UUID outpostId) {
		TradeNetworkState state = TradeNetworkState.get(level.method_8503());
		for (class_1799 stack : state.removeStaging(outpostId)) {
			class_1264.method_5449(
					level,
					outpost.method_11016().method_10263(),
					outpost.method_11016().method_10264(),
					outpost.method_11016().method_10260(),
					stack
			);
		}
		state.removeTransfersForOutpost(outpostId);
	}

	private static void processTransfers(MinecraftServer server) {
		TradeNetworkState state = TradeNetworkState.get(server);
		OutpostNetworkState outposts = OutpostNetworkState.get(server);
		long gameTime = server.method_30002().method_75260();
		for (TradeTransfer transfer : state.getAll()) {
			// An arrived IN_TRANSIT transfer becomes AWAITING_DELIVERY if a reservation is stored
			// for it, else AWAITING_SPACE; the local copy is updated so the checks below see the
			// new status.
			if (transfer.status() == TradeStatus.IN_TRANSIT && transfer.arrivalTime() <= gameTime) {
				TradeStatus arrivalStatus = state.getReservation(transfer.transferId()).isPresent()
						? TradeStatus.AWAITING_DELIVERY
						: TradeStatus.AWAITING_SPACE;
				state.updateStatus(transfer.transferId(), arrivalStatus);
				transfer = transfer.withStatus(arrivalStatus);
			}
			// Transfers still in transit, cancelled or failed are skipped; DELIVERED stays in so
			// tryDeliver can reach markDeliveredAndRelease once the destination reports it
			// received.
			if (transfer.status() != TradeStatus.AWAITING_SPACE
					&& transfer.status() != TradeStatus.AWAITING_DELIVERY
					&& transfer.status() != TradeStatus.RESERVATION_CONFLICT
					&& transfer.status() != TradeStatus.DELIVERED) {
				continue;
			}

			OutpostRecord destination = outposts.find(transfer.destinationOutpostId()).orElse(null);
			if (destination == null) {
				// A missing destination record fails any waiting transfer but leaves DELIVERED
				// ones as they are.
				if (transfer.status() != TradeStatus.DELIVERED) {
					state.updateStatus(transfer.transferId(), TradeStatus.FAILED_DESTINATION);
				}
				continue;
			}

			OutpostCoreBlockEntity loadedDestination = getLoadedOutpost(server, destination);
			// Destinations whose chunk is not loaded are skipped and retried on a later pass.
			if (loadedDestination == null) {
				continue;
			}
			tryDeliver(state, loadedDestination, transfer, gameTime);
		}
	}

	private static void tryDeliver(
			TradeNetworkState state,
			OutpostCoreBlockEntity destination,
			TradeTransfer transfer,
			long gameTime
	) {
		// Skips a mismatched outpost id, cancelled or failed transfers, and any whose arrivalTime
		// is still after gameTime, so an early tryDeliverTo does nothing.
		if (!Objects.equals(destination.getOutpostId(), transfer.destinationOutpostId())
				|| transfer.status() == TradeStatus.CANCELLED
				|| transfer.status() == TradeStatus.FAILED_DESTINATION
				|| transfer.arrivalTime() > gameTime) {
			return;
		}
		// Checked first so a transfer the outpost already records reaches neither applyReservation
		// nor receiveTransfer again.
		if (destination.hasReceivedTransfer(transfer.transferId())) {
			state.markDeliveredAndRelease(transfer.transferId());
			return;
		}
		CargoReservation reservation = state.getReservation(transfer.transferId()).orElse(null);
		if (reservation != null) {
			// APPLIED and ALREADY_RECEIVED both release the reservation; any other result keeps it
			// and sets RESERVATION_CONFLICT for retry on later passes.
			OutpostCoreBlockEntity.ReservationApplyResult result = destination.applyReservation(reservation);
			if (result == OutpostCoreBlockEntity.ReservationApplyResult.APPLIED
					|| result == OutpostCoreBlockEntity.ReservationApplyResult.ALREADY_RECEIVED) {
				state.markDeliveredAndRelease(transfer.transferId());
			} else {
				// Logs only on the first conflict, since later passes read RESERVATION_CONFLICT
				// from the state.
				if (transfer.status() != TradeStatus.RESERVATION_CONFLICT) {
					ColombusTrade.LOGGER.warn(
							"Cargo reservation conflict for transfer {} at outpost {} {}. Cargo and reservation remain persisted for retry.",
							transfer.transferId(),
							destination.method_10997() == null ? "unknown" : destination.method_10997().method_27983().method_29177(),
							destination.method_11016()
					);
				}
				state.updateStatus(transfer.transferId(), TradeStatus.RESERVATION_CONFLICT);
			}
			return;
		}
		// Without a reservation the full cargo is offered; refusal sets AWAITING_SPACE, and
		// success only sets DELIVERED, with release possible later through the hasReceivedTransfer
		// branch.
		if (destination.receiveTransfer(transfer.transferId(), transfer.cargo())) {
			state.updateStatus(transfer.transferId(), TradeStatus.DELIVERED);
		} else {
			state.updateStatus(transfer.transferId(), TradeStatus.AWAITING_SPACE);
		}
	}

	/**
	 * Unlike getLoadedOutpost, takes the chunk from method_8500 without a null check, returning
	 * null only for a missing level or a block entity that is not an outpost core.
	 */
	private static OutpostCoreBlockEntity getOrLoadOutpost(MinecraftServer server, OutpostRecord record) {
		class_3218 level = server.method_3847(record.dimension());
		if (level == null) {
			return null;
		}
		class_2818 chunk = level.method_8500(record.position());
		class_2586 blockEntity = chunk.method_12201(record.position(), class_2818.class_2819.field_12860);
		return blockEntity instanceof OutpostCoreBlockEntity outpost ? outpost : null;
	}

	private static OutpostCoreBlockEntity getLoadedOutpost(MinecraftServer server, OutpostRecord record) {
		class_3218 level = server.method_3847(record.dimension());
		if (level == null) {
			return null;
		}
		// Converts the block position to chunk coordinates and uses the chunk only if method_21730
		// returns one; a null chunk yields null.
		int chunkX = class_4076.method_18675(record.position().method_10263());
		int chunkZ = class_4076.method_18675(record.position().method_10260());
		class_2818 chunk = level.method_14178().method_21730(chunkX, chunkZ);
		if (chunk == null) {
			return null;
		}
		class_2586 blockEntity = chunk.method_12201(record.position(), class_2818.class_2819.field_12859);
		return blockEntity instanceof OutpostCoreBlockEntity outpost ? outpost : null;
	}
}
