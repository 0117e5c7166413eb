// Stand-in for Minecraft's Connection (class_2535): the one loopback link between the client and its server player; opens and closes menus on both sides.
package net.minecraft;

import java.util.OptionalInt;
import net.fabricmc.fabric.api.screenhandler.v1.ExtendedScreenHandlerFactory;
import net.fabricmc.fabric.api.screenhandler.v1.ExtendedScreenHandlerType;

public final class class_2535 {
	private static class_310 client;
	private static class_3222 player;
	private static int containerCounter;
	private static boolean closing;

	private class_2535() {
	}

	/** Connects the client to this server player: makes the client's player and game mode and returns the player. */
	public static class_746 connect(class_310 client, class_3222 player) {
		class_2535.client = client;
		class_2535.player = player;
		class_746 local = new class_746(null);
		client.field_1724 = local;
		client.field_1761 = new class_636();
		player.field_7498.owner = player;
		player.field_7498.method_7623();
		return local;
	}

	/** The server player the client is connected to, or null. */
	public static class_3222 serverPlayer() {
		return client == null ? null : player;
	}

	/** The client's player when a client is connected to this server player, or null. */
	public static class_746 clientOf(class_3222 player) {
		return player != null && player == class_2535.player && client != null ? client.field_1724 : null;
	}

	public static OptionalInt openMenu(class_3222 player, class_3908 provider) {
		if (provider == null) {
			return OptionalInt.empty();
		}
		if (player.field_7512 != player.field_7498) {
			closeMenu(player);
		}
		containerCounter = containerCounter % 100 + 1;
		class_1703 menu = provider.method_17357(containerCounter, player.method_31548(), player);
		if (menu == null) {
			return OptionalInt.empty();
		}
		menu.owner = player;
		player.field_7512 = menu;
		if (provider instanceof ExtendedScreenHandlerFactory<?> factory && menu.type instanceof ExtendedScreenHandlerType<?, ?> type) {
			openOnClient(type, factory.getScreenOpeningData(player), player, menu.field_7763, provider.method_5476());
		}
		menu.method_7623();
		return OptionalInt.of(menu.field_7763);
	}

	/** The opening data goes through the type's codec; a connected client decodes it, builds its menu and the bound screen. */
	@SuppressWarnings("unchecked")
	private static <D> void openOnClient(ExtendedScreenHandlerType<?, D> type, Object data, class_3222 player, int containerId, class_2561 title) {
		class_9129 buffer = new class_9129();
		type.getPacketCodec().encode(buffer, (D) data);
		class_746 local = clientOf(player);
		if (local == null) {
			return;
		}
		D received = type.getPacketCodec().decode(buffer);
		if (buffer.readableBytes() > 0) {
			throw new IllegalArgumentException("Menu opening data left " + buffer.readableBytes() + " bytes unread");
		}
		class_1703 menu = type.create(containerId, local.method_31548(), received);
		local.field_7512 = menu;
		class_437 screen = class_3929.create(type, menu, local.method_31548(), title);
		if (screen != null) {
			client.method_1507(screen);
		}
	}

	/** Closes the player's menu on the server, then on the connected client (its screen too). */
	public static void closeMenu(class_3222 player) {
		if (closing) {
			return;
		}
		closing = true;
		try {
			class_1703 menu = player.field_7512;
			player.field_7512 = player.field_7498;
			menu.method_7595(player);
			class_746 local = clientOf(player);
			if (local != null) {
				local.field_7512 = local.field_7498;
				if (client.field_1755 != null) {
					client.method_1507(null);
				}
			}
			player.field_7498.method_7623();
		} finally {
			closing = false;
		}
	}
}
