// Stand-in for Minecraft's AbstractWidget (class_339): a box on a screen with a message, active and visible flags, focus, hover and a tooltip.
package net.minecraft;

public abstract class class_339 implements class_364, class_4068 {
	private int x;
	private int y;
	protected int width;
	protected int height;
	private class_2561 message;
	public boolean field_22763 = true;
	public boolean field_22764 = true;
	protected boolean isHovered;
	private boolean focused;
	private class_7919 tooltip;

	public class_339(int x, int y, int width, int height, class_2561 message) {
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
		this.message = message;
	}

	/** Draws the widget when visible, then queues its tooltip while the mouse is over it. */
	@Override
	public final void method_25394(class_332 graphics, int mouseX, int mouseY, float partialTick) {
		if (!this.field_22764) {
			return;
		}
		this.isHovered = this.isMouseOver(mouseX, mouseY);
		this.renderWidget(graphics, mouseX, mouseY, partialTick);
		if (this.isHovered && this.tooltip != null) {
			class_327 font = class_310.method_1551().field_1772;
			graphics.queueTooltip(font, this.tooltip.lines(font), mouseX, mouseY);
		}
	}

	protected abstract void renderWidget(class_332 graphics, int mouseX, int mouseY, float partialTick);

	/** A left click inside an active, visible widget is used by it. */
	@Override
	public boolean method_25402(class_11909 event, boolean doubleClick) {
		if (this.field_22763 && this.field_22764 && event.method_74245() == 0
				&& this.isMouseOver(event.comp_4798(), event.comp_4799())) {
			this.onClick(event);
			return true;
		}
		return false;
	}

	protected void onClick(class_11909 event) {
	}

	@Override
	public boolean isMouseOver(double mouseX, double mouseY) {
		return this.field_22764 && mouseX >= this.x && mouseY >= this.y && mouseX < this.x + this.width
				&& mouseY < this.y + this.height;
	}

	public int method_46426() {
		return this.x;
	}

	public int method_46427() {
		return this.y;
	}

	public int method_25368() {
		return this.width;
	}

	public int method_25364() {
		return this.height;
	}

	public int method_55442() {
		return this.x + this.width;
	}

	public int method_55443() {
		return this.y + this.height;
	}

	public class_2561 method_25369() {
		return this.message;
	}

	public void method_25355(class_2561 message) {
		this.message = message;
	}

	public boolean method_25367() {
		return this.isHovered || this.focused;
	}

	public void method_47400(class_7919 tooltip) {
		this.tooltip = tooltip;
	}

	@Override
	public void method_25365(boolean focused) {
		this.focused = focused;
	}

	public boolean isFocused() {
		return this.focused;
	}
}
