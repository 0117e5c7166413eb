// Stand-in for Minecraft's FluidState (class_3610): the fluid in a block.
package net.minecraft;

public final class class_3610 {
	private final class_3611 fluid;

	class_3610(class_3611 fluid) {
		this.fluid = fluid;
	}

	public class_3611 method_15772() {
		return this.fluid;
	}

	public boolean method_15769() {
		return this.fluid == class_3612.field_15906;
	}

	public boolean method_15767(class_6862<class_3611> tag) {
		return tag.contains(class_7923.field_41173.method_10221(this.fluid));
	}
}
