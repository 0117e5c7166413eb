/*
 * Builds a server-side snapshot of one outpost for its menu and carries it across the network.
 * create reads the outpost, trade and travel-cooldown states and derives the free cargo, reserved
 * storage slots, reachable destinations and active transfers. It passes them to the constructor,
 * which checks the slot counts, cargo bounds and reserved slots before copying the lists. write
 * and read serialize the same fields in one fixed order through STREAM_CODEC. read rebuilds the
 * record through that same constructor, so received data faces the same checks, and the list caps
 * in create match the count limits in readDestinations and readTransfers.
 */
package io.github.calletec.colombustrade.menu;

import io.github.calletec.colombustrade.outpost.OutpostCoreBlockEntity;
import io.github.calletec.colombustrade.outpost.OutpostNetworkState;
import io.github.calletec.colombustrade.outpost.OutpostRecord;
import io.github.calletec.colombustrade.outpost.OutpostType;
import io.github.calletec.colombustrade.trade.TradeNetworkState;
import io.github.calletec.colombustrade.trade.TradeRules;
import io.github.calletec.colombustrade.trade.TradeTransfer;
import io.github.calletec.colombustrade.trade.TradeTransferService;
import io.github.calletec.colombustrade.travel.PlayerTravelCooldownState;

import java.util.Comparator;
import java.util.List;
import java.util.UUID;
import java.util.stream.IntStream;

import net.minecraft.class_1799;
import net.minecraft.class_2338;
import net.minecraft.class_2960;
import net.minecraft.class_9129;
import net.minecraft.class_9139;
import net.minecraft.server.MinecraftServer;

/**
 * Immutable view of one outpost; serverGameTime and serverEpochMillis hold the server clocks at
 * snapshot time, and revision folds the three state revisions into one number so a changed value
 * shows that some source state moved on.
 */
