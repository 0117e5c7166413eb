// Stand-in for Minecraft's BlockPlaceContext (class_1750): the aimed block if it can be replaced, else the cell in front of the face.
package net.minecraft;

public class class_1750 extends class_1838 {
	private final class_2338 placePos;
	private final boolean replaceClicked;

	public class_1750(class_1838 context) {
		super(context.method_8045(), context.method_8036(), context.method_8041(), context.method_30344());
		class_2338 clicked = context.method_8037();
		this.replaceClicked = context.method_8045().method_8320(clicked).method_26204().isReplaceable();
		this.placePos = this.replaceClicked ? clicked : clicked.method_10093(context.method_8038());
	}

	@Override
	public class_2338 method_8037() {
		return this.placePos;
	}

	public boolean method_7716() {
		return this.replaceClicked || method_8045().method_8320(this.placePos).method_26204().isReplaceable();
	}
}
