/*
 * Moves a player from an outpost core they can manage to another registered outpost in the same
 * dimension, then puts both outposts on a cooldown for that player. travel runs a fixed chain of
 * checks, each with its own TravelResult, against the core, the network registry and the cooldown
 * state. It then asks findSafeArrival for a spot near the destination core, and findSafeArrival
 * hands each candidate to isSafe. Cooldowns are written only after the move call succeeds, so a
 * rejected or failed attempt leaves them untouched.
 */
package io.github.calletec.colombustrade.travel;

import io.github.calletec.colombustrade.outpost.OutpostCoreBlockEntity;
import io.github.calletec.colombustrade.outpost.OutpostNetworkState;
import io.github.calletec.colombustrade.outpost.OutpostRecord;
import io.github.calletec.colombustrade.trade.TradeRules;

import java.util.Optional;
import java.util.Set;
import java.util.UUID;

import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_243;
import net.minecraft.class_2586;
import net.minecraft.class_2818;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3481;
import net.minecraft.class_3486;

public final class OutpostTravelService {
    private static final int SEARCH_RADIUS = 3;
    /**
     * Tried in this order for every horizontal cell, so a spot level with the core wins over one
     * above it, and above wins over below at the same offset.
     */
    private static final int[] Y_OFFSETS = {0, 1, -1, 2, -2};

    private OutpostTravelService() {}

    public static TravelResult travel(class_3222 player, OutpostCoreBlockEntity source, UUID destinationId) {
        UUID sourceId = source.getOutpostId();
        if (sourceId == null || source.method_10997() != player.method_51469()) {
            return TravelResult.SOURCE_NOT_REGISTERED;
        }
        if (!source.canManage(player)) {
            return TravelResult.NOT_AUTHORIZED;
        }
        if (sourceId.equals(destinationId)) {
            return TravelResult.SAME_OUTPOST;
        }

        OutpostNetworkState outposts = OutpostNetworkState.get(player.method_51469().method_8503());
        OutpostRecord sourceRecord = outposts.find(sourceId).orElse(null);
        OutpostRecord destination = outposts.find(destinationId).orElse(null);
        // The registry entry must sit at this core's own level and position; a core whose stored
        // id points to a record elsewhere counts as unregistered.
        if (sourceRecord == null
                || !sourceRecord.matchesLocation(player.method_51469().method_27983(), source.method_11016())) {
            return TravelResult.SOURCE_NOT_REGISTERED;
        }
        if (destination == null) {
            return TravelResult.DESTINATION_NOT_FOUND;
        }
        if (!sourceRecord.dimension().equals(destination.dimension())) {
            return TravelResult.INTERDIMENSIONAL_DISABLED;
        }

        long now = System.currentTimeMillis();
        PlayerTravelCooldownState cooldowns = PlayerTravelCooldownState.get(player.method_51469().method_8503());
        // Only the destination id is checked here, and the call also prunes an expired entry. An
        // expiry equal to now counts as expired, so travel goes ahead.
        if (cooldowns.getAvailableAt(player.method_5667(), destinationId, now) > now) {
            return TravelResult.DESTINATION_COOLDOWN;
        }

        class_3218 destinationLevel = player.method_51469().method_8503().method_3847(destination.dimension());
        if (destinationLevel == null) {
            return TravelResult.DESTINATION_NOT_FOUND;
        }
        class_2818 chunk = destinationLevel.method_8500(destination.position());
        class_2586 blockEntity = chunk.method_12201(destination.position(), class_2818.class_2819.field_12860);
        // The record alone is not enough: the block entity at the recorded position must still be
        // an outpost core with the same id, or the destination counts as missing.
        if (!(blockEntity instanceof OutpostCoreBlockEntity destinationOutpost)
                || !destinationId.equals(destinationOutpost.getOutpostId())) {
            return TravelResult.DESTINATION_NOT_FOUND;
        }

        Optional<class_243> arrival = findSafeArrival(destinationLevel, player, destination.position());
        if (arrival.isEmpty()) {
            return TravelResult.NO_SAFE_ARRIVAL;
        }

        class_243 target = arrival.get();
        // If this returns false, no cooldown is recorded.
        if (!player.method_48105(
                destinationLevel, target.field_1352, target.field_1351, target.field_1350, Set.of(),
                player.method_36454(), player.method_36455(), false
        )) {
            return TravelResult.TELEPORT_FAILED;
        }

        // The delay comes from the distance between the two recorded positions and the source core
        // type's blocksPerSecond; for example, 600 ticks become 30,000 ms, a 30 s wait.
        long durationTicks = TradeRules.durationTicks(
                sourceRecord.position(), destination.position(), source.getOutpostType().blocksPerSecond()
        );
        // One tick lasts 50 ms.
        long availableAt = now + durationTicks * 50L;
        // Both ends get the same expiry, so the player also cannot travel straight back to the
        // source before it passes.
        cooldowns.setRouteCooldown(player.method_5667(), sourceId, destinationId, availableAt);
        player.method_7346();
        return TravelResult.SUCCESS;
    }

    private static Optional<class_243> findSafeArrival(class_3218 level, class_3222 player, class_2338 corePos) {
        // The shift by 4 rounds toward negative infinity, so x = -1 gives chunk -1 and x = 17
        // gives chunk 1, matching 16-block chunk columns.
        int coreChunkX = corePos.method_10263() >> 4;
        int coreChunkZ = corePos.method_10260() >> 4;
        // Search rings of growing distance around the core, staying inside the core's chunk.
        for (int distance = 1; distance <= SEARCH_RADIUS; distance++) {
            for (int dx = -distance; dx <= distance; dx++) {
                for (int dz = -distance; dz <= distance; dz++) {
                    // Keeps only the outer edge of each square, so distance 1 visits 8 cells, 2
                    // visits 16 and 3 visits 24, and no inner cell is tried twice.
                    if (Math.max(Math.abs(dx), Math.abs(dz)) != distance) {
                        continue;
                    }
                    for (int yOffset : Y_OFFSETS) {
                        class_2338 feet = corePos.method_10069(dx, yOffset, dz);
                        if (feet.method_10263() >> 4 != coreChunkX
                                || feet.method_10260() >> 4 != coreChunkZ) {
                            continue;
                        }
                        if (isSafe(level, player, feet)) {
                            return Optional.of(class_243.method_24955(feet));
                        }
                    }
                }
            }
        }
        return Optional.empty();
    }

    private static boolean isSafe(class_3218 level, class_3222 player, class_2338 feet) {
        class_2338 head = feet.method_10084();
        class_2338 floor = feet.method_10074();
        // Feet and head must pass the first state check and lack the class_3481.field_21952 tag,
        // none of the three blocks may hold fluid tagged class_3486.field_15518, and the floor
        // must pass its class_2350.field_11036 face check.
        if (!level.method_8320(feet).method_26215()
                || !level.method_8320(head).method_26215()
                || level.method_8320(feet).method_26164(class_3481.field_21952)
                || level.method_8320(head).method_26164(class_3481.field_21952)
                || level.method_8316(feet).method_15767(class_3486.field_15518)
                || level.method_8316(head).method_15767(class_3486.field_15518)
                || level.method_8316(floor).method_15767(class_3486.field_15518)
                || !level.method_8320(floor).method_26206(level, floor, class_2350.field_11036)) {
            return false;
        }
        // The final answer comes from testing a box derived from the player and placed at feet.
        return level.method_8587(player, player.method_18377(player.method_18376())
                .method_30757(class_243.method_24955(feet)));
    }
}
