/*
 * Registers the outpost menu type. Opening it sends OutpostMenuData, encoded with its stream
 * codec, to the client, which builds an OutpostMenu from the sync id, player inventory and decoded
 * data. As in the other registries, registration happens in static initialization and the empty
 * register() only loads the class.
 */
package io.github.calletec.colombustrade.registry;

import io.github.calletec.colombustrade.ColombusTrade;
import io.github.calletec.colombustrade.menu.OutpostMenu;
import io.github.calletec.colombustrade.menu.OutpostMenuData;

import net.fabricmc.fabric.api.screenhandler.v1.ExtendedScreenHandlerType;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_3917;
import net.minecraft.class_7923;

public final class ModMenus {
	/**
	 * Uses MOD_ID, unlike the CONTENT_NAMESPACE used by the block, item and block entity
	 * registrations.
	 */
	private static final class_2960 OUTPOST_ID = class_2960.method_60655(ColombusTrade.MOD_ID, "outpost");

	public static final class_3917<OutpostMenu> OUTPOST = class_2378.method_10230(
		class_7923.field_41187,
		OUTPOST_ID,
		new ExtendedScreenHandlerType<>(
			(syncId, playerInventory, data) -> new OutpostMenu(syncId, playerInventory, data),
			OutpostMenuData.STREAM_CODEC
		)
	);

	private ModMenus() {
	}

	public static void register() {
	}
}
