// Stand-in for Minecraft's LocalPlayer (class_746): the client's player; closing its menu closes the server player's too.
package net.minecraft;

public class class_746 extends class_1657 {
	class_746(class_1937 level) {
		super(level);
	}

	@Override
	public void method_7346() {
		class_3222 server = class_2535.serverPlayer();
		if (server != null && class_2535.clientOf(server) == this) {
			class_2535.closeMenu(server);
		} else {
			super.method_7346();
		}
	}
}
