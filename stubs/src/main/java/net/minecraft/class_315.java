// Stand-in for Minecraft's Options (class_315): the key bindings the screens read.
package net.minecraft;

public class class_315 {
	/** The inventory key, GLFW 69 ('E') as in the game's defaults. */
	public final class_304 field_1822 = new class_304("key.inventory", 69);
	/** The hotbar keys, GLFW 49 to 57 ('1' to '9'). */
	public final class_304[] field_1852 = new class_304[9];

	public class_315() {
		for (int index = 0; index < 9; index++) {
			this.field_1852[index] = new class_304("key.hotbar." + (index + 1), 49 + index);
		}
	}
}
