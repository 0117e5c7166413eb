// Stand-in for Minecraft's CriteriaTriggers (class_174): the placed-block trigger.
package net.minecraft;

public final class class_174 {
	public static final class_4711 field_1191 = new class_4711();

	private class_174() {
	}
}
