/*
 * Wires the outpost menu's network traffic: three client requests (rename, dispatch cargo, travel)
 * go to the server, and one menu snapshot goes back. Each server receiver first resolves the
 * player's open OutpostMenu through validMenu and drops the packet silently if that fails. It then
 * calls the outpost or the matching service and turns the result into a translation key. That key
 * usually returns inside a fresh menu snapshot. registerCommon must run before any of these
 * payloads is sent or received.
 */
package io.github.calletec.colombustrade.network;

import io.github.calletec.colombustrade.menu.OutpostMenu;
import io.github.calletec.colombustrade.outpost.OutpostCoreBlockEntity;
import io.github.calletec.colombustrade.trade.DispatchResult;
import io.github.calletec.colombustrade.trade.TradeTransferService;
import io.github.calletec.colombustrade.travel.OutpostTravelService;
import io.github.calletec.colombustrade.travel.TravelResult;

import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_2561;
import net.minecraft.class_3222;

import org.jspecify.annotations.Nullable;

public final class ModNetworking {
    private ModNetworking() {
    }

    /**
     * Registers the payload types on both directions before attaching the receivers that decode
     * them.
     */
    public static void registerCommon() {
        PayloadTypeRegistry.playC2S().register(RenameOutpostPayload.TYPE, RenameOutpostPayload.STREAM_CODEC);
        PayloadTypeRegistry.playC2S().register(DispatchCargoPayload.TYPE, DispatchCargoPayload.STREAM_CODEC);
        PayloadTypeRegistry.playC2S().register(TravelToOutpostPayload.TYPE, TravelToOutpostPayload.STREAM_CODEC);
        PayloadTypeRegistry.playS2C().register(OutpostMenuSyncPayload.TYPE, OutpostMenuSyncPayload.STREAM_CODEC);

        ServerPlayNetworking.registerGlobalReceiver(RenameOutpostPayload.TYPE, (payload, context) -> {
            class_3222 player = context.player();
            OutpostMenu menu = validMenu(player, payload.containerId());
            if (menu == null) {
                return;
            }
            OutpostCoreBlockEntity outpost = menu.getServerOutpost();
            // A missing server outpost and a refused rename both produce the not-authorized key,
            // so the client cannot tell these two cases apart.
            boolean renamed = outpost != null && outpost.rename(player, payload.name());
            menu.sendSnapshot(renamed
                    ? "message.colombus_trade.rename.success"
                    : "message.colombus_trade.error.not_authorized");
        });

        ServerPlayNetworking.registerGlobalReceiver(DispatchCargoPayload.TYPE, (payload, context) -> {
            class_3222 player = context.player();
            OutpostMenu menu = validMenu(player, payload.containerId());
            // The outpost is checked here, and getServerOutpost is then called again below, which
            // relies on it still returning the same non-null value.
            if (menu == null || menu.getServerOutpost() == null) {
                return;
            }

            DispatchResult result = TradeTransferService.dispatch(player, menu.getServerOutpost(), payload.destinationId());
            menu.sendSnapshot(feedbackKey(result.status()));
        });

        ServerPlayNetworking.registerGlobalReceiver(TravelToOutpostPayload.TYPE, (payload, context) -> {
            class_3222 player = context.player();
            OutpostMenu menu = validMenu(player, payload.containerId());
            if (menu == null || menu.getServerOutpost() == null) {
                return;
            }

            TravelResult result = OutpostTravelService.travel(player, menu.getServerOutpost(), payload.destinationId());
            // A successful travel is reported with a direct player message using the true overlay
            // flag. Every failure instead refreshes the menu with the error key.
            if (result == TravelResult.SUCCESS) {
                player.method_7353(class_2561.method_43471(travelFeedbackKey(result)), true);
            } else {
                menu.sendSnapshot(travelFeedbackKey(result));
            }
        });
    }

    /**
     * Sends the snapshot only to the given player, tagged with the menu's own container id so the
     * client can match it to its open screen.
     */
    public static void sendMenuSync(class_3222 player, OutpostMenu menu, String feedbackTranslationKey) {
        ServerPlayNetworking.send(player, new OutpostMenuSyncPayload(menu.field_7763, menu.getData(), feedbackTranslationKey));
    }

    /**
     * Returns the menu only when all three checks pass: the player's current container is an
     * OutpostMenu, its id equals the one in the packet, and the menu's own validity check accepts
     * this player. For example, a packet for id 5 while menu 6 is open yields null.
     */
    private static @Nullable OutpostMenu validMenu(class_3222 player, int containerId) {
        return player.field_7512 instanceof OutpostMenu menu
                && menu.field_7763 == containerId
                && menu.method_7597(player)
                ? menu
                : null;
    }

    /**
     * The switch expression has no default, so a new DispatchResult.Status constant will not
     * compile until it gets a key here. Several error keys are shared with travelFeedbackKey.
     */
    private static String feedbackKey(DispatchResult.Status status) {
        return switch (status) {
            case SUCCESS -> "message.colombus_trade.dispatch.success";
            case NOT_AUTHORIZED -> "message.colombus_trade.error.not_authorized";
            case SOURCE_NOT_REGISTERED -> "message.colombus_trade.error.source_missing";
            case DESTINATION_NOT_FOUND -> "message.colombus_trade.error.destination_missing";
            case SAME_OUTPOST -> "message.colombus_trade.error.same_outpost";
            case INTERDIMENSIONAL_DISABLED -> "message.colombus_trade.error.interdimensional_disabled";
            case NO_CARGO_AVAILABLE -> "message.colombus_trade.error.no_cargo_available";
            case DESTINATION_STORAGE_FULL -> "message.colombus_trade.error.destination_storage_full";
            case EMPTY_CARGO -> "message.colombus_trade.error.empty_cargo";
        };
    }

    /**
     * This switch is exhaustive over TravelResult in the same way, so adding a result forces a
     * matching key. Keys for the cases it shares with dispatch are the same strings.
     */
    private static String travelFeedbackKey(TravelResult result) {
        return switch (result) {
            case SUCCESS -> "message.colombus_trade.travel.success";
            case NOT_AUTHORIZED -> "message.colombus_trade.error.not_authorized";
            case SOURCE_NOT_REGISTERED -> "message.colombus_trade.error.source_missing";
            case DESTINATION_NOT_FOUND -> "message.colombus_trade.error.destination_missing";
            case SAME_OUTPOST -> "message.colombus_trade.error.same_outpost";
            case INTERDIMENSIONAL_DISABLED -> "message.colombus_trade.error.interdimensional_disabled";
            case DESTINATION_COOLDOWN -> "message.colombus_trade.error.travel_cooldown";
            case NO_SAFE_ARRIVAL -> "message.colombus_trade.error.no_safe_arrival";
            case TELEPORT_FAILED -> "message.colombus_trade.error.travel_failed";
        };
    }
}
