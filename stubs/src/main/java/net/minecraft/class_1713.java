// Stand-in for Minecraft's ClickType (class_1713): how a menu slot was clicked.
package net.minecraft;

public enum class_1713 {
	/** PICKUP: pick up, place, merge or swap with the carried stack. */
	field_7790,
	/** QUICK_MOVE: shift-click through quickMoveStack. */
	field_7794,
	/** SWAP: swap the slot's stack with the hotbar slot given as the button. */
	field_7791
}
