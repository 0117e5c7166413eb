// Stand-in for Minecraft's ServerPlayer (class_3222): a player on the server; opening and closing menus goes through the loopback connection.
package net.minecraft;

import java.util.OptionalInt;
import java.util.Set;
import java.util.UUID;

public class class_3222 extends class_1657 {
	private final String name;
	public final class_3225 field_13974 = new class_3225(this);

	public class_3222(class_3218 level, String name, UUID uuid) {
		super(level);
		this.name = name;
		method_5826(uuid);
	}

	/** A player keeps the chunks within two of its own loaded, as a small view distance. */
	@Override
	public boolean method_48105(class_3218 level, double x, double y, double z, Set<?> relatives, float yaw, float pitch, boolean resetCamera) {
		for (int dx = -2; dx <= 2; dx++) {
			for (int dz = -2; dz <= 2; dz++) {
				level.loadChunk(((int) Math.floor(x) >> 4) + dx, ((int) Math.floor(z) >> 4) + dz);
			}
		}
		return super.method_48105(level, x, y, z, relatives, yaw, pitch, resetCamera);
	}

	/** A source for commands this player runs, at the op level when the player list makes them an operator. */
	public class_2168 method_64396() {
		return new class_2168(method_51469().method_8503(), this,
				method_51469().method_8503().method_3760().method_14569(method_72498()) ? 4 : 0);
	}

	public String name() {
		return this.name;
	}

	public class_3218 method_51469() {
		return (class_3218) method_73183();
	}

	public class_11560 method_72498() {
		return new class_11560(method_5667(), this.name);
	}

	/** Outside the world border nobody may change blocks. */
	public boolean method_36971(class_3218 level, class_2338 pos) {
		return level.method_8621().method_11952(pos);
	}

	@Override
	public OptionalInt method_17355(class_3908 provider) {
		return class_2535.openMenu(this, provider);
	}

	@Override
	public void method_7346() {
		class_2535.closeMenu(this);
	}
}
