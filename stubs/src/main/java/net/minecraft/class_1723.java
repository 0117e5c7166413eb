// Stand-in for Minecraft's InventoryMenu (class_1723): the player's 36 inventory slots, open as container 0 while no other menu is.
package net.minecraft;

public class class_1723 extends class_1703 {
	public class_1723(class_1661 inventory) {
		super(null, 0);
		method_61624(inventory, 8, 84);
	}

	@Override
	public boolean method_7597(class_1657 player) {
		return true;
	}

	/** Shift-click moves between the main rows (menu slots 0..26) and the hotbar (27..35). */
	@Override
	public class_1799 method_7601(class_1657 player, int index) {
		class_1735 slot = this.field_7761.get(index);
		if (!slot.method_7681()) {
			return class_1799.field_8037;
		}
		class_1799 stack = slot.method_7677();
		class_1799 original = stack.method_7972();
		if (!(index < 27 ? method_7616(stack, 27, 36, false) : method_7616(stack, 0, 27, false))) {
			return class_1799.field_8037;
		}
		if (stack.method_7960()) {
			slot.method_53512(class_1799.field_8037);
		} else {
			slot.method_7668();
		}
		return original;
	}
}
