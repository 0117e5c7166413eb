// Stand-in for Minecraft's SimpleContainer (class_1277): a container over its own list.
package net.minecraft;

public class class_1277 implements class_1263 {
	private final class_2371<class_1799> items;

	public class_1277(int size) {
		this.items = class_2371.method_10213(size, class_1799.field_8037);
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
		return slot >= 0 && slot < this.items.size() ? this.items.get(slot) : class_1799.field_8037;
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
		stack.method_58408(method_5444());
	}

	/**
	 * Does nothing here; Minecraft's SimpleContainer tells its registered listeners of the change.
	 */
	@Override
	public void method_5431() {
	}

	@Override
	public boolean method_5443(class_1657 player) {
		return true;
	}

	@Override
	public void method_5448() {
		this.items.clear();
	}
}
