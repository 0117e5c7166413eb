/*
 * Carries a client request to send cargo from the outpost behind an open menu to another outpost
 * chosen by id. The container id lets the server check that the request matches the menu the
 * player actually has open.
 */
package io.github.calletec.colombustrade.network;

import io.github.calletec.colombustrade.ColombusTrade;

import java.util.UUID;

import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

public record DispatchCargoPayload(int containerId, UUID destinationId) implements class_8710 {
    public static final class_8710.class_9154<DispatchCargoPayload> TYPE = new class_8710.class_9154<>(class_2960.method_60655(ColombusTrade.MOD_ID, "dispatch_cargo"));
    /**
     * The reader must take the fields in the order the writer puts them: container id first, then
     * destination id.
     */
    public static final class_9139<class_9129, DispatchCargoPayload> STREAM_CODEC = class_9139.method_56437(
            (buffer, payload) -> {
                buffer.method_10804(payload.containerId);
                buffer.method_10797(payload.destinationId);
            },
            buffer -> new DispatchCargoPayload(buffer.method_10816(), buffer.method_10790()));

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return TYPE;
    }
}
