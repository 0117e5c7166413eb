/*
 * Describes one trade transfer for the outpost menu and serializes it as part of OutpostMenuData.
 * The constructor caps the cargo at TradeRules.MAX_DISPATCH_SLOT_COUNT stacks, then drops empty
 * stacks and copies the rest. read and write share one field order that starts with the status
 * ordinal.
 */
package io.github.calletec.colombustrade.menu;

import io.github.calletec.colombustrade.outpost.OutpostCoreBlockEntity;
import io.github.calletec.colombustrade.trade.TradeRules;
import io.github.calletec.colombustrade.trade.TradeStatus;

import java.util.List;
import java.util.UUID;
import java.util.stream.IntStream;

import net.minecraft.class_1799;
import net.minecraft.class_9129;

public record TransferSummary(
        UUID transferId,
        UUID sourceOutpostId,
        String sourceName,
        UUID destinationOutpostId,
        String destinationName,
        List<class_1799> cargo,
        long departureTime,
        long arrivalTime,
        TradeStatus status
) {
    /**
     * The size cap is checked before empty stacks are removed, so a list with too many stacks
     * fails even if most are empty. Copying each stack keeps later changes to the caller's stacks
     * out of the record.
     */
    public TransferSummary {
        if (cargo.size() > TradeRules.MAX_DISPATCH_SLOT_COUNT)
            throw new IllegalArgumentException("Invalid cargo stack count: " + cargo.size());
        cargo = cargo.stream()
                .filter(stack -> !stack.method_7960())
                .map(class_1799::method_7972)
                .toList();
    }

    static TransferSummary read(final class_9129 buffer) {
        // Status travels as its enum ordinal, so reordering TradeStatus constants changes how
        // written values decode; out-of-range ordinals are rejected before anything else is read.
        final var statusOrdinal = buffer.method_10816();
        final var statuses = TradeStatus.values();
        if (statusOrdinal < 0 || statusOrdinal >= statuses.length)
            throw new IllegalArgumentException("Invalid trade status ordinal: " + statusOrdinal);
        final var transferId = buffer.method_10790();
        final var sourceOutpostId = buffer.method_10790();
        final var sourceName = buffer.method_10800(OutpostCoreBlockEntity.MAX_NAME_LENGTH);
        final var destinationOutpostId = buffer.method_10790();
        final var destinationName = buffer.method_10800(OutpostCoreBlockEntity.MAX_NAME_LENGTH);
        // The count is checked before any stack is decoded, with the same cap the constructor
        // applies.
        final var cargoCount = buffer.method_10816();
        if (cargoCount < 0 || cargoCount > TradeRules.MAX_DISPATCH_SLOT_COUNT)
            throw new IllegalArgumentException("Invalid cargo stack count: " + cargoCount);
        final var cargo = IntStream.range(0, cargoCount)
                .mapToObj(_i -> class_1799.field_49268.decode(buffer))
                .toList();
        return new TransferSummary(
                transferId,
                sourceOutpostId,
                sourceName,
                destinationOutpostId,
                destinationName,
                cargo,
                buffer.readLong(),
                buffer.readLong(),
                statuses[statusOrdinal]
        );
    }

    /**
     * Mirrors read's order; departure and arrival times go last, after the cargo stacks.
     */
    void write(final class_9129 buffer) {
        buffer.method_10804(status.ordinal());
        buffer.method_10797(transferId);
        buffer.method_10797(sourceOutpostId);
        buffer.method_10788(sourceName, OutpostCoreBlockEntity.MAX_NAME_LENGTH);
        buffer.method_10797(destinationOutpostId);
        buffer.method_10788(destinationName, OutpostCoreBlockEntity.MAX_NAME_LENGTH);
        buffer.method_10804(cargo.size());
        cargo.forEach(stack -> class_1799.field_49268.encode(buffer, stack));
        buffer.method_52974(departureTime);
        buffer.method_52974(arrivalTime);
    }
}
