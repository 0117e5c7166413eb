/*
 * Registers one block entity type for outpost cores, shared by all three tier blocks, so a core of
 * any tier creates an OutpostCoreBlockEntity. Registration happens during static initialization;
 * register() is empty and exists so that calling it loads the class.
 */
package io.github.calletec.colombustrade.registry;

import io.github.calletec.colombustrade.ColombusTrade;
import io.github.calletec.colombustrade.outpost.OutpostCoreBlockEntity;

import net.fabricmc.fabric.api.object.builder.v1.block.entity.FabricBlockEntityTypeBuilder;
import net.minecraft.class_2378;
import net.minecraft.class_2591;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

public final class ModBlockEntities {
	private static final class_2960 OUTPOST_CORE_ID = class_2960.method_60655(ColombusTrade.CONTENT_NAMESPACE, "outpost_core");

	/**
	 * Reading the ModBlocks fields initializes ModBlocks first if it has not run yet, so the tier
	 * blocks exist before this type is built.
	 */
	public static final class_2591<OutpostCoreBlockEntity> OUTPOST_CORE = class_2378.method_10230(
		class_7923.field_41181,
		OUTPOST_CORE_ID,
		FabricBlockEntityTypeBuilder.create(
			OutpostCoreBlockEntity::new,
			ModBlocks.OUTPOST_TIER_1,
			ModBlocks.OUTPOST_TIER_2,
			ModBlocks.OUTPOST_TIER_3
		).build()
	);

	private ModBlockEntities() {
	}

	public static void register() {
	}
}
