/*
 * Fixed dispatch limits plus the conversion of the distance between two positions into travel
 * ticks.
 */
package io.github.calletec.colombustrade.trade;

import net.minecraft.class_2338;

public final class TradeRules {
	public static final int MAX_DISPATCH_SLOT_COUNT = 6;
	public static final long MINIMUM_DURATION_TICKS = 100L;

	private static final double TICKS_PER_SECOND = 20.0;

	private TradeRules() {
	}

	/**
	 * Any count from 1 up to MAX_DISPATCH_SLOT_COUNT passes.
	 */
	public static boolean isValidDispatchSlotCount(int slotCount) {
		return slotCount > 0 && slotCount <= MAX_DISPATCH_SLOT_COUNT;
	}

	/**
	 * Only dx and dz count: dx 30, dz 40 at 5 blocks per second gives ceil(50 / 5 * 20) = 200
	 * ticks; dx 3, dz 4 gives 20, raised to MINIMUM_DURATION_TICKS.
	 */
	public static long durationTicks(class_2338 source, class_2338 destination, double blocksPerSecond) {
		double dx = destination.method_10263() - source.method_10263();
		double dz = destination.method_10260() - source.method_10260();
		long distanceTicks = (long) Math.ceil(Math.sqrt((dx * dx) + (dz * dz)) / blocksPerSecond * TICKS_PER_SECOND);
		return Math.max(MINIMUM_DURATION_TICKS, distanceTicks);
	}
}
