// Stand-in for Minecraft's SoundType (class_2498): volume, pitch and the place sound.
package net.minecraft;

public class class_2498 {
	public static final class_2498 field_11547 = new class_2498(1.0F, 1.0F, "block.wood.place");
	public static final class_2498 field_11544 = new class_2498(1.0F, 1.0F, "block.stone.place");
	private final float volume;
	private final float pitch;
	/**
	 * Only the place sound; Minecraft's also has break, step, hit and fall sounds.
	 */
	private final class_3414 placeSound;

	public class_2498(float volume, float pitch, String placeSound) {
		this.volume = volume;
		this.pitch = pitch;
		this.placeSound = new class_3414(class_2960.method_60656(placeSound));
	}

	public float method_10597() {
		return this.volume;
	}

	public float method_10599() {
		return this.pitch;
	}

	public class_3414 method_10598() {
		return this.placeSound;
	}
}
