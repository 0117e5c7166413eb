/*
 * Runs the outpost trade features end to end in a TestWorld that has a server, a player and a
 * connected client. It covers opening the outpost menu on both sides and moving stacks through it,
 * dispatching staged cargo, delivery into the slots reserved at dispatch, renaming, and the key
 * each refused request gives. Each test places outposts along x, drives the client through
 * ClientModNetworking or menu clicks, then checks TradeNetworkState, OutpostNetworkState and the
 * block entities. Feedback is read through consumeFeedbackTranslationKey, which clears the key
 * once it is read.
 */
package io.github.calletec.colombustrade.trade;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import io.github.calletec.colombustrade.TestWorld;
import io.github.calletec.colombustrade.client.ClientModNetworking;
import io.github.calletec.colombustrade.client.OutpostScreen;
import io.github.calletec.colombustrade.menu.DestinationSummary;
import io.github.calletec.colombustrade.menu.OutpostMenu;
import io.github.calletec.colombustrade.menu.OutpostMenuData;
import io.github.calletec.colombustrade.outpost.OutpostCoreBlockEntity;
import io.github.calletec.colombustrade.outpost.OutpostNetworkState;
import io.github.calletec.colombustrade.registry.ModBlocks;

import java.nio.file.Path;
import java.util.List;
import java.util.UUID;

