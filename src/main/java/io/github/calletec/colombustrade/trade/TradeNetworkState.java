/*
 * Holds the server-wide trade network as saved data: transfers by id, each outpost's staged
 * dispatch slots, and destination slot reservations keyed by transfer id. Each change calls
 * method_80, which besides its inherited behaviour increments revision, so callers can compare
 * getRevision values to detect changes. dispatchReserved turns staged items into an IN_TRANSIT
 * transfer and stores its reservation in one step. updateStatus, markDeliveredAndRelease,
 * invalidateReservationsForDestination and removeTransfersForOutpost drop reservations when
 * transfers end or outposts go away. Saving goes through the pack methods, which sort by id, and
 * loading discards reservations that no longer match an active transfer.
 */
package io.github.calletec.colombustrade.trade;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.UUID;
import java.util.stream.Collectors;

import net.minecraft.class_10741;
import net.minecraft.class_1262;
import net.minecraft.class_1799;
import net.minecraft.class_18;
import net.minecraft.class_2371;
import net.minecraft.class_4284;
import net.minecraft.server.MinecraftServer;

public final class TradeNetworkState extends class_18 {
	/**
	 * Each list is optional when read, so saved data missing a key loads with that part empty
	 * instead of failing.
	 */
	private static final Codec<TradeNetworkState> CODEC =
		RecordCodecBuilder.create(instance -> instance.group(
			TradeTransfer.CODEC.listOf()
				.optionalFieldOf("transfers", List.of())
				.forGetter(TradeNetworkState::packTransfers),
			StagedCargo.CODEC.listOf()
				.optionalFieldOf("staging", List.of())
				.forGetter(TradeNetworkState::packStaging),
			CargoReservation.CODEC.listOf()
				.optionalFieldOf("reservations", List.of())
				.forGetter(TradeNetworkState::packReservations))
			.apply(instance, (transferList, stagingList, reservationList) -> new TradeNetworkState(
				transferList,
				stagingList,
				reservationList)));

	public static final class_10741<TradeNetworkState> TYPE =
		new class_10741<>("colombus_trade_transfers", TradeNetworkState::new, CODEC, class_4284.field_19212);

	/**
	 * Terminal transfers stay in this map. Entries are deleted only in removeTransfersForOutpost,
	 * and only for transfers whose status is not terminal.
	 */
	private final Map<UUID, TradeTransfer> transfers = new HashMap<>();
	/**
	 * Entries are created only by stagingFor or by the loader, both through
	 * class_2371.method_10213 with TradeRules.MAX_DISPATCH_SLOT_COUNT. Methods that take a
	 * slotCount work on the first slotCount entries only.
	 */
	private final Map<UUID, class_2371<class_1799>> staging = new HashMap<>();
	/**
	 * Each value's transferId equals its key: the loader keys by reservation.transferId(), and
	 * dispatchReserved checks that they match before calling put.
	 */
	private final Map<UUID, CargoReservation> reservations = new HashMap<>();
	/**
	 * CODEC does not include revision, so it starts again from zero each time the data is loaded.
	 */
	private long revision;

	public TradeNetworkState() {
	}

	private TradeNetworkState(
		List<TradeTransfer> transfers,
		List<StagedCargo> staging,
		List<CargoReservation> reservations) {
		// Transfers are loaded first because the reservation filter below looks them up in
		// this.transfers.
		transfers.forEach(transfer -> this.transfers.put(transfer.transferId(), transfer));
		// Only keep reservations that still belong to an active transfer to the same destination.
		reservations.stream()
			.filter(reservation -> {
				TradeTransfer transfer = this.transfers.get(reservation.transferId());
				return transfer != null
					&& !transfer.status().isTerminal()
					&& transfer.destinationOutpostId().equals(reservation.destinationOutpostId());
			})
			.forEach(reservation -> this.reservations.put(reservation.transferId(), reservation));
		staging.forEach(stagedCargo -> {
			class_2371<class_1799> items = class_2371.method_10213(TradeRules.MAX_DISPATCH_SLOT_COUNT, class_1799.field_8037);
			for (int slot = 0; slot < items.size(); slot++) {
				// Reads StagedCargo.items by the same slot index; its constructor pads or
				// truncates that list to TradeRules.MAX_DISPATCH_SLOT_COUNT entries.
				items.set(slot, stagedCargo.items().get(slot).method_7972());
			}
			this.staging.put(stagedCargo.outpostId(), items);
		});
	}

