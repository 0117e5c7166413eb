/*
 * Client entry point that pairs the OUTPOST menu type with the OutpostScreen constructor through
 * class_3929.method_17542, then installs the sync receiver.
 */
package io.github.calletec.colombustrade.client;

import io.github.calletec.colombustrade.registry.ModMenus;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_3929;

@Environment(EnvType.CLIENT)
public final class ColombusTradeClient implements ClientModInitializer {
	@Override
	public void onInitializeClient() {
		class_3929.method_17542(ModMenus.OUTPOST, OutpostScreen::new);
		ClientModNetworking.register();
	}
}
