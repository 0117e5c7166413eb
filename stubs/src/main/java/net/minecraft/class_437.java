// Stand-in for Minecraft's Screen (class_437): widgets added at init, drawn over a dimmed background, and handed mouse, key and typed-character events.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public abstract class class_437 implements class_364, class_4068 {
	protected final class_2561 title;
	protected class_310 field_22787;
	protected class_327 field_22793;
	public int width;
	public int height;
	private final List<class_364> children = new ArrayList<>();
	private final List<class_4068> renderables = new ArrayList<>();
	private class_364 focused;
	private boolean dragging;

	protected class_437(class_2561 title) {
		this.title = title;
	}

	/** Opens the screen at a size: clears the widgets and builds them again in init. */
	public void method_25423(class_310 minecraft, int width, int height) {
		this.field_22787 = minecraft;
		this.field_22793 = minecraft.field_1772;
		this.width = width;
		this.height = height;
		this.children.clear();
		this.renderables.clear();
		this.focused = null;
		this.method_25426();
	}

	protected void method_25426() {
	}

	protected <T extends class_364 & class_4068> T method_37063(T widget) {
		this.children.add(widget);
		this.renderables.add(widget);
		return widget;
	}

	public void tick() {
	}

	public void method_25432() {
	}

	/** Closes this screen; Escape does this. */
	public void onClose() {
		this.field_22787.method_1507(null);
	}

	@Override
	public void method_25394(class_332 graphics, int mouseX, int mouseY, float partialTick) {
		this.renderBackground(graphics, mouseX, mouseY, partialTick);
		for (class_4068 renderable : this.renderables) {
			renderable.method_25394(graphics, mouseX, mouseY, partialTick);
		}
	}

	/** Dims whatever lies behind the screen. */
	public void renderBackground(class_332 graphics, int mouseX, int mouseY, float partialTick) {
		graphics.method_25294(0, 0, this.width, this.height, 0xC0101010);
	}

	/** Moves focus to the listener (or to none), telling the old and the new one. */
	public void method_25395(class_364 listener) {
		if (this.focused != null) {
			this.focused.method_25365(false);
		}
		this.focused = listener;
		if (listener != null) {
			listener.method_25365(true);
		}
	}

	/** The first widget that uses the click gets the focus; a left click starts a drag for it. */
	@Override
	public boolean method_25402(class_11909 event, boolean doubleClick) {
		for (class_364 child : this.children) {
			if (child.method_25402(event, doubleClick)) {
				this.method_25395(child);
				this.dragging = event.method_74245() == 0;
				return true;
			}
		}
		return false;
	}

	@Override
	public boolean method_25406(class_11909 event) {
		this.dragging = false;
		return this.focused != null && this.focused.method_25406(event);
	}

	@Override
	public boolean method_25403(class_11909 event, double dragX, double dragY) {
		return this.dragging && this.focused != null && this.focused.method_25403(event, dragX, dragY);
	}

	@Override
	public boolean method_25401(double mouseX, double mouseY, double deltaX, double deltaY) {
		for (class_364 child : this.children) {
			if (child.isMouseOver(mouseX, mouseY) && child.method_25401(mouseX, mouseY, deltaX, deltaY)) {
				return true;
			}
		}
		return false;
	}

	/** Escape (GLFW 256) closes the screen; other keys go to the focused widget. */
	@Override
	public boolean method_25404(class_11908 event) {
		if (event.comp_4795() == 256) {
			this.onClose();
			return true;
		}
		return this.focused != null && this.focused.method_25404(event);
	}

	@Override
	public boolean charTyped(char character) {
		return this.focused != null && this.focused.charTyped(character);
	}
}