	public static TradeNetworkState get(MinecraftServer server) {
		return server.method_30002().method_17983().method_17924(TYPE);
	}

	public boolean add(TradeTransfer transfer) {
		// If the id already exists, the stored transfer is kept and nothing is marked dirty.
		if (transfers.putIfAbsent(transfer.transferId(), transfer) != null) return false;
		method_80();
		return true;
	}

	public boolean updateStatus(UUID transferId, TradeStatus status) {
		TradeTransfer current = transfers.get(transferId);
		// A request for the current status is ignored unless that status is terminal and a
		// reservation is still stored. In that case the update goes through only to remove the
		// reservation, and it returns true.
		if (current == null || current.status() == status && (!status.isTerminal() || !reservations.containsKey(transferId))) {
			return false;
		}
		transfers.put(transferId, current.withStatus(status));
		if (status.isTerminal()) reservations.remove(transferId);
		method_80();
		return true;
	}

	public Optional<TradeTransfer> find(UUID transferId) {
		return Optional.ofNullable(transfers.get(transferId));
	}

	public List<TradeTransfer> getAll() {
		return List.copyOf(transfers.values());
	}

	public int count() {
		return transfers.size();
	}

	public long getRevision() {
		return revision;
	}

	@Override
	public void method_80() {
		super.method_80();
		revision++;
	}

	public List<TradeTransfer> getForOutpost(UUID outpostId) {
		return transfers.values().stream()
			.filter(transfer -> transfer.sourceOutpostId().equals(outpostId)
				|| transfer.destinationOutpostId().equals(outpostId))
			.toList();
	}

	public Optional<CargoReservation> getReservation(UUID transferId) {
		return Optional.ofNullable(reservations.get(transferId));
	}

	/**
	 * Collects the indices claimed by every stored reservation for this destination;
	 * dispatchReserved uses the set to refuse overlapping claims.
	 */
	public Set<Integer> getReservedSlotIndices(UUID destinationOutpostId) {
		return reservations.values().stream()
			.filter(reservation -> reservation.destinationOutpostId().equals(destinationOutpostId))
			.flatMap(reservation -> reservation.reservedSlots().stream())
			.map(ReservedSlot::slotIndex)
			.collect(Collectors.toUnmodifiableSet());
	}

	public boolean isSlotReserved(UUID destinationOutpostId, int slotIndex) {
		return reservations.values().stream()
			.filter(reservation -> reservation.destinationOutpostId().equals(destinationOutpostId))
			.flatMap(reservation -> reservation.reservedSlots().stream())
			.anyMatch(slot -> slot.slotIndex() == slotIndex);
	}

	/**
	 * Counts only this source's IN_TRANSIT transfers whose arrivalTime is strictly after gameTime,
	 * so a transfer arriving exactly at gameTime is no longer counted.
	 */
	public int countOccupiedCargo(UUID sourceOutpostId, long gameTime) {
		return (int) transfers.values().stream()
			.filter(transfer -> transfer.sourceOutpostId().equals(sourceOutpostId))
			.filter(transfer -> transfer.status() == TradeStatus.IN_TRANSIT)
			.filter(transfer -> transfer.arrivalTime() > gameTime)
			.count();
	}

	public boolean isStagingEmpty(UUID outpostId, int slotCount) {
		// stagingFor adds an empty entry for an unknown outpost even on reads, without calling
		// method_80; packStaging skips such empty entries when saving. A slotCount larger than the
		// list makes subList throw IndexOutOfBoundsException.
		return stagingFor(outpostId).subList(0, slotCount).stream().allMatch(class_1799::method_7960);
	}

	public class_1799 getStagedItem(UUID outpostId, int slot) {
		return stagingFor(outpostId).get(slot);
	}

	public List<class_1799> getStagedCargo(UUID outpostId, int slotCount) {
		// Unlike isStagingEmpty and getStagedItem, this checks slotCount first and returns an
		// empty list when it is invalid.
		if (!TradeRules.isValidDispatchSlotCount(slotCount)) return List.of();
		return stagingFor(outpostId).subList(0, slotCount).stream()
			.filter(stack -> !stack.method_7960())
			.map(class_1799::method_7972)
			.toList();
	}

