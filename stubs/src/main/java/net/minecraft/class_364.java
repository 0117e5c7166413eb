// Stand-in for Minecraft's GuiEventListener (class_364): mouse, key and typed-character events, each answering whether it was used.
package net.minecraft;

public interface class_364 {
	default boolean method_25402(class_11909 event, boolean doubleClick) {
		return false;
	}

	default boolean method_25406(class_11909 event) {
		return false;
	}

	default boolean method_25403(class_11909 event, double dragX, double dragY) {
		return false;
	}

	default boolean method_25401(double mouseX, double mouseY, double deltaX, double deltaY) {
		return false;
	}

	default boolean method_25404(class_11908 event) {
		return false;
	}

	/** A typed character (the game passes a CharacterEvent, which src/ never names). */
	default boolean charTyped(char character) {
		return false;
	}

	default boolean isMouseOver(double mouseX, double mouseY) {
		return false;
	}

	default void method_25365(boolean focused) {
	}
}
