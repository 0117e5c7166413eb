// Stand-in for Minecraft's Containers (class_1264): drops stacks into the level as item entities.
package net.minecraft;

public final class class_1264 {
	private class_1264() {
	}

	public static void method_5449(class_1937 level, double x, double y, double z, class_1799 stack) {
		if (!stack.method_7960()) {
			level.method_8649(new class_1542(level, x + 0.5, y + 0.5, z + 0.5, stack.method_7972()));
			stack.method_7939(0);
		}
	}

	public static void method_5451(class_1937 level, class_2338 pos, class_1263 container) {
		for (int slot = 0; slot < container.method_5439(); slot++) {
			method_5449(level, pos.method_10263(), pos.method_10264(), pos.method_10260(), container.method_5438(slot));
		}
	}
}