	public class_1799 removeStagedItem(UUID outpostId, int slot, int amount) {
		class_1799 removed = class_1262.method_5430(stagingFor(outpostId), slot, amount);
		// Marks dirty only when the removed result is not method_7960, so removing from an empty
		// slot counts as no change.
		if (!removed.method_7960()) method_80();
		return removed;
	}

	public void setStagedItem(UUID outpostId, int slot, class_1799 stack) {
		class_2371<class_1799> items = stagingFor(outpostId);
		class_1799 normalized = stack.method_7972();
		normalized.method_58408(normalized.method_7914());
		// method_80 runs only when class_1799.method_7973 reports that the normalized copy differs
		// from the current slot, so writing back an identical stack is not counted as a change.
		if (!class_1799.method_7973(items.get(slot), normalized)) {
			items.set(slot, normalized);
			method_80();
		}
	}

	public void clearStaging(UUID outpostId, int slotCount) {
		class_2371<class_1799> items = staging.get(outpostId);
		// Uses staging.get, not stagingFor, so clearing an outpost that has no entry does not
		// create one. When every slot is already empty, the method returns without marking dirty.
		if (items == null || items.subList(0, slotCount).stream().allMatch(stack -> stack.method_7960())) return;
		for (int slot = 0; slot < slotCount; slot++) {
			items.set(slot, class_1799.field_8037);
		}
		method_80();
	}

	public List<class_1799> removeStaging(UUID outpostId) {
		// Removes the outpost's whole entry, not just a prefix. An absent or all-empty entry is
		// still removed from the map but returns List.of() without marking dirty.
		class_2371<class_1799> removed = staging.remove(outpostId);
		if (removed == null || removed.stream().allMatch(class_1799::method_7960)) return List.of();
		method_80();
		return removed.stream()
			.filter(stack -> !stack.method_7960())
			.map(class_1799::method_7972)
			.toList();
	}

	public UUID createTransferId() {
		UUID transferId;
		do {
			transferId = UUID.randomUUID();
		} while (transfers.containsKey(transferId) || reservations.containsKey(transferId));
		return transferId;
	}

	public Optional<TradeTransfer> dispatchReserved(
		UUID transferId,
		UUID sourceOutpostId,
		UUID destinationOutpostId,
		UUID senderId,
		long departureTime,
		long arrivalTime,
		int slotCount,
		List<class_1799> expectedCargo,
		CargoReservation reservation) {
		class_2371<class_1799> stagedItems = staging.get(sourceOutpostId);
		// Uses staging.get, so a source with no entry is refused rather than given one. The call
		// is also refused when the id is already in use, or when the reservation names a different
		// transfer or destination.
		if (stagedItems == null
			|| transfers.containsKey(transferId)
			|| reservations.containsKey(transferId)
			|| !reservation.transferId().equals(transferId)
			|| !reservation.destinationOutpostId().equals(destinationOutpostId)) {
			return Optional.empty();
		}
		if (!TradeRules.isValidDispatchSlotCount(slotCount)) return Optional.empty();
		List<class_1799> cargo = stagedItems.subList(0, slotCount).stream()
			.filter(stack -> !stack.method_7960())
			.map(class_1799::method_7972)
			.toList();
		if (cargo.isEmpty()) return Optional.empty();
		// The staged non-empty stacks must equal expectedCargo index by index, in order, under
		// method_7973. Any change to those staging slots after expectedCargo was taken makes the
		// dispatch fail.
		if (!sameCargo(cargo, expectedCargo)) return Optional.empty();
		Set<Integer> existingReserved = getReservedSlotIndices(destinationOutpostId);
		// A slot already claimed by another stored reservation for the same destination rejects
		// the whole dispatch.
		if (reservation.reservedSlots().stream()
			.anyMatch(reservedSlot -> existingReserved.contains(reservedSlot.slotIndex()))) {
			return Optional.empty();
		}

		// Every check above runs before any write, so a refused dispatch leaves transfers,
		// reservations and staging as they were. On success only the first slotCount staging slots
		// are cleared.
		TradeTransfer transfer = new TradeTransfer(
			transferId, sourceOutpostId, destinationOutpostId, senderId, cargo,
			departureTime, arrivalTime, TradeStatus.IN_TRANSIT);
		transfers.put(transferId, transfer);
		reservations.put(transferId, reservation);
		for (int slot = 0; slot < slotCount; slot++) {
			stagedItems.set(slot, class_1799.field_8037);
		}
		method_80();
		return Optional.of(transfer);
	}

