/*
 * Carries a server-to-client snapshot of an outpost menu: its container id, the menu data, and a
 * translation key for the feedback line to show. ModNetworking.sendMenuSync builds and sends it.
 */
package io.github.calletec.colombustrade.network;

import io.github.calletec.colombustrade.ColombusTrade;
import io.github.calletec.colombustrade.menu.OutpostMenuData;

import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

public record OutpostMenuSyncPayload(int containerId, OutpostMenuData data, String feedbackTranslationKey)
        implements class_8710 {
    public static final class_8710.class_9154<OutpostMenuSyncPayload> TYPE = new class_8710.class_9154<>(class_2960.method_60655(ColombusTrade.MOD_ID,
            "outpost_menu_sync"));
    /**
     * The menu data is encoded by OutpostMenuData's own codec between the id and the key. The key
     * is limited to 96 on both write and read, so any feedback key longer than that cannot be
     * sent.
     */
    public static final class_9139<class_9129, OutpostMenuSyncPayload> STREAM_CODEC = class_9139.method_56437(
            (buffer, payload) -> {
                buffer.method_10804(payload.containerId);
                OutpostMenuData.STREAM_CODEC.encode(buffer, payload.data);
                buffer.method_10788(payload.feedbackTranslationKey, 96);
            },
            buffer -> new OutpostMenuSyncPayload(buffer.method_10816(), OutpostMenuData.STREAM_CODEC.decode(buffer),
                    buffer.method_10800(96)));

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return TYPE;
    }
}
