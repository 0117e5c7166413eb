/*
 * Carries a client request to rename the outpost behind an open menu, tagged with that menu's
 * container id.
 */
package io.github.calletec.colombustrade.network;

import io.github.calletec.colombustrade.ColombusTrade;
import io.github.calletec.colombustrade.outpost.OutpostCoreBlockEntity;

import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

public record RenameOutpostPayload(int containerId, String name) implements class_8710 {
    public static final class_8710.class_9154<RenameOutpostPayload> TYPE = new class_8710.class_9154<>(class_2960.method_60655(ColombusTrade.MOD_ID,
            "rename_outpost"));
    /**
     * Writer and reader use the same OutpostCoreBlockEntity.MAX_NAME_LENGTH limit, so both ends
     * agree on the longest name accepted. The container id is always written and read before the
     * name.
     */
    public static final class_9139<class_9129, RenameOutpostPayload> STREAM_CODEC = class_9139.method_56437(
            (buffer, payload) -> {
                buffer.method_10804(payload.containerId);
                buffer.method_10788(payload.name, OutpostCoreBlockEntity.MAX_NAME_LENGTH);
            },
            buffer -> new RenameOutpostPayload(buffer.method_10816(), buffer.method_10800(OutpostCoreBlockEntity.MAX_NAME_LENGTH)));

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return TYPE;
    }
}
