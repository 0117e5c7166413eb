// Stand-in for Minecraft's Blocks (class_2246): the handful of vanilla blocks the world and the mod need.
package net.minecraft;

import java.util.function.Function;

public final class class_2246 {
	public static final class_2248 field_10124 = register("air", class_2189::new, class_4970.class_2251.method_9637());
	public static final class_2248 field_10340 = register("stone", class_2248::new, class_4970.class_2251.method_9637().method_9632(1.5F));
	/**
	 * Grass, sand and gravel are plain blocks here: grass does not spread and sand and gravel do
	 * not fall as they do in Minecraft.
	 */
	public static final class_2248 field_10219 = register("grass_block", class_2248::new, class_4970.class_2251.method_9637().method_9632(0.6F));
	public static final class_2248 field_10566 = register("dirt", class_2248::new, class_4970.class_2251.method_9637().method_9632(0.5F));
	public static final class_2248 field_10102 = register("sand", class_2248::new, class_4970.class_2251.method_9637().method_9632(0.5F));
	public static final class_2248 field_10255 = register("gravel", class_2248::new, class_4970.class_2251.method_9637().method_9632(0.6F));
	public static final class_2248 field_10161 = register("oak_planks", class_2248::new,
			class_4970.class_2251.method_9637().method_9632(2.0F).method_9626(class_2498.field_11547));
	public static final class_2248 field_9987 = register("bedrock", class_2248::new, class_4970.class_2251.method_9637().method_9632(-1.0F));
	public static final class_2248 field_10382 = register("water", settings -> new class_2404(class_3612.field_15910, settings),
			class_4970.class_2251.method_9637());
	public static final class_2248 field_10164 = register("lava", settings -> new class_2404(class_3612.field_15908, settings),
			class_4970.class_2251.method_9637());
	/**
	 * Fire is a plain block here, without the spreading and burning of Minecraft's fire block.
	 */
	public static final class_2248 field_10036 = register("fire", class_2248::new,
			class_4970.class_2251.method_9637().method_9634().method_51371());
	public static final class_2248 field_16330 = register("lectern", class_3715::new,
			class_4970.class_2251.method_9637().method_9632(2.5F).method_9626(class_2498.field_11547));

	private class_2246() {
	}

	private static class_2248 register(String path, Function<class_4970.class_2251, class_2248> factory, class_4970.class_2251 settings) {
		class_5321<class_2248> key = class_5321.method_29179(class_7924.field_41254, class_2960.method_60656(path));
		return class_2378.method_39197(class_7923.field_41175, key, factory.apply(settings.method_63500(key)));
	}
}
