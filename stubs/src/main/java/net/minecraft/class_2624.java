// Stand-in for Minecraft's BaseContainerBlockEntity (class_2624): a block entity that is a container and opens a menu.
package net.minecraft;

public abstract class class_2624 extends class_2586 implements class_1263, class_3908 {
	protected class_2624(class_2591<?> type, class_2338 pos, class_2680 state) {
		super(type, pos, state);
	}

	protected abstract class_2371<class_1799> method_11282();

	protected abstract void method_11281(class_2371<class_1799> items);

	protected abstract class_2561 method_17823();

	protected abstract class_1703 method_5465(int containerId, class_1661 inventory);

	@Override
	public class_2561 method_5476() {
		// No custom name is kept, so this is always the default name, unlike Minecraft.
		return method_17823();
	}

	@Override
	public class_1703 method_17357(int containerId, class_1661 inventory, class_1657 player) {
		// No lock check: Minecraft's returns null here for a locked container.
		return method_5465(containerId, inventory);
	}

	@Override
	public boolean method_5442() {
		return method_11282().stream().allMatch(class_1799::method_7960);
	}

	@Override
	public class_1799 method_5438(int slot) {
		return method_11282().get(slot);
	}

	@Override
	public class_1799 method_5434(int slot, int amount) {
		class_1799 removed = class_1262.method_5430(method_11282(), slot, amount);
		if (!removed.method_7960()) {
			method_5431();
		}
		return removed;
	}

	@Override
	public class_1799 method_5441(int slot) {
		return class_1262.method_5428(method_11282(), slot);
	}

	@Override
	public void method_5447(int slot, class_1799 stack) {
		method_11282().set(slot, stack);
		stack.method_58408(Math.min(method_5444(), stack.method_7914()));
		method_5431();
	}

	@Override
	public boolean method_5443(class_1657 player) {
		return class_1263.method_49105(this, player);
	}

	@Override
	public void method_5448() {
		method_11282().clear();
	}

	@Override
	public void method_66473(class_2338 pos, class_2680 state) {
		if (this.field_11863 != null) {
			class_1264.method_5451(this.field_11863, pos, this);
		}
	}
}
