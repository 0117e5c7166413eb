// Stand-in for Minecraft's Font (class_327): measures and wraps text with the same AWT font GuiGraphics draws it with.
package net.minecraft;

import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.List;

public class class_327 {
	/** Pixels from one line's top to the next; text sits on a baseline 7 below its top, as the game's glyphs do. */
	public final int lineHeight = 9;
	static final int BASELINE = 7;
	private final Font font = new Font(Font.SANS_SERIF, Font.PLAIN, 10);
	private final FontMetrics metrics;

	public class_327() {
		Graphics2D graphics = new BufferedImage(1, 1, BufferedImage.TYPE_INT_ARGB).createGraphics();
		this.metrics = this.use(graphics).getFontMetrics();
		graphics.dispose();
	}

	/** Sets this font and its hints on a drawing surface, so drawn text is as wide as it was measured. */
	Graphics2D use(Graphics2D graphics) {
		graphics.setFont(this.font);
		graphics.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
		graphics.setRenderingHint(RenderingHints.KEY_FRACTIONALMETRICS, RenderingHints.VALUE_FRACTIONALMETRICS_OFF);
		return graphics;
	}

	public int method_1727(String text) {
		return this.metrics.stringWidth(text);
	}

	public int method_27525(class_5348 text) {
		return this.method_1727(text.getString());
	}

	public int method_30880(class_5481 text) {
		return this.method_1727(text.text());
	}

	/** The longest start of the text that fits in the width. */
	public String method_27523(String text, int maxWidth) {
		int end = 0;
		while (end < text.length() && this.method_1727(text.substring(0, end + 1)) <= maxWidth) {
			end++;
		}
		return text.substring(0, end);
	}

	/** Breaks the text into lines no wider than the width: at newlines, then between words, then inside a word too long for a line. */
	public List<class_5481> method_1728(class_5348 text, int maxWidth) {
		List<class_5481> lines = new ArrayList<>();
		for (String paragraph : text.getString().split("\n", -1)) {
			String line = "";
			for (String word : paragraph.split(" ", -1)) {
				String joined = line.isEmpty() ? word : line + " " + word;
				if (this.method_1727(joined) <= maxWidth) {
					line = joined;
					continue;
				}
				if (!line.isEmpty()) {
					lines.add(sequence(line));
				}
				line = word;
				while (line.length() > 1 && this.method_1727(line) > maxWidth) {
					String head = this.method_27523(line, maxWidth);
					head = head.isEmpty() ? line.substring(0, 1) : head;
					lines.add(sequence(head));
					line = line.substring(head.length());
				}
			}
			lines.add(sequence(line));
		}
		return lines;
	}

	private static class_5481 sequence(String line) {
		return () -> line;
	}
}
