package io.github.calletec.colombustrade;

import io.github.calletec.colombustrade.command.OutpostCommands;
import io.github.calletec.colombustrade.network.ModNetworking;
import io.github.calletec.colombustrade.outpost.OutpostLifecycle;
import io.github.calletec.colombustrade.registry.ModBlockEntities;
import io.github.calletec.colombustrade.registry.ModBlocks;
import io.github.calletec.colombustrade.registry.ModItems;
import io.github.calletec.colombustrade.registry.ModMenus;
import io.github.calletec.colombustrade.trade.TradeTransferService;

import net.fabricmc.api.ModInitializer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class ColombusTrade implements ModInitializer {
	public static final String MOD_ID = "colombus_trade";
	public static final String CONTENT_NAMESPACE = "colombus";
	/**
	 * MOD_ID names the logger and the namespace of the sprites, payloads, menu, templates and tag;
	 * CONTENT_NAMESPACE names the blocks, items and block entity. The two are not interchangeable.
	 */
	public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

	@Override
	public void onInitialize() {
		// Content registries run first, so the networking, lifecycle, transfer and command hooks
		// registered after them find the blocks, items, block entities and menus already in place.
		ModBlocks.register();
		ModItems.register();
		ModBlockEntities.register();
		ModMenus.register();
		ModNetworking.registerCommon();
		OutpostLifecycle.register();
		TradeTransferService.register();
		OutpostCommands.register();

		LOGGER.info("Colombus Trade initialized");
	}
}
