// Stand-in for Minecraft's KeyEvent (class_11908): a pressed key by its GLFW code.
package net.minecraft;

public record class_11908(int comp_4795) {
}
