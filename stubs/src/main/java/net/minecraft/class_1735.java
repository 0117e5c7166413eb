// Stand-in for Minecraft's Slot (class_1735): one container index shown at a place in a menu.
package net.minecraft;

public class class_1735 {
	public final class_1263 field_7871;
	private final int slot;
	/** The slot's index in its menu, set by addSlot. */
	public int field_7874;
	public final int field_7873;
	public final int field_7872;

	public class_1735(class_1263 container, int slot, int x, int y) {
		this.field_7871 = container;
		this.slot = slot;
		this.field_7873 = x;
		this.field_7872 = y;
	}

	public int method_34266() {
		return this.slot;
	}

	public class_1799 method_7677() {
		return this.field_7871.method_5438(this.slot);
	}

	public boolean method_7681() {
		return !method_7677().method_7960();
	}

	public void method_53512(class_1799 stack) {
		this.field_7871.method_5447(this.slot, stack);
		method_7668();
	}

	public void method_7668() {
		this.field_7871.method_5431();
	}

	/**
	 * Here the slot asks the container's method_5437, whereas Minecraft's Slot accepts any stack
	 * unless a subclass overrides this.
	 */
	public boolean method_7680(class_1799 stack) {
		return this.field_7871.method_5437(this.slot, stack);
	}

	public boolean method_7674(class_1657 player) {
		return true;
	}

	public boolean method_7682() {
		return true;
	}

	public int method_7675() {
		return this.field_7871.method_5444();
	}

	public int method_7676(class_1799 stack) {
		return Math.min(method_7675(), stack.method_7914());
	}

	public class_1799 method_7671(int amount) {
		return this.field_7871.method_5434(this.slot, amount);
	}
}
