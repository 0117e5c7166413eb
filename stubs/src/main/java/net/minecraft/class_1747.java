// Stand-in for Minecraft's BlockItem (class_1747): places its block where the player aims.
package net.minecraft;

public class class_1747 extends class_1792 {
	private final class_2248 block;

	public class_1747(class_2248 block, class_1793 settings) {
		super(settings);
		this.block = block;
		BY_BLOCK.put(block, this);
	}

	public class_2248 method_7711() {
		return this.block;
	}

	@Override
	public class_1269 method_7884(class_1838 context) {
		return method_7712(new class_1750(context));
	}

	public class_1269 method_7712(class_1750 context) {
		if (!context.method_7716()) {
			return class_1269.field_5814;
		}
		class_2680 state = this.block.method_9605(context);
		class_1937 level = context.method_8045();
		if (state == null || !level.method_8652(context.method_8037(), state, 11)) {
			return class_1269.field_5814;
		}
		// Unlike Minecraft's BlockItem, this placement plays no sound, emits no game event and
		// fires no advancement trigger; it only sets the state, calls method_9567 and shrinks the
		// stack.
		this.block.method_9567(level, context.method_8037(), state, context.method_8036(), context.method_8041());
		context.method_8041().method_57008(1, context.method_8036());
		return class_1269.field_5812;
	}

	protected class_3414 method_19260(class_2680 state) {
		return state.method_26231().method_10598();
	}
}
