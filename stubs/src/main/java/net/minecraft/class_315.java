// Stand-in for Minecraft's Options (class_315): the key bindings the screens read.
package net.minecraft;

public class class_315 {
	/** The inventory key, GLFW 69 ('E') as in the game's defaults. */
	public final class_304 field_1822 = new class_304("key.inventory", 69);
}
