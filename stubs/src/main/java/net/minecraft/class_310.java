// Stand-in for Minecraft's Minecraft client (class_310): the client player, its connection, the open screen, font and options, and the host's mouse, keyboard and screenshot calls.
package net.minecraft;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import javax.imageio.ImageIO;

public class class_310 {
	private static final int WINDOW_WIDTH = 640;
	private static final int WINDOW_HEIGHT = 400;
	private static class_310 instance;
	/** The client's player, set when the client joins a server through the loopback connection. */
	public class_746 field_1724;
	public class_636 field_1761;
	public class_437 field_1755;
	public final class_327 field_1772 = new class_327();
	public final class_315 field_1690 = new class_315();
	/** Where the pointer was last put by a click, drag, release or scroll; screens draw hover and tooltips from it. */
	private double mouseX = -1;
	private double mouseY = -1;

	public static class_310 method_1551() {
		if (instance == null) {
			instance = new class_310();
		}
		return instance;
	}

	/** Closes the open screen, if any, and opens this one (or none) at the window's size. */
	public void method_1507(class_437 screen) {
		if (this.field_1755 != null) {
			this.field_1755.method_25432();
		}
		this.field_1755 = screen;
		if (screen != null) {
			screen.method_25423(this, WINDOW_WIDTH, WINDOW_HEIGHT);
		}
	}

	/** Host: one client tick of the open screen. */
	public void tickScreen() {
		if (this.field_1755 != null) {
			this.field_1755.tick();
		}
	}

	/** Host: presses a mouse button (0 left, 1 right) at a point of the window; answers whether the screen used it. */
	public boolean clickMouse(double x, double y, int button, boolean shift) {
		this.mouseX = x;
		this.mouseY = y;
		return this.field_1755 != null && this.field_1755.method_25402(new class_11909(x, y, button, shift), false);
	}

	/** Host: moves the pointer to a point with the button held. */
	public boolean dragMouse(double x, double y, int button) {
		double dragX = x - this.mouseX;
		double dragY = y - this.mouseY;
		this.mouseX = x;
		this.mouseY = y;
		return this.field_1755 != null && this.field_1755.method_25403(new class_11909(x, y, button, false), dragX, dragY);
	}

	/** Host: lets go of the button at a point. */
	public boolean releaseMouse(double x, double y, int button) {
		this.mouseX = x;
		this.mouseY = y;
		return this.field_1755 != null && this.field_1755.method_25406(new class_11909(x, y, button, false));
	}

	/** Host: turns the wheel at a point; a positive amount scrolls up. */
	public boolean scrollMouse(double x, double y, double amount) {
		this.mouseX = x;
		this.mouseY = y;
		return this.field_1755 != null && this.field_1755.method_25401(x, y, 0, amount);
	}

	/** Host: presses a key by its GLFW code (256 Escape, 257 Enter, 259 Backspace, 69 E). */
	public boolean pressKey(int key) {
		return this.field_1755 != null && this.field_1755.method_25404(new class_11908(key));
	}

	/** Host: types each character of the text. */
	public void typeText(String text) {
		for (char character : text.toCharArray()) {
			if (this.field_1755 != null) {
				this.field_1755.charTyped(character);
			}
		}
	}

	/** Host: draws the open screen, with the pointer where it was last put, into a window-sized image and writes it as a PNG. */
	public void writeScreenshot(Path path) throws IOException {
		BufferedImage image = new BufferedImage(WINDOW_WIDTH, WINDOW_HEIGHT, BufferedImage.TYPE_INT_RGB);
		class_332 graphics = new class_332(image);
		graphics.method_25294(0, 0, WINDOW_WIDTH, WINDOW_HEIGHT, 0xFF6D8FB8);
		if (this.field_1755 != null) {
			this.field_1755.method_25394(graphics, (int) Math.floor(this.mouseX), (int) Math.floor(this.mouseY), 0);
			graphics.renderDeferredTooltip();
		}
		if (path.getParent() != null) {
			Files.createDirectories(path.getParent());
		}
		ImageIO.write(image, "png", path.toFile());
	}
}
