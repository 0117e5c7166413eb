// Stand-in for Minecraft's GuiGraphics (class_332): draws fills, sprites, text, items and tooltips into a BufferedImage under a JOML pose.
package net.minecraft;

import java.awt.Color;
import java.awt.Composite;
import java.awt.Graphics2D;
import java.awt.geom.AffineTransform;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.concurrent.ConcurrentHashMap;
import javax.imageio.ImageIO;
import org.joml.Matrix3x2fStack;

public class class_332 {
	private static final Map<class_2960, Optional<BufferedImage>> SPRITES = new ConcurrentHashMap<>();
	private final BufferedImage target;
	private final Graphics2D graphics;
	private final Matrix3x2fStack pose = new Matrix3x2fStack(16);
	private Runnable tooltip;

	public class_332(BufferedImage target) {
		this.target = target;
		this.graphics = target.createGraphics();
	}

	public Matrix3x2fStack method_51448() {
		return this.pose;
	}

	/** The drawing surface under the current pose. */
	private Graphics2D surface() {
		this.graphics.setTransform(new AffineTransform(this.pose.m00, this.pose.m01, this.pose.m10, this.pose.m11,
				this.pose.m20, this.pose.m21));
		return this.graphics;
	}

	public void method_25294(int x1, int y1, int x2, int y2, int color) {
		Graphics2D surface = this.surface();
		surface.setColor(new Color(color, true));
		surface.fillRect(Math.min(x1, x2), Math.min(y1, y2), Math.abs(x2 - x1), Math.abs(y2 - y1));
	}

	/** Draws assets/<namespace>/textures/gui/sprites/<path>.png scaled to the box, or, when there is none, a flat grey picked from the id inside a darker frame. */
	public void method_52706(Composite pipeline, class_2960 sprite, int x, int y, int width, int height) {
		BufferedImage image = SPRITES.computeIfAbsent(sprite, class_332::load).orElse(null);
		if (image == null) {
			int grey = 0x50 + Math.floorMod(sprite.hashCode(), 0x60);
			this.method_25294(x, y, x + width, y + height, 0xFF000000 | (grey - 0x30) * 0x010101);
			this.method_25294(x + 1, y + 1, x + width - 1, y + height - 1, 0xFF000000 | grey * 0x010101);
			return;
		}
		Graphics2D surface = this.surface();
		Composite previous = surface.getComposite();
		surface.setComposite(pipeline);
		surface.drawImage(image, x, y, width, height, null);
		surface.setComposite(previous);
	}

	private static Optional<BufferedImage> load(class_2960 sprite) {
		String path = "assets/" + sprite.method_12836() + "/textures/gui/sprites/" + sprite.method_12832() + ".png";
		try (InputStream in = class_332.class.getClassLoader().getResourceAsStream(path)) {
			return in == null ? Optional.empty() : Optional.ofNullable(ImageIO.read(in));
		} catch (IOException exception) {
			throw new UncheckedIOException(exception);
		}
	}

	/** Draws the text with its top at y; the shadow is the colour at a quarter brightness, one pixel down and right. Returns the x after the text. */
	public int method_51433(class_327 font, String text, int x, int y, int color, boolean shadow) {
		Graphics2D surface = font.use(this.surface());
		if (shadow) {
			surface.setColor(new Color(color & 0xFF000000 | color >> 2 & 0x3F3F3F, true));
			surface.drawString(text, x + 1, y + 1 + class_327.BASELINE);
		}
		surface.setColor(new Color(color, true));
		surface.drawString(text, x, y + class_327.BASELINE);
		return x + font.method_1727(text) + (shadow ? 1 : 0);
	}

	public int method_51439(class_327 font, class_2561 text, int x, int y, int color, boolean shadow) {
		return this.method_51433(font, text.getString(), x, y, color, shadow);
	}

	public int method_51430(class_327 font, class_5481 text, int x, int y, int color, boolean shadow) {
		return this.method_51433(font, text.text(), x, y, color, shadow);
	}

	public void method_27534(class_327 font, class_2561 text, int centerX, int y, int color) {
		String string = text.getString();
		this.method_51433(font, string, centerX - font.method_1727(string) / 2, y, color, true);
	}

	/** An item as a 16x16 square coloured from its name, labelled with the name's initials. */
	public void method_51445(class_1799 stack, int x, int y) {
		if (stack.method_7960()) {
			return;
		}
		String name = stack.method_7964().getString();
		this.method_25294(x, y, x + 16, y + 16, Color.HSBtoRGB(Math.floorMod(name.hashCode(), 360) / 360F, 0.45F, 0.8F));
		List<String> words = Arrays.stream(name.split("[^\\p{L}\\p{N}]+")).filter(word -> !word.isEmpty()).toList();
		String label = words.size() > 1 ? "" + words.get(0).charAt(0) + words.get(1).charAt(0)
				: words.isEmpty() ? "?" : words.get(0).substring(0, Math.min(2, words.get(0).length()));
		this.method_51433(class_310.method_1551().field_1772, label, x + 1, y + 1, 0xFF000000, false);
	}

	/** The stack's count at the square's bottom right, unless it is one. */
	public void method_51431(class_327 font, class_1799 stack, int x, int y) {
		if (!stack.method_7960() && stack.method_7947() != 1) {
			String count = String.valueOf(stack.method_7947());
			this.method_51433(font, count, x + 17 - font.method_1727(count), y + 9, 0xFFFFFFFF, true);
		}
	}

	/** Queues the tooltip; it is drawn by renderDeferredTooltip after everything else, and a later one replaces it. */
	public void method_51438(class_327 font, class_2561 text, int x, int y) {
		this.queueTooltip(font, List.of(text::getString), x, y);
	}

	void queueTooltip(class_327 font, List<class_5481> lines, int x, int y) {
		this.tooltip = () -> {
			int width = lines.stream().mapToInt(font::method_30880).max().orElse(0);
			int height = lines.size() * (font.lineHeight + 1) - 2;
			int left = Math.max(4, Math.min(x + 12, this.target.getWidth() - width - 4));
			int top = Math.max(4, Math.min(y - 12, this.target.getHeight() - height - 4));
			this.method_25294(left - 3, top - 3, left + width + 3, top + height + 3, 0xF0100010);
			this.method_25294(left - 2, top - 2, left + width + 2, top + height + 2, 0xFF5000A0);
			this.method_25294(left - 1, top - 1, left + width + 1, top + height + 1, 0xF0100010);
			for (int line = 0; line < lines.size(); line++) {
				this.method_51430(font, lines.get(line), left, top + line * (font.lineHeight + 1), 0xFFFFFFFF, true);
			}
		};
	}

	/** Draws the queued tooltip, if any, over everything drawn so far. */
	void renderDeferredTooltip() {
		if (this.tooltip != null) {
			this.tooltip.run();
			this.tooltip = null;
		}
	}
}