import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1937;
import net.minecraft.class_2350;
import net.minecraft.class_2535;
import net.minecraft.class_3218;
import net.minecraft.class_3222;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class TradeTest {
	/**
	 * JUnit gives each test its own empty folder, so saved state from one test never reaches the
	 * next.
	 */
	@TempDir
	Path folder;

	@Test
	void theMenuOpensOnBothSidesAndMovesItems() {
		try (TestWorld world = new TestWorld(this.folder)) {
			OutpostCoreBlockEntity harbor = world.outpost(ModBlocks.OUTPOST_TIER_2_ITEM, 0, 0);
			OutpostCoreBlockEntity far = world.outpost(ModBlocks.OUTPOST_TIER_1_ITEM, 2500, 0);
			OutpostCoreBlockEntity near = world.outpost(ModBlocks.OUTPOST_TIER_1_ITEM, 1200, 0);
			// This nether outpost has the same x and z as the harbor, but it stays out of the
			// destination list checked below, which holds only the two overworld outposts.
			world.outpost(world.server.method_3847(class_1937.field_25180), ModBlocks.OUTPOST_TIER_1_ITEM, 0, 0);
			world.open(world.player, harbor);
			OutpostMenu server = assertInstanceOf(OutpostMenu.class, world.player.field_7512);
			OutpostMenu client = world.clientMenu();
			assertInstanceOf(OutpostScreen.class, world.client.field_1755);
			// The client and server menus carry the same id, which lets requests from the client
			// find the server menu.
			assertEquals(server.field_7763, client.field_7763);
			// The menu has 48 storage slots, then 6 dispatch slots, then the player's 36 inventory
			// slots; storage slot 0 is menu slot 0.
			assertEquals(48 + 6 + 36, client.field_7761.size());
			// Destinations come nearest first: near (1200 blocks) comes before far (2500),
			// although far was created first.
			assertEquals(List.of(near.getOutpostId(), far.getOutpostId()), client.getData().destinations().stream().map(DestinationSummary::outpostId).toList());
			// From this tier-2 harbor a trip takes 2.5 ticks a block: 1200 × 2.5 = 3000 and 2500 ×
			// 2.5 = 6250. Between two tier-1 outposts the same 1200 blocks take 3429 ticks, as the
			// next test shows.
			assertEquals(List.of(3000L, 6250L), client.getData().destinations().stream().map(DestinationSummary::durationTicks).toList());

			// A stack put into menu slot 0 lands in the harbor's storage slot 0 and also shows in
			// the client's copy of that slot.
			world.put(world.player, new class_1799(class_1802.field_8831, 20), 0);
			assertEquals("20 minecraft:dirt", harbor.method_5438(0).toString());
			assertEquals("20 minecraft:dirt", client.method_7611(0).method_7677().toString());
			world.click(0, true);
			assertTrue(harbor.method_5438(0).method_7960());
			assertEquals("20 minecraft:dirt", world.player.method_31548().method_5438(8).toString(), "shift-click fills the inventory from the end");
			// This moves the dirt to inventory index 0, which the menu shows at size − 9, the
			// first of its last nine slots; the clicks below use that slot.
			world.player.method_31548().method_5447(0, world.player.method_31548().method_5441(8));

			// Cargo sent from the near outpost reserves the first free storage slots here.
			TradeNetworkState trades = TradeNetworkState.get(world.server);
			trades.setStagedItem(near.getOutpostId(), 0, new class_1799(class_1802.field_8477, 64));
			// The dispatch runs on the server directly from near, so it reserves harbor storage
			// while the harbor menu stays open.
			assertEquals(DispatchResult.Status.SUCCESS, TradeTransferService.dispatch(world.player, near, harbor.getOutpostId()).status());
			world.tick(1);
			// The dirt has left harbor slot 0, so slot 0 is the first free slot and becomes the
			// only reserved one.
			assertEquals(List.of(0), client.getData().reservedStorageSlots());
			// This picks up the dirt with a plain click and then tries to drop it into reserved
			// slot 0.
			world.click(client.field_7761.size() - 9, false);
			world.click(0, false);
			assertTrue(harbor.method_5438(0).method_7960(), "a reserved slot refuses a placed stack");
			// The dirt is put back and then shift-clicked, and storage passes over reserved slot 0
			// to slot 1.
			world.click(client.field_7761.size() - 9, false);
			world.click(client.field_7761.size() - 9, true);
			assertTrue(harbor.method_5438(0).method_7960(), "and a shift-clicked one");
			assertEquals("20 minecraft:dirt", harbor.method_5438(1).toString());

			// Data with 4 dispatch slots builds one row of 3, and the next slot is the player's first.
			OutpostMenuData data = client.getData();
			// This menu is built on the client player's inventory alone, with 48 storage and 4
			// dispatch slots, to check the layout when the dispatch count does not fill whole
			// rows.
			OutpostMenu partial = new OutpostMenu(9, world.client.field_1724.method_31548(), new OutpostMenuData(data.sourceOutpostId(), data.sourceName(), data.sourceDimension(), data.sourcePosition(),
					48, 4, data.cargoCapacity(), data.availableCargo(), true, List.of(), List.of(), List.of(), 0L, 0L, 0L));
			world.client.field_1724.method_31548().method_5447(9, new class_1799(class_1802.field_8831, 7));
			// Slot 51 (48 storage + 3 built dispatch slots) is the player's first menu slot and
			// shows inventory index 9, where the 7 dirt was set. Shift-clicking it fills storage
			// slot 0.
			partial.method_7601(world.client.field_1724, 48 + 3);
			assertEquals("7 minecraft:dirt", partial.method_7611(0).method_7677().toString(), "shift-click moves it into storage");
		}
	}

	@Test
	void sentCargoArrivesInTheReservedSlots() {
		try (TestWorld world = new TestWorld(this.folder)) {
			OutpostCoreBlockEntity harbor = world.outpost(ModBlocks.OUTPOST_TIER_1_ITEM, 0, 0);
			OutpostCoreBlockEntity market = world.outpost(ModBlocks.OUTPOST_TIER_1_ITEM, 1200, 0);
			// Market slot 0 holds dirt and slot 1 has room for 4 more diamonds. The 10 incoming
			// diamonds therefore need slot 1 for 4 and slot 2 for the other 6.
			market.method_5447(0, new class_1799(class_1802.field_8831, 10));
			market.method_5447(1, new class_1799(class_1802.field_8477, 60));
			world.open(world.player, harbor);
			OutpostMenu client = world.clientMenu();
			world.put(world.player, new class_1799(class_1802.field_8477, 10), client.getDispatchSlotStart());
			// This time the dispatch goes through the client networking path, so the feedback key
			// is set on the client menu.
			ClientModNetworking.dispatch(client.field_7763, market.getOutpostId());

			TradeNetworkState trades = TradeNetworkState.get(world.server);
			TradeTransfer transfer = trades.getAll().getFirst();
			assertEquals(TradeStatus.IN_TRANSIT, transfer.status());
			// Two tier-1 outposts 1200 blocks apart are 3429 ticks apart.
			assertEquals(transfer.departureTime() + 3429, transfer.arrivalTime());
			// Slot 0 holds another item, so the reservation is slot 1, filled from 60 to 64, then
			// slot 2 for the remaining 6.
			assertEquals(List.of(1, 2), trades.getReservation(transfer.transferId()).orElseThrow().reservedSlots().stream().map(ReservedSlot::slotIndex).toList());
			// Dispatch takes the cargo out of the harbor's staged slots.
			assertTrue(trades.getStagedCargo(harbor.getOutpostId(), 6).isEmpty());
			// A tier-1 outpost allows two transfers under way at once, as the refused third send
			// in a later test shows, and one is now used.
			assertEquals(1, client.getData().availableCargo());
			assertEquals("message.colombus_trade.dispatch.success", client.consumeFeedbackTranslationKey());
			// Reading the key clears it, so a second read gives an empty string.
			assertEquals("", client.consumeFeedbackTranslationKey());
			world.tick(1);
			// After one tick the client's dispatch slot is empty as well.
			assertTrue(client.method_7611(client.getDispatchSlotStart()).method_7677().method_7960());

			// Delivery is expected at the first game time at or after arrival that is a multiple
			// of 20. An arrival at 3430 gives (3449 / 20) × 20 = 3440, and an arrival at 3440
			// stays 3440.
			long firstPass = (transfer.arrivalTime() + 19) / 20 * 20;
			// This runs up to one tick before that delivery time, when the transfer must still be
			// in transit.
			world.tick((int) (firstPass - 1 - world.level.method_75260()));
			assertEquals(TradeStatus.IN_TRANSIT, trades.find(transfer.transferId()).orElseThrow().status());
			world.tick(1);
			assertEquals(TradeStatus.DELIVERED, trades.find(transfer.transferId()).orElseThrow().status());
			// Four diamonds top slot 1 up to 64 and six fill slot 2; slots 0 and 3 are untouched.
			assertEquals(List.of("10 minecraft:dirt", "64 minecraft:diamond", "6 minecraft:diamond", "0 minecraft:air"),
					List.of(market.method_5438(0).toString(), market.method_5438(1).toString(), market.method_5438(2).toString(), market.method_5438(3).toString()));
			// A delivered transfer frees its reserved slots.
			assertTrue(trades.getReservedSlotIndices(market.getOutpostId()).isEmpty());
		}
	}

	@Test
	void theOwnerRenamesAndOthersMayNot() {
		try (TestWorld world = new TestWorld(this.folder)) {
			OutpostCoreBlockEntity harbor = world.outpost(ModBlocks.OUTPOST_TIER_1_ITEM, 0, 0);
			world.open(world.player, harbor);
			// The name has 13 + 31 = 44 characters. The two spaces sent on each side are trimmed
			// before the name is stored.
			String name = "North Harbor " + "x".repeat(31);
			ClientModNetworking.rename(world.clientMenu().field_7763, "  " + name + "  ");
			assertEquals(name, OutpostNetworkState.get(world.server).find(harbor.getOutpostId()).orElseThrow().displayName());
			assertEquals("message.colombus_trade.rename.success", world.clientMenu().consumeFeedbackTranslationKey());

			// The client is then connected as Sam, so clientMenu below is Sam's menu, and Sam is
			// not the harbor's owner.
			class_3222 sam = world.server.addPlayer("Sam");
			class_2535.connect(world.client, sam);
			world.open(sam, harbor);
			ClientModNetworking.rename(world.clientMenu().field_7763, "Sam's");
			// A refused rename leaves the stored name as it was.
			assertEquals(name, OutpostNetworkState.get(world.server).find(harbor.getOutpostId()).orElseThrow().displayName());
			assertEquals("message.colombus_trade.error.not_authorized", world.clientMenu().consumeFeedbackTranslationKey());
		}
	}

	@Test
	void refusedDispatchesGiveTheirKeyAndChangeNothing() {
		try (TestWorld world = new TestWorld(this.folder)) {
			OutpostCoreBlockEntity harbor = world.outpost(ModBlocks.OUTPOST_TIER_1_ITEM, 0, 0);
			OutpostCoreBlockEntity market = world.outpost(ModBlocks.OUTPOST_TIER_1_ITEM, 1200, 0);
			OutpostCoreBlockEntity full = world.outpost(ModBlocks.OUTPOST_TIER_1_ITEM, 2400, 0);
			class_3218 nether = world.server.method_3847(class_1937.field_25180);
			UUID netherId = world.outpost(nether, ModBlocks.OUTPOST_TIER_1_ITEM, 0, 0).getOutpostId();
			// All 24 storage slots of this tier-1 core hold full stacks, so it has no room and
			// dispatches to it are refused as storage full.
			for (int slot = 0; slot < 24; slot++) {
				full.method_5447(slot, new class_1799(class_1802.field_8831, 64));
			}
			TradeNetworkState trades = TradeNetworkState.get(world.server);
			world.open(world.player, harbor);
			// With nothing staged, the empty-cargo check fires even though the destination is
			// valid.
			assertEquals("error.empty_cargo", send(world, market.getOutpostId()));
			// Three diamonds stay staged from here on, so each later refusal comes from its own
			// rule.
			world.put(world.player, new class_1799(class_1802.field_8477, 3), world.clientMenu().getDispatchSlotStart());
			assertEquals("error.same_outpost", send(world, harbor.getOutpostId()));
			assertEquals("error.interdimensional_disabled", send(world, netherId));
			assertEquals("error.destination_storage_full", send(world, full.getOutpostId()));
			// A random id matches no outpost.
			assertEquals("error.destination_missing", send(world, UUID.randomUUID()));
			// None of the refusals created a transfer or took the staged diamonds.
			assertEquals(0, trades.count());
			assertEquals(3, trades.getStagedCargo(harbor.getOutpostId(), 6).getFirst().method_7947());

			assertEquals("dispatch.success", send(world, market.getOutpostId()));
			world.put(world.player, new class_1799(class_1802.field_8477, 3), world.clientMenu().getDispatchSlotStart());
			assertEquals("dispatch.success", send(world, market.getOutpostId()));
			world.put(world.player, new class_1799(class_1802.field_8477, 3), world.clientMenu().getDispatchSlotStart());
			// After two transfers are under way, a third is refused with no_cargo_available even
			// though cargo is staged.
			assertEquals("error.no_cargo_available", send(world, market.getOutpostId()));
			assertEquals(2, trades.count());

			class_3222 sam = world.server.addPlayer("Sam");
			class_2535.connect(world.client, sam);
			world.open(sam, harbor);
			// Sam may not send from the harbor, and the staged diamonds stay where they were.
			assertEquals("error.not_authorized", send(world, market.getOutpostId()));
			assertEquals(3, trades.getStagedCargo(harbor.getOutpostId(), 6).getFirst().method_7947());
		}
	}

	@Test
	void deliveryWaitsForAnUnloadedDestinationAndFailsWithoutOne() {
		try (TestWorld world = new TestWorld(this.folder)) {
			OutpostCoreBlockEntity harbor = world.outpost(ModBlocks.OUTPOST_TIER_1_ITEM, 0, 0);
			OutpostCoreBlockEntity market = world.outpost(ModBlocks.OUTPOST_TIER_1_ITEM, 1200, 0);
			OutpostCoreBlockEntity mine = world.outpost(ModBlocks.OUTPOST_TIER_1_ITEM, 2400, 0);
			world.stand(world.player, world.level, 0, 0, class_2350.field_11043);
			TradeNetworkState trades = TradeNetworkState.get(world.server);
			trades.setStagedItem(harbor.getOutpostId(), 0, new class_1799(class_1802.field_8477, 5));
			UUID toMarket = TradeTransferService.dispatch(world.player, harbor, market.getOutpostId()).transferId();
			// The first dispatch used up the staged 5, so slot 0 is staged again with 7 for the
			// second dispatch.
			trades.setStagedItem(harbor.getOutpostId(), 0, new class_1799(class_1802.field_8477, 7));
			UUID toMine = TradeTransferService.dispatch(world.player, harbor, mine.getOutpostId()).transferId();
			world.tick(1);
			// 1200 >> 4 = 75 is the chunk x of the market core, so this unloads the market's block
			// entity.
			world.level.unloadChunk(1200 >> 4, 0);
			// With the mine removed from the outpost network, its transfer has no destination.
			OutpostNetworkState.get(world.server).remove(mine.getOutpostId());

			// 7000 ticks is well past the market transfer's 3429-tick trip.
			world.tick(7000);
			// While its chunk is unloaded, the market transfer waits instead of failing.
			assertEquals(TradeStatus.AWAITING_DELIVERY, trades.find(toMarket).orElseThrow().status());
			assertEquals(TradeStatus.FAILED_DESTINATION, trades.find(toMine).orElseThrow().status());
			// The failed transfer's reservation is dropped.
			assertTrue(trades.getReservation(toMine).isEmpty());

			// Reloading the chunk gives a new block entity. Its slot 0 stays empty until the
			// delivery on the next tick.
			OutpostCoreBlockEntity reloaded = (OutpostCoreBlockEntity) world.level.loadChunk(1200 >> 4, 0)
					.method_12201(market.method_11016(), net.minecraft.class_2818.class_2819.field_12860);
			assertTrue(reloaded.method_5438(0).method_7960());
			world.tick(1);
			assertEquals(TradeStatus.DELIVERED, trades.find(toMarket).orElseThrow().status());
			assertEquals("5 minecraft:diamond", reloaded.method_5438(0).toString());
		}
	}

	/** Sends the staged cargo from the client's open menu and gives the feedback key without its common prefix. */
	private static String send(TestWorld world, UUID destination) {
		ClientModNetworking.dispatch(world.clientMenu().field_7763, destination);
		return world.clientMenu().consumeFeedbackTranslationKey().replace("message.colombus_trade.", "");
	}
}
