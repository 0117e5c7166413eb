/*
 * Describes one registered outpost: its ID, display name, optional owner, dimension, block
 * position and last-seen game time, with CODEC saving them under short field names. A null owner
 * is written by leaving the owner field out and is read back as null.
 */
package io.github.calletec.colombustrade.outpost;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.Optional;
import java.util.UUID;

import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_4844;
import net.minecraft.class_5321;

import org.jspecify.annotations.Nullable;

public record OutpostRecord(
        UUID outpostId,
        String displayName,
        @Nullable UUID ownerId,
        class_5321<class_1937> dimension,
        class_2338 position,
        long lastSeenGameTime
) {
    public static final Codec<OutpostRecord> CODEC = RecordCodecBuilder.create(instance -> instance.group(
            class_4844.field_25122.fieldOf("id").forGetter(OutpostRecord::outpostId),
            Codec.STRING.fieldOf("name").forGetter(OutpostRecord::displayName),
            class_4844.field_25122.optionalFieldOf("owner").forGetter(record -> Optional.ofNullable(record.ownerId())),
            class_1937.field_25178.fieldOf("dimension").forGetter(OutpostRecord::dimension),
            class_2338.field_25064.fieldOf("position").forGetter(OutpostRecord::position),
            Codec.LONG.fieldOf("last_seen").forGetter(OutpostRecord::lastSeenGameTime)
    ).apply(instance, (id, name, owner, dimension, position, lastSeen) -> new OutpostRecord(
            id,
            name,
            owner.orElse(null),
            dimension,
            position.method_10062(),
            lastSeen
    )));

    /**
     * Lets ensureIdentityAndRegister detect an ID already claimed by a core elsewhere; dimension
     * and position must both match.
     */
    public boolean matchesLocation(class_5321<class_1937> dimension, class_2338 position) {
        return this.dimension.equals(dimension) && this.position.equals(position);
    }
}
