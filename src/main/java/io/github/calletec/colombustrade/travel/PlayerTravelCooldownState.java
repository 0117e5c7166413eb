/*
 * Keeps, for each player, the epoch-millisecond time at which each outpost becomes usable again,
 * and saves it as world data. Reads remove expired entries lazily, and saving leaves out any that
 * have already expired. Every change goes through method_80, which also increments an in-memory
 * revision counter that callers can poll through getRevision.
 */
package io.github.calletec.colombustrade.travel;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.class_10741;
import net.minecraft.class_18;
import net.minecraft.class_4284;
import net.minecraft.server.MinecraftServer;

public final class PlayerTravelCooldownState extends class_18 {
    /**
     * Saved as one flat, optional list named entries, so data with no list loads as an empty
     * state.
     */
    private static final Codec<PlayerTravelCooldownState> CODEC = RecordCodecBuilder.create(instance -> instance.group(
            TravelCooldownEntry.CODEC.listOf().optionalFieldOf("entries", List.of()).forGetter(
                    PlayerTravelCooldownState::pack
            )
    ).apply(instance, PlayerTravelCooldownState::new));
    public static final class_10741<PlayerTravelCooldownState> TYPE = new class_10741<>(
            "colombus_trade_travel_cooldowns",
            PlayerTravelCooldownState::new,
            PlayerTravelCooldownState.CODEC,
            class_4284.field_19212
    );

    private final Map<UUID, Map<UUID, Long>> cooldowns = new HashMap<>();
    /**
     * Not part of the codec, so it restarts at zero whenever the state is loaded.
     */
    private long revision;

    public PlayerTravelCooldownState() {
    }

    private PlayerTravelCooldownState(List<TravelCooldownEntry> entries) {
        // If two entries share a player and an outpost, the later one in the list wins.
        entries.forEach(entry -> cooldowns
                .computeIfAbsent(entry.playerId(), ignored -> new HashMap<>())
                .put(entry.outpostId(), entry.availableAtEpochMillis()));
    }

    public static PlayerTravelCooldownState get(MinecraftServer server) {
        return server.method_30002().method_17983().method_17924(TYPE);
    }

    public long getAvailableAt(UUID playerId, UUID outpostId, long nowEpochMillis) {
        Map<UUID, Long> playerCooldowns = cooldowns.get(playerId);
        if (playerCooldowns == null) {
            return 0L;
        }
        long availableAt = playerCooldowns.getOrDefault(outpostId, 0L);
        // Marking the state changed only when a key was actually removed keeps plain misses from
        // flagging a change.
        if (availableAt <= nowEpochMillis) {
            // Drop the expired entry so it is not kept around.
            if (playerCooldowns.remove(outpostId) != null) {
                if (playerCooldowns.isEmpty()) {
                    cooldowns.remove(playerId);
                }
                method_80();
            }
            return 0L;
        }
        return availableAt;
    }

    public void setRouteCooldown(UUID playerId, UUID sourceOutpostId, UUID destinationOutpostId, long availableAt) {
        Map<UUID, Long> playerCooldowns = cooldowns.computeIfAbsent(playerId, ignored -> new HashMap<>());
        // Existing values are overwritten even when they are later than availableAt.
        playerCooldowns.put(sourceOutpostId, availableAt);
        playerCooldowns.put(destinationOutpostId, availableAt);
        method_80();
    }

    public long getRevision() {
        return revision;
    }

    @Override
    public void method_80() {
        super.method_80();
        revision++;
    }

    private List<TravelCooldownEntry> pack() {
        long now = System.currentTimeMillis();
        return cooldowns.entrySet().stream()
                .flatMap(player -> player.getValue().entrySet().stream()
                        .filter(entry -> entry.getValue() > now)
                        .map(entry -> new TravelCooldownEntry(player.getKey(), entry.getKey(), entry.getValue())))
                .sorted((left, right) -> {
                    int playerComparison = left.playerId().compareTo(right.playerId());
                    return playerComparison != 0 ? playerComparison : left.outpostId().compareTo(right.outpostId());
                })
                .toList();
    }
}
