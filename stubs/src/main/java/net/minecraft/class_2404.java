// Stand-in for Minecraft's LiquidBlock (class_2404): a block holding a source of its fluid.
package net.minecraft;

public class class_2404 extends class_2248 {
	private final class_3611 fluid;

	public class_2404(class_3611 fluid, class_2251 settings) {
		super(settings.method_9634().method_51371().method_9632(100.0F));
		this.fluid = fluid;
	}

	public class_3611 fluid() {
		return this.fluid;
	}

	@Override
	protected class_265 method_9530(class_2680 state, class_1922 level, class_2338 pos, class_3726 context) {
		return class_265.EMPTY;
	}
}
