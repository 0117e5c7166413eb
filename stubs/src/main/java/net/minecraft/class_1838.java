// Stand-in for Minecraft's UseOnContext (class_1838): who uses which stack on which block face.
package net.minecraft;

/**
 * Carries no hand, unlike Minecraft's UseOnContext, so code here cannot tell the main hand from
 * the off hand.
 */
public class class_1838 {
	private final class_1937 level;
	private final class_1657 player;
	private final class_1799 stack;
	private final class_3965 hit;

	public class_1838(class_1937 level, class_1657 player, class_1799 stack, class_3965 hit) {
		this.level = level;
		this.player = player;
		this.stack = stack;
		this.hit = hit;
	}

	public class_2338 method_8037() {
		return this.hit.method_17777();
	}

	public class_2350 method_8038() {
		return this.hit.method_17780();
	}

	public class_1657 method_8036() {
		return this.player;
	}

	public class_1799 method_8041() {
		return this.stack;
	}

	public class_1937 method_8045() {
		return this.level;
	}

	protected class_3965 method_30344() {
		return this.hit;
	}

	public class_2350 method_8042() {
		return this.player == null ? class_2350.field_11043 : class_2350.method_10150(this.player.method_36454());
	}
}
