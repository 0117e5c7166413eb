// Stand-in for Minecraft's SavedData (class_18): data saved with the world when it is dirty.
package net.minecraft;

public abstract class class_18 {
	private boolean dirty;

	public void method_80() {
		method_78(true);
	}

	public void method_78(boolean dirty) {
		this.dirty = dirty;
	}

	public boolean method_79() {
		return this.dirty;
	}
}
