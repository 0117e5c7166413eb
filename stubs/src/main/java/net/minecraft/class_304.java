// Stand-in for Minecraft's KeyMapping (class_304): a named action bound to one GLFW key.
package net.minecraft;

public class class_304 {
	private final String name;
	private final int key;

	public class_304(String name, int key) {
		this.name = name;
		this.key = key;
	}

	public boolean method_1417(class_11908 event) {
		return event.comp_4795() == this.key;
	}

	@Override
	public String toString() {
		return this.name;
	}
}
