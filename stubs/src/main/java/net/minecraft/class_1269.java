// Stand-in for Minecraft's InteractionResult (class_1269).
package net.minecraft;

public sealed interface class_1269 permits class_1269.class_9860, class_1269.class_9857, class_1269.class_9858 {
	/**
	 * Success here holds no swing source or item result, unlike Minecraft's.
	 */
	class_9860 field_5812 = new class_9860();
	class_9857 field_5814 = new class_9857();
	class_9858 field_5811 = new class_9858();

	record class_9860() implements class_1269 {
	}

	record class_9857() implements class_1269 {
	}

	record class_9858() implements class_1269 {
	}
}
