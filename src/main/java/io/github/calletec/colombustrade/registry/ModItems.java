/*
 * Registers three plain upgrade items with no custom behaviour and lists them in a creative tab.
 * The static fields register during class initialization through the private register(String)
 * helper. That helper builds the id, the registry key and an item whose settings carry that same
 * key.
 */
package io.github.calletec.colombustrade.registry;

import io.github.calletec.colombustrade.ColombusTrade;

import net.fabricmc.fabric.api.itemgroup.v1.ItemGroupEvents;
import net.minecraft.class_1792;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_5321;
import net.minecraft.class_7706;
import net.minecraft.class_7923;
import net.minecraft.class_7924;

public final class ModItems {
	public static final class_1792 UPGRADE_TIER_1 = register("upgrade_tier1");
	public static final class_1792 UPGRADE_TIER_2 = register("upgrade_tier2");
	public static final class_1792 UPGRADE_TIER_3 = register("upgrade_tier3");

	private ModItems() {
	}

	/**
	 * The call loads the class, so the three items are registered before the tab listener is
	 * added.
	 */
	public static void register() {
		ItemGroupEvents.modifyEntriesEvent(class_7706.field_41062).register(entries -> {
			entries.method_45421(UPGRADE_TIER_1);
			entries.method_45421(UPGRADE_TIER_2);
			entries.method_45421(UPGRADE_TIER_3);
		});
	}

	/**
	 * Overloads the public register(); this one registers a single path and returns the registered
	 * item.
	 */
	private static class_1792 register(String path) {
		class_2960 id = class_2960.method_60655(ColombusTrade.CONTENT_NAMESPACE, path);
		class_5321<class_1792> key = class_5321.method_29179(class_7924.field_41197, id);
		return class_2378.method_39197(
			class_7923.field_41178,
			key,
			new class_1792(new class_1792.class_1793().method_63686(key))
		);
	}
}
