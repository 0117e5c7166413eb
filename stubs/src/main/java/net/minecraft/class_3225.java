// Stand-in for Minecraft's ServerPlayerGameMode (class_3225): the host's use of an item or a hand on a block, and mining a block.
package net.minecraft;

public class class_3225 {
	private final class_3222 player;

	public class_3225(class_3222 player) {
		this.player = player;
	}

	/** The block is used first; when it does not take the click, the stack's item is used on it. */
	public class_1269 method_14262(class_3222 player, class_1937 level, class_1799 stack, class_3965 hit) {
		class_2680 state = level.method_8320(hit.method_17777());
		class_1269 result = state.method_26204().method_55766(state, level, hit.method_17777(), player, hit);
		if (!(result instanceof class_1269.class_9858) || stack.method_7960()) {
			return result;
		}
		return stack.method_7909().method_7884(new class_1838(level, player, stack, hit));
	}

	/**
	 * Mines a block as a player holding the button does: the block breaks after as many server ticks
	 * as 1 over its breaking delta (at once in creative), then the block is replaced by air.
	 * Returns the ticks it took, or -1 when the block cannot be broken.
	 */
	public int mine(class_2338 pos) {
		class_3218 level = this.player.method_51469();
		class_2680 state = level.method_8320(pos);
		if (state.method_26215()) {
			return -1;
		}
		int ticks = 0;
		if (!this.player.method_31549().field_7477) {
			float delta = state.method_26165(this.player, level, pos);
			if (delta <= 0.0F) {
				return -1;
			}
			for (int needed = (int) Math.ceil(1.0 / delta); ticks < needed; ticks++) {
				level.method_8503().tick();
			}
		}
		level.method_8652(pos, class_2246.field_10124.method_9564(), 3);
		return ticks;
	}
}
