/*
 * Saves a live network by closing one TestWorld and reads it back in a second TestWorld on the
 * same folder. It checks that outposts, names, core storage, an in-flight transfer with its
 * reservation and a route cooldown all come back, and that the transfer still completes. The
 * second test feeds hand-built saved data straight into the state codecs. There it checks how
 * loading resolves a duplicated outpost id and reservations whose transfer is finished or absent.
 */
package io.github.calletec.colombustrade;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import io.github.calletec.colombustrade.outpost.OutpostCoreBlockEntity;
import io.github.calletec.colombustrade.outpost.OutpostNetworkState;
import io.github.calletec.colombustrade.outpost.OutpostRecord;
import io.github.calletec.colombustrade.registry.ModBlocks;
import io.github.calletec.colombustrade.trade.CargoReservation;
import io.github.calletec.colombustrade.trade.ReservedSlot;
import io.github.calletec.colombustrade.trade.TradeNetworkState;
import io.github.calletec.colombustrade.trade.TradeStatus;
import io.github.calletec.colombustrade.trade.TradeTransfer;
import io.github.calletec.colombustrade.trade.TradeTransferService;
import io.github.calletec.colombustrade.travel.PlayerTravelCooldownState;

import com.mojang.serialization.Codec;
import com.mojang.serialization.JavaOps;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1937;
import net.minecraft.class_2338;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class RestartTest {
	@TempDir
	Path folder;

	@Test
	void theNetworkSurvivesARestart() {
		List<OutpostRecord> records;
		TradeTransfer transfer;
		UUID harborId;
		// Wall-clock time ten minutes ahead, so the cooldown is still pending when the second
		// world reads it back.
		long coolUntil = System.currentTimeMillis() + 600_000L;
		try (TestWorld world = new TestWorld(this.folder)) {
			OutpostCoreBlockEntity harbor = world.outpost(ModBlocks.OUTPOST_TIER_1_ITEM, 0, 0);
			OutpostCoreBlockEntity market = world.outpost(ModBlocks.OUTPOST_TIER_1_ITEM, 1200, 0);
			harborId = harbor.getOutpostId();
			harbor.rename(world.player, "Harbor");
			harbor.method_5447(3, new class_1799(class_1802.field_8831, 10));
			TradeNetworkState.get(world.server).setStagedItem(harborId, 0, new class_1799(class_1802.field_8477, 5));
			TradeTransferService.dispatch(world.player, harbor, market.getOutpostId());
			PlayerTravelCooldownState.get(world.server).setRouteCooldown(world.player.method_5667(), harborId, market.getOutpostId(), coolUntil);
			// Thirty ticks do not bring the transfer to its destination: the second world still
			// expects it IN_TRANSIT.
			world.tick(30);
			// The snapshots are taken before close() stops the server, so they can be compared
			// with what the reload produces.
			records = OutpostNetworkState.get(world.server).getAll();
			transfer = TradeNetworkState.get(world.server).getAll().getFirst();
		}

		try (TestWorld world = new TestWorld(this.folder)) {
			// Sets ignore order, so only the content of the records has to survive.
			assertEquals(Set.copyOf(records), Set.copyOf(OutpostNetworkState.get(world.server).getAll()));
			assertEquals("Harbor", OutpostNetworkState.get(world.server).find(harborId).orElseThrow().displayName());
			assertEquals("10 minecraft:dirt", world.core(world.level, 0, 0).method_5438(3).toString());
			TradeNetworkState trades = TradeNetworkState.get(world.server);
			assertEquals(TradeStatus.IN_TRANSIT, trades.find(transfer.transferId()).orElseThrow().status());
			assertTrue(trades.getReservation(transfer.transferId()).isPresent());
			assertEquals(coolUntil, PlayerTravelCooldownState.get(world.server).getAvailableAt(world.player.method_5667(), harborId, System.currentTimeMillis()));

			// The destination at x 1200 lies in chunk 1200 >> 4 = 75, which is loaded before
			// waiting for delivery.
			world.level.loadChunk(1200 >> 4, 0);
			// Runs from the current game time to the saved arrival time plus a margin of 20; e.g.
			// arrival at 400 with the clock at 30 gives 390 ticks.
			world.tick((int) (transfer.arrivalTime() - world.level.method_75260()) + 20);
			assertEquals(TradeStatus.DELIVERED, trades.find(transfer.transferId()).orElseThrow().status());
			// The stack staged at the harbor is expected in the destination's storage slot 0.
			assertEquals("5 minecraft:diamond", world.core(world.level, 1200, 0).method_5438(0).toString());
		}
	}

	@Test
	@SuppressWarnings("unchecked")
	void loadingKeepsTheLastRecordAndDropsStaleReservations() {
		TestWorld.launch();
		UUID id = UUID.randomUUID();
		List<Object> saved = new ArrayList<>();
		// Both records share one id, and the loaded state is expected to keep only the one encoded
		// last.
		for (String name : new String[] {"First", "Last"}) {
			saved.add(OutpostRecord.CODEC.encodeStart(JavaOps.INSTANCE, new OutpostRecord(id, name, null, class_1937.field_25179, new class_2338(1, 2, 3), 5L)).getOrThrow());
		}
		OutpostNetworkState outposts = OutpostNetworkState.TYPE.comp_3613().parse(JavaOps.INSTANCE, Map.of("outposts", saved)).getOrThrow();
		assertEquals(List.of("Last"), outposts.getAll().stream().map(OutpostRecord::displayName).toList());

		UUID active = UUID.randomUUID();
		UUID delivered = UUID.randomUUID();
		UUID missing = UUID.randomUUID();
		List<Object> transfers = new ArrayList<>();
		List<Object> reservations = new ArrayList<>();
		// Three cases, each with a saved reservation: a running transfer, a DELIVERED one, and one
		// whose transfer record is never saved.
		for (UUID transferId : List.of(active, delivered, missing)) {
			TradeTransfer transfer = new TradeTransfer(transferId, id, id, id, List.of(new class_1799(class_1802.field_8477)), 0L, 100L,
					transferId == delivered ? TradeStatus.DELIVERED : TradeStatus.IN_TRANSIT);
			if (transferId != missing) {
				transfers.add(TradeTransfer.CODEC.encodeStart(JavaOps.INSTANCE, transfer).getOrThrow());
			}
			reservations.add(CargoReservation.CODEC.encodeStart(JavaOps.INSTANCE, new CargoReservation(transferId, id,
					List.of(new ReservedSlot(0, class_1799.field_8037, new class_1799(class_1802.field_8477))))).getOrThrow());
		}
		TradeNetworkState trades = TradeNetworkState.TYPE.comp_3613().parse(JavaOps.INSTANCE, Map.of("transfers", transfers, "reservations", reservations)).getOrThrow();
		// Only the reservation of the running transfer survives loading; DELIVERED is terminal by
		// TradeStatus.isTerminal.
		assertTrue(trades.getReservation(active).isPresent());
		assertTrue(trades.getReservation(delivered).isEmpty());
		assertTrue(trades.getReservation(missing).isEmpty());
	}
}
