/*
 * Describes each outpost tier: which structure template to place, where the core sits inside it
 * and which way the template faces. Each tier also carries its storage slot count, cargo capacity
 * and a blocks-per-second value. OutpostStructurePlacer reads the template id, core marker and
 * front when it builds an outpost.
 */
package io.github.calletec.colombustrade.outpost;

import io.github.calletec.colombustrade.ColombusTrade;
import io.github.calletec.colombustrade.trade.TradeRules;

import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2960;

public enum OutpostType {
	/**
	 * Every tier puts its marker at template height 1, so the foundation layer sits one block
	 * below the core: a TIER_2 core at y 70 stands on template layer 0 at y 69. The tiers'
	 * templates face different fronts, so each needs a different rotation for the same target
	 * direction.
	 */
	TIER_1("outpost/tier_1", new class_2338(1, 1, 3), class_2350.field_11043, 24, 2, 7.0D),
	TIER_2("outpost/tier_2", new class_2338(5, 1, 7), class_2350.field_11039, 48, 3, 8.0D),
	TIER_3("outpost/tier_3", new class_2338(3, 1, 0), class_2350.field_11035, 72, 4, 10.0D);

	private final class_2960 templateId;
	private final class_2338 coreMarker;
	private final class_2350 templateFront;
	private final int storageSlotCount;
	private final int cargoCapacity;
	private final double blocksPerSecond;

	OutpostType(
		String templatePath,
		class_2338 coreMarker,
		class_2350 templateFront,
		int storageSlotCount,
		int cargoCapacity,
		double blocksPerSecond
	) {
		// Template ids use MOD_ID, while the registered blocks use CONTENT_NAMESPACE.
		this.templateId = class_2960.method_60655(ColombusTrade.MOD_ID, templatePath);
		this.coreMarker = coreMarker;
		this.templateFront = templateFront;
		this.storageSlotCount = storageSlotCount;
		this.cargoCapacity = cargoCapacity;
		this.blocksPerSecond = blocksPerSecond;
	}

	public class_2960 templateId() {
		return this.templateId;
	}

	public class_2338 coreMarker() {
		return this.coreMarker;
	}

	public class_2350 templateFront() {
		return this.templateFront;
	}

	/**
	 * Not stored per tier: every tier returns the same shared dispatch limit.
	 */
	public int dispatchSlotCount() {
		return TradeRules.MAX_DISPATCH_SLOT_COUNT;
	}

	public int storageSlotCount() {
		return this.storageSlotCount;
	}

	public int cargoCapacity() {
		return this.cargoCapacity;
	}

	public double blocksPerSecond() {
		return this.blocksPerSecond;
	}
}
