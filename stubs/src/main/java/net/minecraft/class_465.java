// Stand-in for Minecraft's AbstractContainerScreen (class_465): a menu's screen drawing its background, widgets, slots with their items and labels, and sending slot clicks to the game mode.
package net.minecraft;

public abstract class class_465<T extends class_1703> extends class_437 {
	protected int field_2792 = 176;
	protected int field_2779 = 166;
	protected int field_2776;
	protected int field_2800;
	protected final T field_2797;
	protected class_1735 field_2787;
	protected int field_25269;
	protected int field_25270;
	protected final class_2561 field_29347;

	public class_465(T menu, class_1661 inventory, class_2561 title) {
		super(title);
		this.field_2797 = menu;
		this.field_29347 = class_2561.method_43471("container.inventory");
		this.field_25269 = 8;
		this.field_25270 = this.field_2779 - 94;
	}

	/** Centres the image in the screen. */
	@Override
	protected void method_25426() {
		this.field_2776 = (this.width - this.field_2792) / 2;
		this.field_2800 = (this.height - this.field_2779) / 2;
	}

	@Override
	public void tick() {
		this.method_37432();
	}

	protected void method_37432() {
	}

	/** Order: dimmed world and image background, widgets, slot items (the hovered slot lit), then labels relative to the image, and the carried stack at the pointer. */
	@Override
	public void method_25394(class_332 graphics, int mouseX, int mouseY, float partialTick) {
		this.field_2787 = this.slotAt(mouseX, mouseY);
		super.method_25394(graphics, mouseX, mouseY, partialTick);
		for (class_1735 slot : this.field_2797.field_7761) {
			if (slot.method_7682()) {
				int x = this.field_2776 + slot.field_7873;
				int y = this.field_2800 + slot.field_7872;
				graphics.method_51445(slot.method_7677(), x, y);
				graphics.method_51431(this.field_22793, slot.method_7677(), x, y);
				if (slot == this.field_2787) {
					graphics.method_25294(x, y, x + 16, y + 16, 0x80FFFFFF);
				}
			}
		}
		graphics.method_51448().pushMatrix();
		graphics.method_51448().translate(this.field_2776, this.field_2800);
		this.method_2388(graphics, mouseX, mouseY);
		graphics.method_51448().popMatrix();
		class_1799 carried = this.field_2797.method_34255();
		graphics.method_51445(carried, mouseX - 8, mouseY - 8);
		graphics.method_51431(this.field_22793, carried, mouseX - 8, mouseY - 8);
	}

	@Override
	public void renderBackground(class_332 graphics, int mouseX, int mouseY, float partialTick) {
		super.renderBackground(graphics, mouseX, mouseY, partialTick);
		this.method_2389(graphics, partialTick, mouseX, mouseY);
	}

	protected abstract void method_2389(class_332 graphics, float partialTick, int mouseX, int mouseY);

	/** The title and the player inventory title, relative to the image. */
	protected void method_2388(class_332 graphics, int mouseX, int mouseY) {
		graphics.method_51439(this.field_22793, this.title, 8, 6, 0xFF404040, false);
		graphics.method_51439(this.field_22793, this.field_29347, this.field_25269, this.field_25270, 0xFF404040, false);
	}

	/** The hovered slot's item name as a tooltip, while nothing is carried. */
	protected void method_2380(class_332 graphics, int mouseX, int mouseY) {
		if (this.field_2787 != null && !this.field_2787.method_7677().method_7960() && this.field_2797.method_34255().method_7960()) {
			graphics.method_51438(this.field_22793, this.field_2787.method_7677().method_7964(), mouseX, mouseY);
		}
	}

	/** The active slot whose 16x16 square, widened by a pixel each way, holds the point. */
	private class_1735 slotAt(double mouseX, double mouseY) {
		for (class_1735 slot : this.field_2797.field_7761) {
			double x = mouseX - this.field_2776 - slot.field_7873;
			double y = mouseY - this.field_2800 - slot.field_7872;
			if (slot.method_7682() && x >= -1 && x < 17 && y >= -1 && y < 17) {
				return slot;
			}
		}
		return null;
	}

	/** Widgets first; otherwise a left or right click on a slot picks up or places, or moves the stack across when shift is held. */
	@Override
	public boolean method_25402(class_11909 event, boolean doubleClick) {
		if (super.method_25402(event, doubleClick)) {
			return true;
		}
		class_1735 slot = this.slotAt(event.comp_4798(), event.comp_4799());
		if (slot == null || event.method_74245() > 1) {
			return false;
		}
		this.field_22787.field_1761.method_2906(this.field_2797.field_7763, slot.field_7874, event.method_74245(),
				event.shift() ? class_1713.field_7794 : class_1713.field_7790, this.field_22787.field_1724);
		return true;
	}

	/** Escape or the inventory key closes the menu; a hotbar key swaps the hovered slot with that hotbar slot. */
	@Override
	public boolean method_25404(class_11908 event) {
		if (super.method_25404(event)) {
			return true;
		}
		if (this.field_22787.field_1690.field_1822.method_1417(event)) {
			this.onClose();
			return true;
		}
		for (int index = 0; index < 9 && this.field_2787 != null; index++) {
			if (this.field_22787.field_1690.field_1852[index].method_1417(event)) {
				this.field_22787.field_1761.method_2906(this.field_2797.field_7763, this.field_2787.field_7874, index, class_1713.field_7791, this.field_22787.field_1724);
				return true;
			}
		}
		return false;
	}

	@Override
	public void onClose() {
		this.field_22787.field_1724.method_7346();
	}
}
