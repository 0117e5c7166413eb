// Stand-in for Minecraft's AbstractButton (class_4264): a widget pressed by a click; its subclass draws its contents.
package net.minecraft;

public abstract class class_4264 extends class_339 {
	public class_4264(int x, int y, int width, int height, class_2561 message) {
		super(x, y, width, height, message);
	}

	public abstract void onPress();

	@Override
	protected void onClick(class_11909 event) {
		this.onPress();
	}

	@Override
	protected void renderWidget(class_332 graphics, int mouseX, int mouseY, float partialTick) {
		this.method_75752(graphics, mouseX, mouseY, partialTick);
	}

	protected abstract void method_75752(class_332 graphics, int mouseX, int mouseY, float partialTick);
}
