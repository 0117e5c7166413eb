/*
 * Holds the registry of outposts as a map from ID to OutpostRecord, shared across the server and
 * saved through CODEC as a list sorted by ID. Lookups, proximity checks and counts read the map;
 * registerOrUpdate and remove change it and call method_80. The override of method_80 also raises
 * revision, a counter that is not saved and starts at zero on each load. get fetches the single
 * instance from the server's data storage.
 */
package io.github.calletec.colombustrade.outpost;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.UUID;

import net.minecraft.class_10741;
import net.minecraft.class_18;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_4284;
import net.minecraft.class_5321;
import net.minecraft.server.MinecraftServer;

public final class OutpostNetworkState extends class_18 {
    /**
     * A missing outposts field decodes to an empty list.
     */
    private static final Codec<OutpostNetworkState> CODEC = RecordCodecBuilder.create(instance -> instance.group(
            OutpostRecord.CODEC.listOf().optionalFieldOf("outposts", List.of()).forGetter(OutpostNetworkState::pack)
    ).apply(instance, OutpostNetworkState::new));

    public static final class_10741<OutpostNetworkState> TYPE = new class_10741<>(
            "colombus_trade_outposts",
            OutpostNetworkState::new,
            CODEC,
            class_4284.field_19212
    );

    private final Map<UUID, OutpostRecord> outposts = new HashMap<>();
    private long revision;

    public OutpostNetworkState() {
    }

    /**
     * If saved data holds the same ID twice, the later record wins.
     */
    private OutpostNetworkState(List<OutpostRecord> records) {
        records.forEach(record -> outposts.put(record.outpostId(), record));
    }

    public static OutpostNetworkState get(MinecraftServer server) {
        // Stored in the overworld's data storage so every dimension shares one state.
        return server.method_30002().method_17983().method_17924(TYPE);
    }

    public void registerOrUpdate(OutpostRecord record) {
        OutpostRecord previous = outposts.put(record.outpostId(), record);
        // An equal record leaves the state alone, so registering an unchanged outpost again does
        // not call method_80; a new ID (previous null) always does.
        if (!record.equals(previous)) {
            method_80();
        }
    }

    public boolean remove(UUID outpostId) {
        if (outposts.remove(outpostId) == null) {
            return false;
        }

        method_80();
        return true;
    }

    public Optional<OutpostRecord> find(UUID outpostId) {
        return Optional.ofNullable(outposts.get(outpostId));
    }

    public List<OutpostRecord> getAll() {
        return List.copyOf(outposts.values());
    }

    public boolean hasOutpostCloserThan(class_5321<class_1937> dimension, class_2338 position, int distance) {
        return outposts.values().stream().anyMatch(outpost -> {
            if (!outpost.dimension().equals(dimension)) {
                return false;
            }

            // Manhattan distance on the horizontal plane.
            long deltaX = (long) outpost.position().method_10263() - position.method_10263();
            long deltaZ = (long) outpost.position().method_10260() - position.method_10260();
            // Strictly less than: outposts at 0, 0 and 30, 40 are 70 apart, which is closer than
            // 71 but not closer than 70.
            return Math.abs(deltaX) + Math.abs(deltaZ) < distance;
        });
    }

    public int count() {
        return outposts.size();
    }

    public long getRevision() {
        return revision;
    }

    @Override
    public void method_80() {
        super.method_80();
        ++revision;
    }

    private List<OutpostRecord> pack() {
        List<OutpostRecord> records = new ArrayList<>(outposts.values());
        // Sorted so the saved order does not depend on HashMap iteration.
        records.sort((left, right) -> left.outpostId().compareTo(right.outpostId()));
        return records;
    }
}