	public boolean markDeliveredAndRelease(UUID transferId) {
		TradeTransfer transfer = transfers.get(transferId);
		if (transfer == null) return false;
		// Returns true and marks dirty when the status was not yet DELIVERED or a reservation was
		// still stored. A repeated call on a delivered transfer with no reservation returns false,
		// although the put below still runs.
		boolean changed = transfer.status() != TradeStatus.DELIVERED || reservations.containsKey(transferId);
		transfers.put(transferId, transfer.withStatus(TradeStatus.DELIVERED));
		reservations.remove(transferId);
		if (changed) method_80();
		return changed;
	}

	public void invalidateReservationsForDestination(UUID destinationOutpostId) {
		// The matching ids are collected into a list first so the map is not changed while its
		// values are being streamed. The affected transfers keep their status; only their
		// reservations are removed.
		List<UUID> transferIds = reservations.values().stream()
			.filter(reservation -> reservation.destinationOutpostId().equals(destinationOutpostId))
			.map(CargoReservation::transferId)
			.toList();
		if (transferIds.isEmpty()) return;
		transferIds.forEach(reservations::remove);
		method_80();
	}

	public int removeTransfersForOutpost(UUID outpostId) {
		// Related terminal transfers stay in transfers, but their reservations are dropped, along
		// with any other reservation that targets this outpost. The return value counts only the
		// non-terminal transfers that were removed.
		Set<UUID> relatedTransferIds = transfers.values().stream()
			.filter(transfer -> transfer.sourceOutpostId().equals(outpostId)
				|| transfer.destinationOutpostId().equals(outpostId))
			.map(TradeTransfer::transferId)
			.collect(Collectors.toCollection(HashSet::new));
		Set<UUID> activeTransferIds = relatedTransferIds.stream()
			.filter(transferId -> !transfers.get(transferId).status().isTerminal())
			.collect(Collectors.toCollection(HashSet::new));
		boolean transfersChanged = transfers.keySet().removeAll(activeTransferIds);
		boolean reservationsChanged = reservations.entrySet().removeIf(entry ->
			relatedTransferIds.contains(entry.getKey()) || entry.getValue().destinationOutpostId().equals(outpostId));
		if (transfersChanged || reservationsChanged) method_80();
		return activeTransferIds.size();
	}

	private class_2371<class_1799> stagingFor(UUID outpostId) {
		return staging.computeIfAbsent(outpostId, ignored -> class_2371.method_10213(
			TradeRules.MAX_DISPATCH_SLOT_COUNT, class_1799.field_8037));
	}

	private List<TradeTransfer> packTransfers() {
		List<TradeTransfer> packed = new ArrayList<>(transfers.values());
		// Sorting by id gives a save order that does not depend on HashMap iteration order.
		packed.sort((left, right) -> left.transferId().compareTo(right.transferId()));
		return packed;
	}

	private List<StagedCargo> packStaging() {
		return staging.entrySet().stream()
			.filter(entry -> entry.getValue().stream().anyMatch(stack -> !stack.method_7960()))
			.sorted(Map.Entry.comparingByKey())
			.map(entry -> new StagedCargo(entry.getKey(), entry.getValue()))
			.toList();
	}

	private List<CargoReservation> packReservations() {
		return reservations.values().stream()
			.sorted((left, right) -> left.transferId().compareTo(right.transferId()))
			.toList();
	}

	private static boolean sameCargo(List<class_1799> left, List<class_1799> right) {
		// The comparison depends on order: the same stacks in a different order count as different
		// cargo.
		if (left.size() != right.size()) return false;
		for (int index = 0; index < left.size(); index++) {
			if (!class_1799.method_7973(left.get(index), right.get(index))) return false;
		}
		return true;
	}
}
