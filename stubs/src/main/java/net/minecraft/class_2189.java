// Stand-in for Minecraft's AirBlock (class_2189).
package net.minecraft;

public class class_2189 extends class_2248 {
	public class_2189(class_2251 settings) {
		super(settings.method_9634().method_51371());
	}

	@Override
	protected class_265 method_9530(class_2680 state, class_1922 level, class_2338 pos, class_3726 context) {
		return class_265.EMPTY;
	}
}
