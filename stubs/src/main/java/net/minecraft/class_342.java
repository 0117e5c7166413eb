// Stand-in for Minecraft's EditBox (class_342): a one-line text field that takes typed characters and Backspace while focused and visible.
package net.minecraft;

public class class_342 extends class_339 {
	private final class_327 font;
	private String value = "";
	private int maxLength = 32;

	public class_342(class_327 font, int x, int y, int width, int height, class_2561 message) {
		super(x, y, width, height, message);
		this.font = font;
	}

	public void method_1880(int maxLength) {
		this.maxLength = maxLength;
		this.method_1852(this.value);
	}

	public void method_1852(String value) {
		this.value = value.length() > this.maxLength ? value.substring(0, this.maxLength) : value;
	}

	public String method_1882() {
		return this.value;
	}

	private boolean takesInput() {
		return this.field_22764 && this.isFocused();
	}

	@Override
	public boolean charTyped(char character) {
		if (!this.takesInput() || Character.isISOControl(character) || character == '§') {
			return false;
		}
		if (this.value.length() < this.maxLength) {
			this.value += character;
		}
		return true;
	}

	/** Backspace (GLFW 259) deletes the last character. */
	@Override
	public boolean method_25404(class_11908 event) {
		if (!this.takesInput() || event.comp_4795() != 259) {
			return false;
		}
		if (!this.value.isEmpty()) {
			this.value = this.value.substring(0, this.value.length() - 1);
		}
		return true;
	}

	/** A black box with a grey frame (white when focused) showing the end of the text and, when focused, a cursor. */
	@Override
	protected void renderWidget(class_332 graphics, int mouseX, int mouseY, float partialTick) {
		int x = this.method_46426();
		int y = this.method_46427();
		graphics.method_25294(x, y, this.method_55442(), this.method_55443(), this.isFocused() ? 0xFFFFFFFF : 0xFFA0A0A0);
		graphics.method_25294(x + 1, y + 1, this.method_55442() - 1, this.method_55443() - 1, 0xFF000000);
		String shown = this.value + (this.isFocused() ? "_" : "");
		while (!shown.isEmpty() && this.font.method_1727(shown) > this.width - 8) {
			shown = shown.substring(1);
		}
		graphics.method_51433(this.font, shown, x + 4, y + (this.height - 8) / 2, 0xFFE0E0E0, true);
	}
}
