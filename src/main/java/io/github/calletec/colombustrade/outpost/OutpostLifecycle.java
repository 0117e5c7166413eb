/*
 * Delays registration of outpost cores that load on the server. Each load queues the core by level
 * and position, with a ready time one game tick later. At the end of each level tick, every core
 * that is due is checked; if it is still live at its position, it is registered through
 * ensureIdentityAndRegister and offered pending deliveries through TradeTransferService. The queue
 * is emptied when the server stops.
 */
package io.github.calletec.colombustrade.outpost;

import io.github.calletec.colombustrade.trade.TradeTransferService;

import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.Map;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerBlockEntityEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.class_2338;
import net.minecraft.class_3218;

public final class OutpostLifecycle {
    /**
     * Outer map keyed by level identity; because the inner map is keyed by position, a second load
     * at the same spot replaces the earlier entry.
     */
    private static final Map<class_3218, Map<class_2338, PendingRegistration>> PENDING = new IdentityHashMap<>();

    private OutpostLifecycle() {
    }

    public static void register() {
        ServerBlockEntityEvents.BLOCK_ENTITY_LOAD.register((blockEntity, level) -> {
            if (blockEntity instanceof OutpostCoreBlockEntity outpost) {
                PENDING.computeIfAbsent(level, ignored -> new HashMap<>())
                        .put(outpost.method_11016().method_10062(), new PendingRegistration(outpost, level.method_75260() + 1L));
            }
        });

        ServerTickEvents.END_WORLD_TICK.register(OutpostLifecycle::processPending);
        ServerLifecycleEvents.SERVER_STOPPED.register(server -> PENDING.clear());
    }

    private static void processPending(class_3218 level) {
        Map<class_2338, PendingRegistration> pendingForLevel = PENDING.get(level);
        if (pendingForLevel == null) {
            return;
        }

        Iterator<Map.Entry<class_2338, PendingRegistration>> iterator = pendingForLevel.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<class_2338, PendingRegistration> entry = iterator.next();
            PendingRegistration pending = entry.getValue();
            // Entries that are not yet due stay queued for a later tick.
            if (level.method_75260() < pending.readyGameTime()) {
                continue;
            }

            // Removed before validation, so a stale entry is discarded rather than retried.
            iterator.remove();

            OutpostCoreBlockEntity outpost = pending.outpost();
            class_2338 pos = entry.getKey();
            // Skips a core for which method_11015 holds, that belongs to another level, that is no
            // longer the block entity at its position, or whose block is no longer an
            // OutpostCoreBlock.
            if (outpost.method_11015()
                    || outpost.method_10997() != level
                    || level.method_8321(pos) != outpost
                    || !(level.method_8320(pos).method_26204() instanceof OutpostCoreBlock)) {
                continue;
            }

            outpost.ensureIdentityAndRegister(level);
            TradeTransferService.tryDeliverTo(outpost);
        }

        // Removes the level's map once it is empty, so processPending returns early for levels
        // with nothing queued.
        if (pendingForLevel.isEmpty()) {
            PENDING.remove(level);
        }
    }

    private record PendingRegistration(OutpostCoreBlockEntity outpost, long readyGameTime) {
    }
}
