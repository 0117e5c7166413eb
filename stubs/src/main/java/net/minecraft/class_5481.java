// Stand-in for Minecraft's FormattedCharSequence (class_5481): one line of text ready to draw, as Font wraps it.
package net.minecraft;

@FunctionalInterface
public interface class_5481 {
	String text();
}
