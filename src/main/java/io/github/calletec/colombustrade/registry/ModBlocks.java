/*
 * Registers the three outpost core blocks, each bound to its OutpostType, plus a placement item
 * for each that wraps its block. Registration runs in field order during static initialization.
 * register() loads the class and adds the three items to a creative tab.
 */
package io.github.calletec.colombustrade.registry;

import io.github.calletec.colombustrade.ColombusTrade;
import io.github.calletec.colombustrade.outpost.OutpostCoreBlock;
import io.github.calletec.colombustrade.outpost.OutpostPlacementItem;
import io.github.calletec.colombustrade.outpost.OutpostType;

import net.fabricmc.fabric.api.itemgroup.v1.ItemGroupEvents;
import net.minecraft.class_1792;
import net.minecraft.class_2248;
import net.minecraft.class_2378;
import net.minecraft.class_2498;
import net.minecraft.class_2960;
import net.minecraft.class_3619;
import net.minecraft.class_4970;
import net.minecraft.class_5321;
import net.minecraft.class_7706;
import net.minecraft.class_7923;
import net.minecraft.class_7924;

public final class ModBlocks {
	/**
	 * Each tier uses one id for both its block key and its item key, in the block and item
	 * registries respectively.
	 */
	private static final class_2960 OUTPOST_TIER_1_ID = class_2960.method_60655(ColombusTrade.CONTENT_NAMESPACE, "outpost_tier1");
	private static final class_5321<class_2248> OUTPOST_TIER_1_KEY = class_5321.method_29179(class_7924.field_41254, OUTPOST_TIER_1_ID);
	private static final class_5321<class_1792> OUTPOST_TIER_1_ITEM_KEY = class_5321.method_29179(class_7924.field_41197, OUTPOST_TIER_1_ID);
	private static final class_2960 OUTPOST_TIER_2_ID = class_2960.method_60655(ColombusTrade.CONTENT_NAMESPACE, "outpost_tier2");
	private static final class_5321<class_2248> OUTPOST_TIER_2_KEY = class_5321.method_29179(class_7924.field_41254, OUTPOST_TIER_2_ID);
	private static final class_5321<class_1792> OUTPOST_TIER_2_ITEM_KEY = class_5321.method_29179(class_7924.field_41197, OUTPOST_TIER_2_ID);
	private static final class_2960 OUTPOST_TIER_3_ID = class_2960.method_60655(ColombusTrade.CONTENT_NAMESPACE, "outpost_tier3");
	private static final class_5321<class_2248> OUTPOST_TIER_3_KEY = class_5321.method_29179(class_7924.field_41254, OUTPOST_TIER_3_ID);
	private static final class_5321<class_1792> OUTPOST_TIER_3_ITEM_KEY = class_5321.method_29179(class_7924.field_41197, OUTPOST_TIER_3_ID);

	/**
	 * The key given to the settings matches the registration key. The three tiers share hardness
	 * 3.5, sound and piston behaviour, and differ only in key and OutpostType.
	 */
	public static final class_2248 OUTPOST_TIER_1 = class_2378.method_39197(
		class_7923.field_41175,
		OUTPOST_TIER_1_KEY,
		new OutpostCoreBlock(
			class_4970.class_2251.method_9637()
				.method_63500(OUTPOST_TIER_1_KEY)
				.method_9632(3.5F)
				.method_9626(class_2498.field_11547)
				.method_50012(class_3619.field_15972),
			OutpostType.TIER_1
		)
	);
	public static final class_2248 OUTPOST_TIER_2 = class_2378.method_39197(
		class_7923.field_41175,
		OUTPOST_TIER_2_KEY,
		new OutpostCoreBlock(
			class_4970.class_2251.method_9637()
				.method_63500(OUTPOST_TIER_2_KEY)
				.method_9632(3.5F)
				.method_9626(class_2498.field_11547)
				.method_50012(class_3619.field_15972),
			OutpostType.TIER_2
		)
	);
	public static final class_2248 OUTPOST_TIER_3 = class_2378.method_39197(
		class_7923.field_41175,
		OUTPOST_TIER_3_KEY,
		new OutpostCoreBlock(
			class_4970.class_2251.method_9637()
				.method_63500(OUTPOST_TIER_3_KEY)
				.method_9632(3.5F)
				.method_9626(class_2498.field_11547)
				.method_50012(class_3619.field_15972),
			OutpostType.TIER_3
		)
	);
	/**
	 * Blocks are declared above the items because each item reads its block field, which must
	 * already be initialized; each placement item stacks to at most one.
	 */
	public static final class_1792 OUTPOST_TIER_1_ITEM = class_2378.method_39197(
		class_7923.field_41178,
		OUTPOST_TIER_1_ITEM_KEY,
		new OutpostPlacementItem(
			OUTPOST_TIER_1,
			new class_1792.class_1793()
				.method_63686(OUTPOST_TIER_1_ITEM_KEY)
				.method_7889(1)
				.method_63685()
		)
	);
	public static final class_1792 OUTPOST_TIER_2_ITEM = class_2378.method_39197(
		class_7923.field_41178,
		OUTPOST_TIER_2_ITEM_KEY,
		new OutpostPlacementItem(
			OUTPOST_TIER_2,
			new class_1792.class_1793()
				.method_63686(OUTPOST_TIER_2_ITEM_KEY)
				.method_7889(1)
				.method_63685()
		)
	);
	public static final class_1792 OUTPOST_TIER_3_ITEM = class_2378.method_39197(
		class_7923.field_41178,
		OUTPOST_TIER_3_ITEM_KEY,
		new OutpostPlacementItem(
			OUTPOST_TIER_3,
			new class_1792.class_1793()
				.method_63686(OUTPOST_TIER_3_ITEM_KEY)
				.method_7889(1)
				.method_63685()
		)
	);

	private ModBlocks() {
	}

	/**
	 * Calling this loads the class, which runs all the registrations above, and then adds a
	 * listener that puts the three placement items into the tab's entries.
	 */
	public static void register() {
		ItemGroupEvents.modifyEntriesEvent(class_7706.field_40197).register(entries -> {
			entries.method_45421(OUTPOST_TIER_1_ITEM);
			entries.method_45421(OUTPOST_TIER_2_ITEM);
			entries.method_45421(OUTPOST_TIER_3_ITEM);
		});
	}
}
