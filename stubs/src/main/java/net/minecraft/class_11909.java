// Stand-in for Minecraft's MouseButtonEvent (class_11909): where a mouse button went down or up, which one, and whether shift was held.
package net.minecraft;

public record class_11909(double comp_4798, double comp_4799, int button, boolean shift) {
	public int method_74245() {
		return this.button;
	}
}
