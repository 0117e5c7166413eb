/*
 * Runs player travel between outposts in a TestWorld. A successful trip puts the player beside the
 * destination core, closes the menu and starts a cooldown for that player at both ends. Each
 * refused trip leaves the player where they were and gives its feedback key. Travel is requested
 * through ClientModNetworking from the client's open menu, and the results are read from the
 * player's position, messages and PlayerTravelCooldownState.
 */
package io.github.calletec.colombustrade.travel;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import io.github.calletec.colombustrade.TestWorld;
import io.github.calletec.colombustrade.client.ClientModNetworking;
import io.github.calletec.colombustrade.outpost.OutpostCoreBlockEntity;
import io.github.calletec.colombustrade.registry.ModBlocks;

import java.nio.file.Path;
import java.util.UUID;

import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2535;
import net.minecraft.class_243;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_5250;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class TravelTest {
	@TempDir
	Path folder;

	@Test
	void aTripLandsBesideTheCoreAndCoolsBothEndsDown() {
		try (TestWorld world = new TestWorld(this.folder)) {
			OutpostCoreBlockEntity harbor = world.outpost(ModBlocks.OUTPOST_TIER_1_ITEM, 0, 0);
			OutpostCoreBlockEntity market = world.outpost(ModBlocks.OUTPOST_TIER_1_ITEM, 1200, 0);
			class_3222 sam = world.server.addPlayer("Sam");
			world.open(world.player, harbor);
			long before = System.currentTimeMillis();
			ClientModNetworking.travel(world.clientMenu().field_7763, market.getOutpostId());
			long after = System.currentTimeMillis();

			// The market core is at x 1200, z 0, and the player lands in the middle of the cell at
			// x 1200, z 1, feet at y 65.
			assertEquals("(1200.5, 65.0, 1.5)", world.player.method_19538().toString());
			// Success is reported in the player's last message, read here by its translation key.
			assertEquals("message.colombus_trade.travel.success", ((class_5250) world.player.messages.getLast().text()).key());
			// Travel closes the outpost menu: the player's current menu is the default one again
			// and the client shows no screen.
			assertEquals(world.player.field_7498, world.player.field_7512);
			assertNull(world.client.field_1755);
			PlayerTravelCooldownState cooldowns = PlayerTravelCooldownState.get(world.server);
			for (UUID end : new UUID[] {harbor.getOutpostId(), market.getOutpostId()}) {
				long availableAt = cooldowns.getAvailableAt(world.player.method_5667(), end, after);
				// The cooldown is in wall-clock milliseconds: 3429 ticks × 50 ms = 171450 ms after
				// the moment of travel, which lies between before and after.
				assertTrue(availableAt >= before + 3429 * 50L && availableAt <= after + 3429 * 50L);
				// Sam never traveled, so his cooldown at both ends is 0.
				assertEquals(0L, cooldowns.getAvailableAt(sam.method_5667(), end, after));
			}

			world.open(world.player, market);
			// Travel back is refused because the cooldown also covers the outpost the trip started
			// from.
			assertEquals("error.travel_cooldown", travel(world, harbor.getOutpostId()));
		}
	}

	@Test
	void refusalsLeaveThePlayerWhereTheyWere() {
		try (TestWorld world = new TestWorld(this.folder)) {
			OutpostCoreBlockEntity harbor = world.outpost(ModBlocks.OUTPOST_TIER_1_ITEM, 0, 0);
			OutpostCoreBlockEntity gone = world.outpost(ModBlocks.OUTPOST_TIER_1_ITEM, 1200, 0);
			OutpostCoreBlockEntity walled = world.outpost(ModBlocks.OUTPOST_TIER_1_ITEM, 2400, 0);
			world.player.method_31549().field_7477 = true;
			// The player breaks the gone core, so travel to it finds no destination.
			world.player.field_13974.mine(gone.method_11016());
			class_3218 nether = world.server.method_3847(class_1937.field_25180);
			UUID netherId = world.outpost(nether, ModBlocks.OUTPOST_TIER_1_ITEM, 0, 0).getOutpostId();
			// Around the walled core, inside its chunk, every cell is solid but for five that each fail one rule.
			for (class_2338 pos : class_2338.method_10094(2400, 62, 0, 2403, 68, 3)) {
				if (!pos.equals(walled.method_11016())) {
					world.level.method_8652(pos, class_2246.field_10340.method_9564(), 3);
				}
			}
			// The loop filled x 2400 to 2403, y 62 to 68, z 0 to 3 with the solid block, leaving
			// only the core. Each call here opens one cell at y 65 whose feet or floor block
			// breaks one rule.
			open(world, 2401, 1, class_2246.field_10036, class_2246.field_10340);
			open(world, 2402, 1, class_2246.field_10124, class_2246.field_10164);
			open(world, 2403, 1, class_2246.field_10124, class_2246.field_16330);
			open(world, 2401, 2, class_2246.field_10164, class_2246.field_10340);
			open(world, 2402, 2, class_2246.field_10124, class_2246.field_10340);
			// Cell (2402, 2) has air at the feet over a solid floor, so its head is filled to make
			// it fail too. Clearing it below makes it the one safe cell.
			world.level.method_8652(new class_2338(2402, 66, 2), class_2246.field_10340.method_9564(), 3);

			world.open(world.player, harbor);
			class_243 start = world.player.method_19538(); 
			// Since all five cells fail, no safe arrival point is found.
			assertEquals("error.no_safe_arrival", travel(world, walled.getOutpostId()));
			assertEquals("error.destination_missing", travel(world, gone.getOutpostId()));
			assertEquals("error.same_outpost", travel(world, harbor.getOutpostId()));
			assertEquals("error.interdimensional_disabled", travel(world, netherId));
			// None of the refusals moved the player.
			assertEquals(start.toString(), world.player.method_19538().toString());

			world.level.method_8652(new class_2338(2402, 66, 2), class_2246.field_10124.method_9564(), 3);
			ClientModNetworking.travel(world.clientMenu().field_7763, walled.getOutpostId());
			assertEquals("(2402.5, 65.0, 2.5)", world.player.method_19538().toString(), "the one cell with air at feet and head over a full block");

			class_3222 sam = world.server.addPlayer("Sam");
			class_2535.connect(world.client, sam);
			world.open(sam, harbor);
			// With the client now connected as Sam, who is not the owner, travel is refused.
			assertEquals("error.not_authorized", travel(world, walled.getOutpostId()));
		}
	}

	/** Opens a cell at x, 65, z with these blocks at the feet and below; the head above is air. */
	private static void open(TestWorld world, int x, int z, class_2248 feet, class_2248 floor) {
		world.level.method_8652(new class_2338(x, 64, z), floor.method_9564(), 3);
		world.level.method_8652(new class_2338(x, 65, z), feet.method_9564(), 3);
		world.level.method_8652(new class_2338(x, 66, z), class_2246.field_10124.method_9564(), 3);
	}

	/**
	 * Asks to travel from the client's open menu and returns the feedback key without its common
	 * prefix, such as "error.same_outpost".
	 */
	private static String travel(TestWorld world, UUID destination) {
		ClientModNetworking.travel(world.clientMenu().field_7763, destination);
		return world.clientMenu().consumeFeedbackTranslationKey().replace("message.colombus_trade.", "");
	}
}
