// Stand-in for Minecraft's StructureProcessor (class_3491): decides which template blocks are placed.
package net.minecraft;

public abstract class class_3491 {
	/** Whether this template block is placed. */
	protected abstract boolean keeps(class_3499.class_3501 info);
}
