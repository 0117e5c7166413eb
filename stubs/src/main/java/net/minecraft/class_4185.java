// Stand-in for Minecraft's Button (class_4185): a button that runs its press action; drawn by default as a plain box with its centred label.
package net.minecraft;

import java.util.function.Supplier;

public class class_4185 extends class_4264 {
	protected static final class_7841 field_40754 = Supplier::get;
	protected final class_4241 onPress;

	protected class_4185(int x, int y, int width, int height, class_2561 message, class_4241 onPress, class_7841 narration) {
		super(x, y, width, height, message);
		this.onPress = onPress;
	}

	@Override
	public void onPress() {
		this.onPress.onPress(this);
	}

	@Override
	protected void method_75752(class_332 graphics, int mouseX, int mouseY, float partialTick) {
		int x = this.method_46426();
		int y = this.method_46427();
		graphics.method_25294(x, y, this.method_55442(), this.method_55443(), this.method_25367() ? 0xFFFFFFFF : 0xFF000000);
		graphics.method_25294(x + 1, y + 1, this.method_55442() - 1, this.method_55443() - 1,
				this.field_22763 ? 0xFF6F6F6F : 0xFF3A3A3A);
		graphics.method_27534(class_310.method_1551().field_1772, this.method_25369(), x + this.width / 2,
				y + (this.height - 8) / 2, this.field_22763 ? 0xFFFFFFFF : 0xFFA0A0A0);
	}

	public interface class_4241 {
		void onPress(class_4185 button);
	}

	/** Builds what a screen reader says for the button from its default text. */
	public interface class_7841 {
		class_5250 createNarrationMessage(Supplier<class_5250> defaultNarration);
	}
}
