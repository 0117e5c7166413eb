// Stand-in for Minecraft's Inventory (class_1661): the player's 36 slots, hotbar first.
package net.minecraft;

public class class_1661 implements class_1263 {
	public final class_1657 field_7546;
	private final class_2371<class_1799> items = class_2371.method_10213(36, class_1799.field_8037);
	private int selected;

	public class_1661(class_1657 player) {
		this.field_7546 = player;
	}

	public int method_67532() {
		return this.selected;
	}


	public class_1799 method_7391() {
		return this.items.get(this.selected);
	}

	@Override
	public int method_5439() {
		return this.items.size();
	}

	@Override
	public boolean method_5442() {
		return this.items.stream().allMatch(class_1799::method_7960);
	}

	@Override
	public class_1799 method_5438(int slot) {
		return this.items.get(slot);
	}

	@Override
	public class_1799 method_5434(int slot, int amount) {
		return class_1262.method_5430(this.items, slot, amount);
	}

	@Override
	public class_1799 method_5441(int slot) {
		return class_1262.method_5428(this.items, slot);
	}

	@Override
	public void method_5447(int slot, class_1799 stack) {
		this.items.set(slot, stack);
	}

	@Override
	public void method_5431() {
	}

	@Override
	public boolean method_5443(class_1657 player) {
		return player == this.field_7546;
	}

	@Override
	public void method_5448() {
		this.items.clear();
	}
}