public record OutpostMenuData(
        UUID sourceOutpostId,
        String sourceName,
        class_2960 sourceDimension,
        class_2338 sourcePosition,
        int storageSlotCount,
        int dispatchSlotCount,
        int cargoCapacity,
        int availableCargo,
        boolean canManage,
        List<Integer> reservedStorageSlots,
        List<DestinationSummary> destinations,
        List<TransferSummary> transfers,
        long serverGameTime,
        long serverEpochMillis,
        long revision
) {
    /**
     * Both caps are applied in create and enforced again when reading, so a snapshot built here
     * never holds more entries than read accepts.
     */
    private static final int MAX_DESTINATIONS = 24;
    private static final int MAX_TRANSFERS = 24;

    /**
     * Pairs the instance writer with the static reader; a field added to one must be added to the
     * other at the same position.
     */
    public static final class_9139<class_9129, OutpostMenuData> STREAM_CODEC = class_9139.method_56438(
            OutpostMenuData::write,
            OutpostMenuData::read
    );

    /**
     * Rejects storage sizes other than 24, 48 or 72 and cargo outside 0..capacity, so 3 free of
     * capacity 2 fails. Reserved slots must each lie in [0, storageSlotCount) and be distinct, so
     * with 24 slots the list [3, 3] or [24] throws.
     */
    public OutpostMenuData {
        if (storageSlotCount != 24 && storageSlotCount != 48 && storageSlotCount != 72)
            throw new IllegalArgumentException("Invalid storage slot count: " + storageSlotCount);
        if (!TradeRules.isValidDispatchSlotCount(dispatchSlotCount))
            throw new IllegalArgumentException("Invalid dispatch slot count: " + dispatchSlotCount);
        if (cargoCapacity < 1 || availableCargo < 0 || availableCargo > cargoCapacity)
            throw new IllegalArgumentException(
                    "Invalid cargo availability: " + availableCargo + "/" + cargoCapacity
            );
        if (reservedStorageSlots.stream().anyMatch(
                slot -> slot < 0 || slot >= storageSlotCount)
                || reservedStorageSlots.stream().distinct().count() != reservedStorageSlots.size())
            throw new IllegalArgumentException("Invalid reserved storage slots");
        // Copies the lists after validation so later changes to the caller's lists cannot alter
        // the record; List.copyOf also rejects null elements.
        reservedStorageSlots = List.copyOf(reservedStorageSlots);
        destinations = List.copyOf(destinations);
        transfers = List.copyOf(transfers);
    }

    public static OutpostMenuData create(
            final MinecraftServer server,
            final UUID sourceOutpostId,
            final OutpostType outpostType,
            final UUID viewerId,
            final boolean canManage
    ) {
        final var outposts = OutpostNetworkState.get(server);
        final var trades = TradeNetworkState.get(server);
        final var cooldowns = PlayerTravelCooldownState.get(server);
        // Throws if the source is not registered, so callers must only open menus for known
        // outposts.
        final var source = outposts.find(sourceOutpostId).orElseThrow(() ->
                new IllegalStateException("Outpost is not registered: " + sourceOutpostId)
        );
        final var gameTime = server.method_30002().method_75260();
        final var epochMillis = System.currentTimeMillis();
        // Clamps at zero when occupied cargo exceeds the type's capacity, so capacity 8 with 10
        // occupied gives 0 rather than -2, which keeps the constructor's availableCargo >= 0 check
        // from failing.
        final var availableCargo = Math.max(
                0,
                outpostType.cargoCapacity() - trades.countOccupiedCargo(sourceOutpostId, gameTime)
        );
        // Drops indices outside this type's storage range before sorting, so such reservations do
        // not trip the constructor's range check.
        final var reservedStorageSlots = trades.getReservedSlotIndices(sourceOutpostId).stream()
                .filter(slot -> slot >= 0 && slot < outpostType.storageSlotCount())
                .sorted()
                .toList();
        // Computed once and reused in every destination's canReserveCargo check.
        final var stagedCargo = trades.getStagedCargo(sourceOutpostId, outpostType.dispatchSlotCount());
        // Keeps only other outposts in the source's dimension, orders them by travel time with
        // ties broken by name, and keeps the nearest 24; each entry also carries when the viewer's
        // cooldown for that destination ends.
        final var destinations = outposts.getAll().stream()
                .filter(record -> !record.outpostId().equals(sourceOutpostId))
                .filter(record -> record.dimension().equals(source.dimension()))
                .map(record -> new DestinationSummary(
                        record.outpostId(),
                        record.displayName(),
                        record.dimension().method_29177(),
                        record.position(),
                        TradeRules.durationTicks(
                                source.position(),
                                record.position(),
                                outpostType.blocksPerSecond()
                        ),
                        cooldowns.getAvailableAt(viewerId, record.outpostId(), epochMillis),
                        TradeTransferService.canReserveCargo(server, record, stagedCargo)
                )).sorted(Comparator.comparingLong(DestinationSummary::durationTicks)
                        .thenComparing(DestinationSummary::name))
                .limit(MAX_DESTINATIONS)
                .toList();
        // Hides terminal transfers and lists the most recent departures first, capped at 24.
        final var transfers = trades.getForOutpost(sourceOutpostId).stream()
                .filter(transfer -> !transfer.status().isTerminal())
                .sorted(Comparator.comparingLong(TradeTransfer::departureTime).reversed())
                .limit(MAX_TRANSFERS)
                .map(transfer -> toSummary(transfer, outposts))
                .toList();
        // The revision weights the trade counter by 31 and the outpost counter by 961, then adds
        // the cooldown counter; revisions 2, 1 and 5 give 62 + 961 + 5 = 1028, and a change to any
        // one counter alone changes the sum.
        return new OutpostMenuData(
                sourceOutpostId,
                source.displayName(),
                source.dimension().method_29177(),
                source.position(),
                outpostType.storageSlotCount(),
                outpostType.dispatchSlotCount(),
                outpostType.cargoCapacity(),
                availableCargo,
                canManage,
                reservedStorageSlots,
                destinations,
                transfers,
                gameTime,
                epochMillis,
                31L * trades.getRevision()
                        + 961L * outposts.getRevision()
                        + cooldowns.getRevision()
        );
    }

    /**
     * Resolves both outpost names from current state and falls back to a placeholder when either
     * outpost is no longer registered, so a transfer whose endpoint was removed still shows.
     */
    private static TransferSummary toSummary(
            final TradeTransfer transfer,
            final OutpostNetworkState outposts
    ) {
        final var sourceName = outposts.find(transfer.sourceOutpostId())
                .map(OutpostRecord::displayName)
                .orElseGet(() -> unknownName(transfer.sourceOutpostId()));
        final var destinationName = outposts.find(transfer.destinationOutpostId())
                .map(OutpostRecord::displayName)
                .orElseGet(() -> unknownName(transfer.destinationOutpostId()));
        return new TransferSummary(
                transfer.transferId(),
                transfer.sourceOutpostId(),
                sourceName,
                transfer.destinationOutpostId(),
                destinationName,
                transfer.cargo(),
                transfer.departureTime(),
                transfer.arrivalTime(),
                transfer.status()
        );
    }

    /**
     * Uses the first eight characters of the UUID string, so 123e4567-e89b-12d3-a456-426614174000
     * becomes "Unknown 123e4567".
     */
    private static String unknownName(final UUID outpostId) {
        return "Unknown " + outpostId.toString().substring(0, 8);
    }

    /**
     * Reads fields in the exact order write emits them; storageSlotCount is read before the
     * reserved slots because it bounds their count. The three trailing longs are read as
     * constructor arguments, which Java evaluates left to right, giving game time, epoch millis
     * and revision in that order.
     */
    private static OutpostMenuData read(final class_9129 buffer) {
        final var sourceId = buffer.method_10790();
        final var sourceName = buffer.method_10800(OutpostCoreBlockEntity.MAX_NAME_LENGTH);
        final var dimension = buffer.method_10810();
        final var position = buffer.method_10811();
        final var storageSlotCount = buffer.method_10816();
        final var dispatchSlotCount = buffer.method_10816();
        final var cargoCapacity = buffer.method_10816();
        final var availableCargo = buffer.method_10816();
        final var canManage = buffer.readBoolean();
        final var reservedStorageSlots = readReservedSlots(buffer, storageSlotCount);
        final var destinations = readDestinations(buffer);
        final var transfers = readTransfers(buffer);
        return new OutpostMenuData(
                sourceId,
                sourceName,
                dimension,
                position,
                storageSlotCount,
                dispatchSlotCount,
                cargoCapacity,
                availableCargo,
                canManage,
                reservedStorageSlots,
                destinations,
                transfers,
                buffer.readLong(),
                buffer.readLong(),
                buffer.readLong()
        );
    }

    /**
     * Each list is written as a count followed by its elements so read can check the count before
     * reading any element; names are limited by MAX_NAME_LENGTH on both sides.
     */
    private void write(final class_9129 buffer) {
        buffer.method_10797(sourceOutpostId);
        buffer.method_10788(sourceName, OutpostCoreBlockEntity.MAX_NAME_LENGTH);
        buffer.method_10812(sourceDimension);
        buffer.method_10807(sourcePosition);
        buffer.method_10804(storageSlotCount);
        buffer.method_10804(dispatchSlotCount);
        buffer.method_10804(cargoCapacity);
        buffer.method_10804(availableCargo);
        buffer.method_52964(canManage);
        buffer.method_10804(reservedStorageSlots.size());
        reservedStorageSlots.forEach(buffer::method_10804);
        buffer.method_10804(destinations.size());
        destinations.forEach(destination -> destination.write(buffer));
        buffer.method_10804(transfers.size());
        transfers.forEach(transfer -> transfer.write(buffer));
        buffer.method_52974(serverGameTime);
        buffer.method_52974(serverEpochMillis);
        buffer.method_52974(revision);
    }

    /**
     * Checks the count against MAX_DESTINATIONS before reading any entry, so a bad count fails at
     * once instead of driving up to that many reads.
     */
    private static List<DestinationSummary> readDestinations(final class_9129 buffer) {
        final var count = buffer.method_10816();
        if (count < 0 || count > MAX_DESTINATIONS)
            throw new IllegalArgumentException("Invalid destination count: " + count);
        return IntStream.range(0, count)
                .mapToObj(_i -> DestinationSummary.read(buffer))
                .toList();
    }

    /**
     * Caps the count at storageSlotCount; the values themselves are range-checked and checked for
     * duplicates only later, by the constructor.
     */
    private static List<Integer> readReservedSlots(
            final class_9129 buffer,
            final int storageSlotCount
    ) {
        final var count = buffer.method_10816();
        if (count < 0 || count > storageSlotCount)
            throw new IllegalArgumentException("Invalid reserved slot count: " + count);
        return IntStream.range(0, count)
                .map(_i -> buffer.method_10816())
                .boxed()
                .toList();
    }

    /**
     * Same bound as readDestinations, using MAX_TRANSFERS.
     */
    private static List<TransferSummary> readTransfers(final class_9129 buffer) {
        final var count = buffer.method_10816();
        if (count < 0 || count > MAX_TRANSFERS)
            throw new IllegalArgumentException("Invalid transfer count: " + count);
        return IntStream.range(0, count)
                .mapToObj(_i -> TransferSummary.read(buffer))
                .toList();
    }
}
