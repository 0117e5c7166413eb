// Stand-in for Minecraft's Abilities (class_1656): creative mode and whether the player may build.
package net.minecraft;

public class class_1656 {
	public boolean field_7477;
	public boolean field_7476 = true;
}
