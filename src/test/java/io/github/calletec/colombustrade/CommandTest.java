/*
 * Drives the operator debug command through the server's command dispatcher and compares, line by
 * line, the feedback it sends back. The first test builds outposts in two dimensions and two
 * transfers, then checks the exact outpost and transfer listings and the counts the command
 * returns. The second registers 23 outposts directly and checks the 20-line cap and that a plain
 * player is refused. line() rebuilds each expected outpost line from the stored record, and text()
 * turns the feedback collected on a source into plain strings.
 */
package io.github.calletec.colombustrade;

import static org.junit.jupiter.api.Assertions.assertEquals;

import io.github.calletec.colombustrade.outpost.OutpostCoreBlockEntity;
import io.github.calletec.colombustrade.outpost.OutpostNetworkState;
import io.github.calletec.colombustrade.outpost.OutpostRecord;
import io.github.calletec.colombustrade.registry.ModBlocks;
import io.github.calletec.colombustrade.trade.TradeNetworkState;
import io.github.calletec.colombustrade.trade.TradeTransfer;
import io.github.calletec.colombustrade.trade.TradeTransferService;

import java.nio.file.Path;
import java.util.List;
import java.util.UUID;

import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1937;
import net.minecraft.class_2168;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2561;
import net.minecraft.class_3218;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class CommandTest {
	@TempDir
	Path folder;

	@Test
	void operatorsListOutpostsAndTransfers() {
		try (TestWorld world = new TestWorld(this.folder)) {
			OutpostCoreBlockEntity east = world.outpost(ModBlocks.OUTPOST_TIER_1_ITEM, 1200, 0);
			OutpostCoreBlockEntity west = world.outpost(ModBlocks.OUTPOST_TIER_1_ITEM, -1200, 0);
			class_3218 nether = world.server.method_3847(class_1937.field_25180);
			OutpostCoreBlockEntity hidden = world.outpost(nether, ModBlocks.OUTPOST_TIER_1_ITEM, 0, 0);
			// Clearing the owner and registering again leaves the stored record ownerless, which
			// the listing is expected to show as "unknown".
			hidden.setOwnerId(null);
			hidden.ensureIdentityAndRegister(nether);
			world.stand(world.player, world.level, 0, 0, class_2350.field_11043);
			TradeNetworkState trades = TradeNetworkState.get(world.server);
			// Both staged stacks travel in one dispatch, so the first transfer is expected to
			// report 5 + 2 = 7 items.
			trades.setStagedItem(east.getOutpostId(), 0, new class_1799(class_1802.field_8477, 5));
			trades.setStagedItem(east.getOutpostId(), 1, new class_1799(class_1802.field_8831, 2));
			UUID first = TradeTransferService.dispatch(world.player, east, west.getOutpostId()).transferId();
			// The ticks between the two dispatches give them different send times, and the listing
			// is expected to put the later one first.
			world.tick(3);
			trades.setStagedItem(west.getOutpostId(), 0, new class_1799(class_1802.field_8831, 9));
			UUID second = TradeTransferService.dispatch(world.player, west, east.getOutpostId()).transferId();

			// The second test shows that a player's source without this step gets 0 from the same
			// command.
			world.server.method_3760().method_14582(world.player.method_72498());
			class_2168 source = world.player.method_64396();
			// The result counts the outposts listed, and the expected order has the overworld
			// entries first, west before east, then the nether one.
			assertEquals(3, world.server.method_3734().method_44252(source, "/colombustrade debug outposts"));
			String alex = world.player.method_5667().toString();
			assertEquals(List.of("3 outposts:",
					line(west, "minecraft:overworld at -1200, 65, 0", alex),
					line(east, "minecraft:overworld at 1200, 65, 0", alex),
					line(hidden, "minecraft:the_nether at 0, 65, 0", "unknown")), text(source));

			// Feedback piles up on the source, so it is emptied before the second command is
			// checked.
			source.feedback.clear();
			assertEquals(2, world.server.method_3734().method_44252(source, "/colombustrade debug transfers"));
			TradeTransfer newest = trades.find(second).orElseThrow();
			TradeTransfer oldest = trades.find(first).orElseThrow();
			assertEquals(List.of("2 transfers:",
					second + ": " + west.getOutpostId() + " -> " + east.getOutpostId() + ", IN_TRANSIT, 9 items, arrives at tick " + newest.arrivalTime(),
					first + ": " + east.getOutpostId() + " -> " + west.getOutpostId() + ", IN_TRANSIT, 7 items, arrives at tick " + oldest.arrivalTime()),
					text(source));
		}
	}

	@Test
	void listingsStopAtTwentyAndNeedAnOperator() {
		try (TestWorld world = new TestWorld(this.folder)) {
			OutpostNetworkState outposts = OutpostNetworkState.get(world.server);
			for (int index = 23; index > 0; index--) {
				outposts.registerOrUpdate(new OutpostRecord(UUID.randomUUID(), "Post " + index, null, class_1937.field_25179, new class_2338(index * 1000, 65, 0), 0L));
			}
			class_2168 player = world.player.method_64396();
			assertEquals(0, world.server.method_3734().method_44252(player, "/colombustrade debug outposts"));
			assertEquals(1, player.feedback.size());
			class_2168 console = world.server.method_3739();
			// The console is allowed and its result counts all 23, while the text holds a header,
			// 20 outpost lines and a closing note: 22 lines.
			assertEquals(23, world.server.method_3734().method_44252(console, "/colombustrade debug outposts"));
			List<String> lines = text(console);
			assertEquals(22, lines.size());
			assertEquals("Post 1", lines.get(1).substring(0, lines.get(1).indexOf(" (")));
			assertEquals("Post 20", lines.get(20).substring(0, lines.get(20).indexOf(" (")));
			assertEquals("Showing the first 20 of 23.", lines.get(21));
		}
	}

	private static String line(OutpostCoreBlockEntity core, String where, String owner) {
		OutpostRecord record = OutpostNetworkState.get(core.method_10997().method_8503()).find(core.getOutpostId()).orElseThrow();
		return record.displayName() + " (" + record.outpostId() + ") in " + where + ", owner " + owner;
	}

	private static List<String> text(class_2168 source) {
		return source.feedback.stream().map(class_2561::getString).toList();
	}
}
