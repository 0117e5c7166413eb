/*
 * Holds one flattened cooldown row: player id, outpost id and expiry in epoch milliseconds.
 * PlayerTravelCooldownState saves these rows as a list and groups them back into its nested map on
 * load, under the field names player, outpost and available_at.
 */
package io.github.calletec.colombustrade.travel;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.UUID;

import net.minecraft.class_4844;

record TravelCooldownEntry(UUID playerId, UUID outpostId, long availableAtEpochMillis) {
    static final Codec<TravelCooldownEntry> CODEC = RecordCodecBuilder.create(instance -> instance.group(
            class_4844.field_25122.fieldOf("player").forGetter(TravelCooldownEntry::playerId),
            class_4844.field_25122.fieldOf("outpost").forGetter(TravelCooldownEntry::outpostId),
            Codec.LONG.fieldOf("available_at").forGetter(TravelCooldownEntry::availableAtEpochMillis)
    ).apply(instance, TravelCooldownEntry::new));
}
