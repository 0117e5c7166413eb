// Stand-in for Minecraft's Bootstrap (class_2966): registers the vanilla content before anything reads the registries.
package net.minecraft;

public final class class_2966 {
	private class_2966() {
	}

	public static void method_12851() {
		class_3612.field_15906.method_15785();
		class_2246.field_10124.method_9564();
		class_1802.field_8162.method_7882();
	}
}
