// Stand-in for Minecraft's ItemEntity (class_1542): a dropped stack lying in the level.
package net.minecraft;

public class class_1542 extends class_1297 {
	private final class_1799 stack;

	public class_1542(class_1937 level, double x, double y, double z, class_1799 stack) {
		super(level);
		this.stack = stack;
		method_5814(x, y, z);
	}

	public class_1799 method_6983() {
		return this.stack;
	}

	@Override
	public class_4048 method_18377(class_4050 pose) {
		return new class_4048(0.25F, 0.25F);
	}
}
