/*
 * Places outposts through TestWorld as a player does and checks the resulting blocks, the network
 * record and the item used. It breaks cores to check what drops, which transfers and reservations
 * end, and that open screens close. The refusal test tries one failing site per reason. refuse()
 * collects every way a result differs from the expected refusal, so one run reports all
 * mismatches, and area() supplies the block states compared before and after each try.
 */
package io.github.calletec.colombustrade.outpost;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import io.github.calletec.colombustrade.TestWorld;
import io.github.calletec.colombustrade.registry.ModBlocks;
import io.github.calletec.colombustrade.trade.TradeNetworkState;
import io.github.calletec.colombustrade.trade.TradeTransferService;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import net.minecraft.class_1269;
import net.minecraft.class_1542;
import net.minecraft.class_1747;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2371;
import net.minecraft.class_2680;
import net.minecraft.class_3222;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class PlacementTest {
	private static final class_1792[] ITEMS = {ModBlocks.OUTPOST_TIER_1_ITEM, ModBlocks.OUTPOST_TIER_2_ITEM, ModBlocks.OUTPOST_TIER_3_ITEM};

	@TempDir
	Path folder;

	@Test
	void eachTierIsPlacedFacingThePlayer() {
		try (TestWorld world = new TestWorld(this.folder)) {
			int x = 0;
			for (class_1792 item : ITEMS) {
				for (class_2350 facing : new class_2350[] {class_2350.field_11043, class_2350.field_11034, class_2350.field_11035, class_2350.field_11039}) {
					// Sites step 1500 blocks along x, beyond the 1000 spacing checked below, so
					// the 12 placements end at x 18000.
					x += 1500;
					assertEquals(class_1269.field_5812, world.place(world.player, world.level, item, x, 0, facing));
					class_2680 core = world.level.method_8320(new class_2338(x, 65, 0));
					assertEquals(((class_1747) item).method_7711(), core.method_26204());
					assertEquals(facing.method_10153(), core.method_11654(OutpostCoreBlock.FACING));
					assertEquals(class_2246.field_10161, world.level.method_8320(new class_2338(x, 64, 0)).method_26204(), "template ground layer");
					OutpostRecord record = OutpostNetworkState.get(world.server).find(world.core(world.level, x, 0).getOutpostId()).orElseThrow();
					assertEquals(world.player.method_5667(), record.ownerId());
					// The default name is built from the site's x and z, e.g. "Outpost 1500, 0"
					// for the first site.
					assertEquals("Outpost " + x + ", 0", record.displayName());
					assertEquals(new class_2338(x, 65, 0), record.position());
					assertTrue(world.player.method_31548().method_7391().method_7960(), "one item used");
					assertTrue(world.level.events.contains("event block_place at " + x + " 65 0"));
				}
			}
		}
	}

	@Test
	void breakingTheCoreDropsEverythingAndEndsItsTransfers() {
		try (TestWorld world = new TestWorld(this.folder)) {
			OutpostCoreBlockEntity source = world.outpost(ModBlocks.OUTPOST_TIER_1_ITEM, 0, 0);
			OutpostCoreBlockEntity destination = world.outpost(ModBlocks.OUTPOST_TIER_1_ITEM, 1200, 0);
			TradeNetworkState trades = TradeNetworkState.get(world.server);
			// The slot 0 stack is dispatched at once, while the stack staged afterwards in slot 2
			// stays staged.
			trades.setStagedItem(source.getOutpostId(), 0, new class_1799(class_1802.field_20391, 3));
			TradeTransferService.dispatch(world.player, source, destination.getOutpostId());
			trades.setStagedItem(source.getOutpostId(), 2, new class_1799(class_1802.field_8477, 5));
			class_2371<class_1799> items = class_2371.method_10213(OutpostCoreBlockEntity.MAX_STORAGE_SLOT_COUNT, class_1799.field_8037);
			items.set(0, new class_1799(class_1802.field_8831, 10));
			items.set(30, new class_1799(class_1802.field_8858, 7));
			source.method_11281(items);
			assertEquals(1, trades.count());

			assertEquals(OutpostCoreBlock.FIXED_OUTPOST_BREAK_TICKS, world.player.field_13974.mine(source.method_11016()));
			List<String> drops = world.level.entities().stream().filter(class_1542.class::isInstance)
					.map(entity -> ((class_1542) entity).method_6983().toString()).sorted().toList();
			// Storage and the still-staged stack drop, but the dispatched cargo does not: its
			// transfer is ended instead, and the destination's reserved slots are freed.
			assertEquals(List.of("10 minecraft:dirt", "5 minecraft:diamond", "7 minecraft:sand"), drops);
			assertTrue(OutpostNetworkState.get(world.server).find(source.getOutpostId()).isEmpty());
			assertEquals(0, trades.count());
			assertTrue(trades.getReservedSlotIndices(destination.getOutpostId()).isEmpty());

			world.player.method_31549().field_7477 = true;
			assertEquals(0, world.player.field_13974.mine(destination.method_11016()), "creative breaks at once");
		}
	}

	@Test
	void breakingTheCoreClosesAnotherPlayersOpenScreen() {
		try (TestWorld world = new TestWorld(this.folder)) {
			OutpostCoreBlockEntity core = world.outpost(ModBlocks.OUTPOST_TIER_1_ITEM, 0, 0);
			world.open(world.player, core);
			assertTrue(world.client.field_1755 != null);
			class_3222 other = world.server.addPlayer("Bea");
			other.field_13974.mine(core.method_11016());

			// Three ticks pass before both the client's screen and the server-side open menu are
			// checked.
			world.tick(3);
			assertNull(world.client.field_1755);
			assertEquals(world.player.field_7498, world.player.field_7512);
		}
	}

	@Test
	void refusedSitesShowWhyAndChangeNothing() {
		try (TestWorld world = new TestWorld(this.folder)) {
			world.outpost(ModBlocks.OUTPOST_TIER_1_ITEM, 0, 0);
			class_3222 other = world.server.addPlayer("Sam");
			List<String> refused = new ArrayList<>();
			// The offsets from the outpost at 0, 0 add up to 600 + 300 = 900, below the 1000 that
			// the last placement accepts.
			refuse(world, 600, 300, "too_close", refused, x -> {
			});
			// Each setup changes the site just before the use: water, another player or a block
			// inside the footprint.
			refuse(world, 3000, 0, "underwater", refused, x -> world.level.method_8652(new class_2338(x + 1, 65, 1), class_2246.field_10382.method_9564(), 3));
			refuse(world, 6000, 0, "obstructed", refused, x -> other.method_48105(world.level, x + 0.5, 65.0, 2.5, java.util.Set.of(), 0.0F, 0.0F, false));
			refuse(world, 9000, 0, "obstructed", refused, x -> world.level.method_8652(new class_2338(x + 1, 64, 2), class_2246.field_10161.method_9564(), 3));
			refuse(world, 12000, 0, "obstructed", refused, x -> world.level.method_8652(new class_2338(x + 1, 65, 3), class_2246.field_9987.method_9564(), 3));
			// Turning this ability flag off gives not_allowed, and the flag is switched back on
			// before the next case.
			refuse(world, 15000, 0, "not_allowed", refused, x -> world.player.method_31549().field_7476 = false);
			world.player.method_31549().field_7476 = true;
			// 18015 is the last x of chunk 1125, so x + 1 = 18016 falls in chunk 1126, which
			// refuse() unloads.
			refuse(world, 18015, 0, "area_not_loaded", refused, x -> {
			});
			assertEquals(List.of(), refused);

			world.stand(world.player, world.level, 21000, 0, class_2350.field_11043);
			// Using the item on a block at y 319 is refused with outside_world, and the stack
			// keeps its one item.
			world.level.method_8652(new class_2338(21000, 319, 0), class_2246.field_10340.method_9564(), 3);
			class_1799 stack = new class_1799(ModBlocks.OUTPOST_TIER_1_ITEM);
			assertEquals(class_1269.field_5814, world.use(world.player, world.level, stack, new class_2338(21000, 319, 0)));
			assertEquals("message.colombus_trade.outpost_placement.outside_world", lastMessage(world.player));
			assertEquals(1, stack.method_7947());

			// From 0, 0 the offsets 500 and 500 add up to exactly 1000, which must still be
			// accepted.
			assertEquals(class_1269.field_5812, world.place(world.player, world.level, ModBlocks.OUTPOST_TIER_1_ITEM, 500, 500, class_2350.field_11043),
					"exactly 1000 blocks away is not too close");
		}
	}

	/** Prepares the site at x, 0, uses the item there and records any way the refusal differs from what is expected. */
	private static void refuse(TestWorld world, int x, int z, String reason, List<String> wrong, Consumer<Integer> setup) {
		world.stand(world.player, world.level, x, z, class_2350.field_11043);
		setup.accept(x);
		// The snapshot is taken after the setup and before any unloading, so only changes made by
		// the use count.
		List<class_2680> before = area(world, x, z);
		if (reason.equals("area_not_loaded")) {
			// Unloads the chunk that holds x + 1, while the chunk under x stays loaded.
			world.level.unloadChunk((x + 1) >> 4, z >> 4);
		}
		class_1799 stack = new class_1799(ModBlocks.OUTPOST_TIER_1_ITEM);
		class_1269 result = world.use(world.player, world.level, stack, new class_2338(x, 64, z));
		String message = lastMessage(world.player);
		// A refusal must give the refused result and the expected message, leave the one item in
		// the stack and leave the area unchanged; any miss is recorded as text.
		if (result != class_1269.field_5814 || !message.equals("message.colombus_trade.outpost_placement." + reason)
				|| stack.method_7947() != 1 || !before.equals(area(world, x, z))) {
			wrong.add(reason + " at " + x + ": " + result + " " + message + " " + stack);
		}
	}

	private static List<class_2680> area(TestWorld world, int x, int z) {
		List<class_2680> states = new ArrayList<>();
		// The box spans x - 1 to x + 2, y 64 to 66 and z - 1 to z + 4, so it holds 4 × 3 × 6 = 72
		// states.
		for (class_2338 pos : class_2338.method_10094(x - 1, 64, z - 1, x + 2, 66, z + 4)) {
			states.add(world.level.method_8320(pos));
		}
		return states;
	}

	private static String lastMessage(class_3222 player) {
		// Only the latest message counts, and it must be an overlay; the key of its text is
		// returned.
		class_3222.Message message = player.messages.getLast();
		assertTrue(message.overlay());
		return assertInstanceOf(net.minecraft.class_5250.class, message.text()).key();
	}
}
