/*
 * Button that draws its own look: the mod's "button" sprite stretched over its bounds, a dark veil
 * when field_22763 is false or a faint inset highlight when hovered, then centred text in a
 * settable color. Inactive text falls back to a fixed grey.
 */
package io.github.calletec.colombustrade.client;

import io.github.calletec.colombustrade.ColombusTrade;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_10799;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_4185;

@Environment(EnvType.CLIENT)
class OutpostButton extends class_4185 {
	private static final class_2960 BUTTON_SPRITE = class_2960.method_60655(
			ColombusTrade.MOD_ID,
			"button"
	);

	/**
	 * ARGB text color, opaque near-black by default; it is used only while field_22763 is true.
	 */
	private int activeTextColor = 0xFF202020;

	OutpostButton(
			int x,
			int y,
			int width,
			int height,
			class_2561 message,
			class_4185.class_4241 onPress
	) {
		super(x, y, width, height, message, onPress, field_40754);
	}

	void setActiveTextColor(int activeTextColor) {
		this.activeTextColor = activeTextColor;
	}

	@Override
	protected void method_75752(class_332 guiGraphics, int mouseX, int mouseY, float partialTick) {
		guiGraphics.method_52706(
				class_10799.field_56883,
				BUTTON_SPRITE,
				this.method_46426(),
				this.method_46427(),
				this.method_25368(),
				this.method_25364()
		);
		// The sprite is drawn first so both overlay fills land on top of it.
		if (!this.field_22763) {
			guiGraphics.method_25294(
					this.method_46426(),
					this.method_46427(),
					this.method_55442(),
					this.method_55443(),
					0x70000000
			);
		} else if (this.method_25367()) {
			// The hover fill is inset by 2 on every edge, so a 20-wide button gets a 16-wide
			// highlight.
			guiGraphics.method_25294(
					this.method_46426() + 2,
					this.method_46427() + 2,
					this.method_55442() - 2,
					this.method_55443() - 2,
					0x24FFFFFF
			);
		}
		int textColor = this.field_22763 ? this.activeTextColor : 0xFF777777;
		// The text x is the button's centre and y is offset by (height - 8) / 2, so a 20-high
		// button places the text 6 pixels below its top.
		guiGraphics.method_27534(
				class_310.method_1551().field_1772,
				this.method_25369(),
				this.method_46426() + this.method_25368() / 2,
				this.method_46427() + (this.method_25364() - 8) / 2,
				textColor
		);
	}
}
