// Stand-in for Minecraft's MultiPlayerGameMode (class_636): sends the client's menu clicks to the server player's menu.
package net.minecraft;

public class class_636 {
	class_636() {
	}

	/** The server applies the click to its open menu when the container id matches and the menu is still valid, then syncs the client. */
	public void method_2906(int containerId, int slotId, int button, class_1713 clickType, class_1657 player) {
		class_3222 server = class_2535.serverPlayer();
		if (server == null) {
			return;
		}
		class_1703 menu = server.field_7512;
		if (menu.field_7763 == containerId && menu.method_7597(server)) {
			menu.method_7593(slotId, button, clickType, server);
			menu.method_7623();
		}
	}
}
