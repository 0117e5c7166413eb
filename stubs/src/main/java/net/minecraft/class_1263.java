// Stand-in for Minecraft's Container (class_1263): numbered slots of stacks.
package net.minecraft;

public interface class_1263 extends class_3829 {
	int method_5439();

	boolean method_5442();

	class_1799 method_5438(int slot);

	class_1799 method_5434(int slot, int amount);

	class_1799 method_5441(int slot);

	void method_5447(int slot, class_1799 stack);

	void method_5431();

	boolean method_5443(class_1657 player);

	default int method_5444() {
		return 99;
	}

	default void method_5435(class_1657 player) {
	}

	default void method_5432(class_1657 player) {
	}

	default boolean method_5437(int slot, class_1799 stack) {
		return true;
	}

	/** A block entity's container stays usable while it is in place and the player is within reach. */
	static boolean method_49105(class_2586 blockEntity, class_1657 player) {
		class_1937 level = blockEntity.method_10997();
		class_2338 pos = blockEntity.method_11016();
		if (level == null || blockEntity.method_11015() || level.method_8321(pos) != blockEntity || player.method_73183() != level) {
			return false;
		}
		double dx = player.method_23317() - (pos.method_10263() + 0.5);
		double dy = player.method_23318() + 1.62 - (pos.method_10264() + 0.5);
		double dz = player.method_23321() - (pos.method_10260() + 0.5);
		return dx * dx + dy * dy + dz * dz <= 64.0;
	}
}
