// Stand-in for Minecraft's Inventory (class_1661): the player's 36 slots, hotbar first, held as a plain container.
package net.minecraft;

public class class_1661 extends class_1277 {
	public final class_1657 field_7546;
	private int selected;

	public class_1661(class_1657 player) {
		super(36);
		this.field_7546 = player;
	}

	public int method_67532() {
		return this.selected;
	}

	public class_1799 method_7391() {
		return method_5438(this.selected);
	}

	@Override
	public boolean method_5443(class_1657 player) {
		return player == this.field_7546;
	}
}
