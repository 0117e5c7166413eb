// Stand-in for Minecraft's Tooltip (class_7919): a widget's hover text, wrapped to 170 pixels when shown.
package net.minecraft;

import java.util.List;

public final class class_7919 {
	private final class_2561 message;

	private class_7919(class_2561 message) {
		this.message = message;
	}

	public static class_7919 method_47407(class_2561 message) {
		return new class_7919(message);
	}

	List<class_5481> lines(class_327 font) {
		return font.method_1728(this.message, 170);
	}
}
