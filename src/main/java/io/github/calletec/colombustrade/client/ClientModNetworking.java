/*
 * Client-side networking for the outpost menu. It registers a receiver that applies server sync
 * payloads to the matching open OutpostMenu. It also sends rename, dispatch and travel requests,
 * each tagged with the menu's containerId.
 */
package io.github.calletec.colombustrade.client;

import io.github.calletec.colombustrade.menu.OutpostMenu;
import io.github.calletec.colombustrade.network.DispatchCargoPayload;
import io.github.calletec.colombustrade.network.OutpostMenuSyncPayload;
import io.github.calletec.colombustrade.network.RenameOutpostPayload;
import io.github.calletec.colombustrade.network.TravelToOutpostPayload;

import java.util.UUID;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_1703;

@Environment(EnvType.CLIENT)
public final class ClientModNetworking {
	private ClientModNetworking() {
	}

	public static void register() {
		// The receiver is global, so it handles every sync payload; the checks below decide
		// whether a payload applies.
		ClientPlayNetworking.registerGlobalReceiver(
				OutpostMenuSyncPayload.TYPE,
				(payload, context) -> {
					class_1703 menu = context.player().field_7512;
					// A payload for a menu the player has since closed or replaced is dropped,
					// because the open menu's field_7763 no longer matches its containerId.
					if (menu instanceof OutpostMenu outpostMenu
							&& outpostMenu.field_7763 == payload.containerId()) {
						outpostMenu.applySync(payload.data(), payload.feedbackTranslationKey());
					}
				}
		);
	}

	/**
	 * Every request carries the containerId so the receiving side can tell which open menu it came
	 * from.
	 */
	public static void rename(int containerId, String displayName) {
		ClientPlayNetworking.send(new RenameOutpostPayload(containerId, displayName));
	}

	public static void dispatch(int containerId, UUID destinationOutpostId) {
		ClientPlayNetworking.send(new DispatchCargoPayload(containerId, destinationOutpostId));
	}

	public static void travel(int containerId, UUID destinationOutpostId) {
		ClientPlayNetworking.send(new TravelToOutpostPayload(containerId, destinationOutpostId));
	}
}
