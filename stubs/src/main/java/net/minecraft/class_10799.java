// Stand-in for Minecraft's RenderPipelines (class_10799): a pipeline here is the AWT compositing rule a sprite is drawn with.
package net.minecraft;

import java.awt.AlphaComposite;
import java.awt.Composite;

public final class class_10799 {
	/** Textured GUI quads blended over what is already drawn. */
	public static final Composite field_56883 = AlphaComposite.SrcOver;

	private class_10799() {
	}
}
