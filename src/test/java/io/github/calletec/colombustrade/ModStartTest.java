/*
 * Checks that launching the mod registers its content: three outpost tiers whose blocks carry the
 * matching OutpostType in declaration order and whose placement items place those blocks, plus
 * three upgrade items, the core block entity and a "colombus_trade:outpost" entry. It also pins
 * the creative tab contents in tier order and the exact sets of payload ids in each direction.
 * Last, it checks that a newly built server has the "colombustrade" command root.
 */
package io.github.calletec.colombustrade;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotNull;

import io.github.calletec.colombustrade.outpost.OutpostCoreBlock;
import io.github.calletec.colombustrade.outpost.OutpostPlacementItem;
import io.github.calletec.colombustrade.outpost.OutpostType;

import java.nio.file.Path;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.minecraft.class_1761;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2960;
import net.minecraft.class_7706;
import net.minecraft.class_7923;
import net.minecraft.server.MinecraftServer;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ModStartTest {
	@TempDir
	Path folder;

	@Test
	void entrypointsRegisterTheModsContent() {
		TestWorld.launch();
		for (int tier = 1; tier <= 3; tier++) {
			// Blocks and items share one id per tier, e.g. tier 2 is colombus:outpost_tier2 and
			// must map to OutpostType.values()[1].
			class_2960 id = class_2960.method_60655("colombus", "outpost_tier" + tier);
			OutpostCoreBlock block = assertInstanceOf(OutpostCoreBlock.class, class_7923.field_41175.method_10223(id));
			assertEquals(OutpostType.values()[tier - 1], block.getOutpostType());
			assertEquals(block, assertInstanceOf(OutpostPlacementItem.class, class_7923.field_41178.method_10223(id)).method_7711());
			assertNotNull(class_7923.field_41178.method_10223(class_2960.method_60655("colombus", "upgrade_tier" + tier)));
		}
		assertNotNull(class_7923.field_41181.method_10223(class_2960.method_60655("colombus", "outpost_core")));
		assertNotNull(class_7923.field_41187.method_10223(class_2960.method_60655("colombus_trade", "outpost")));
		// Each tab is compared as an ordered list of item ids, so tier order within the tab is
		// part of the check.
		assertEquals(List.of("colombus:outpost_tier1", "colombus:outpost_tier2", "colombus:outpost_tier3"), ids(class_1761.displayItems(class_7706.field_40197)));
		assertEquals(List.of("colombus:upgrade_tier1", "colombus:upgrade_tier2", "colombus:upgrade_tier3"), ids(class_1761.displayItems(class_7706.field_41062)));
		// Set equality fails on an extra payload type as well as on a missing one.
		assertEquals(Set.of("colombus_trade:rename_outpost", "colombus_trade:dispatch_cargo", "colombus_trade:travel_to_outpost"),
				PayloadTypeRegistry.playC2S().ids().stream().map(Object::toString).collect(Collectors.toSet()));
		assertEquals(Set.of("colombus_trade:outpost_menu_sync"), PayloadTypeRegistry.playS2C().ids().stream().map(Object::toString).collect(Collectors.toSet()));
		MinecraftServer server = new MinecraftServer(this.folder);
		assertNotNull(server.method_3734().method_9235().getRoot().getChild("colombustrade"));
	}

	private static List<String> ids(List<class_1799> stacks) {
		return stacks.stream().map(class_1799::method_7909).map(class_1792::toString).toList();
	}
}
