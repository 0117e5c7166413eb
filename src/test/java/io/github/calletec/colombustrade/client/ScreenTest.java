/*
 * Drives the outpost screen as a player would, with mouse clicks, key presses and typed text at
 * pixel positions. It checks the effects on the server state and the strings the screen draws. The
 * tests cover sending staged cargo to a chosen destination row, renaming through the name field,
 * travel-cooldown labels, and wheel and scrollbar scrolling of the destination list. drawn()
 * renders the open screen into a throwaway image and records each string passed to the
 * text-drawing call. firstRow() picks the first recorded string that names a "Post" row.
 */
package io.github.calletec.colombustrade.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import io.github.calletec.colombustrade.TestWorld;
import io.github.calletec.colombustrade.outpost.OutpostCoreBlockEntity;
import io.github.calletec.colombustrade.outpost.OutpostNetworkState;
import io.github.calletec.colombustrade.outpost.OutpostRecord;
import io.github.calletec.colombustrade.registry.ModBlocks;
import io.github.calletec.colombustrade.trade.TradeNetworkState;
import io.github.calletec.colombustrade.trade.TradeTransfer;
import io.github.calletec.colombustrade.travel.PlayerTravelCooldownState;

import java.awt.image.BufferedImage;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_327;
import net.minecraft.class_332;
import net.minecraft.class_437;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ScreenTest {
	// The 552x358 screen sits centred in the 640x400 window, so its origin is at 44, 21.
	private static final int SEND_X = 242;
	private static final int BUTTONS_Y = 215;

	@TempDir
	Path folder;

	@Test
	void theSendButtonSendsStagedCargoToTheChosenRow() {
		try (TestWorld world = new TestWorld(this.folder)) {
			OutpostCoreBlockEntity harbor = world.outpost(ModBlocks.OUTPOST_TIER_1_ITEM, 0, 0);
			world.outpost(ModBlocks.OUTPOST_TIER_1_ITEM, 1200, 0);
			OutpostCoreBlockEntity far = world.outpost(ModBlocks.OUTPOST_TIER_1_ITEM, 2500, 0);
			world.open(world.player, harbor);
			TradeNetworkState trades = TradeNetworkState.get(world.server);
			world.client.tickScreen();
			press(world, SEND_X, BUTTONS_Y);
			assertEquals(0, trades.count(), "Send stays off with nothing staged");

			// Four of the item reach the first dispatch slot through two real clicks, and one
			// server tick follows.
			world.put(world.player, new class_1799(class_1802.field_8477, 4), world.clientMenu().getDispatchSlotStart());
			world.tick(1);
			// Rows start at y 71 and lie 26 pixels apart, so this picks the second row, which is
			// expected to be the outpost at 2500 rather than the one at 1200.
			press(world, 290, 71 + 26);
			world.client.tickScreen();
			press(world, SEND_X, BUTTONS_Y);
			TradeTransfer sent = trades.getAll().getFirst();
			assertEquals(far.getOutpostId(), sent.destinationOutpostId());
			assertEquals(4, sent.cargo().getFirst().method_7947());
		}
	}

	@Test
	void renamingThroughTheNameField() {
		try (TestWorld world = new TestWorld(this.folder)) {
			OutpostCoreBlockEntity harbor = world.outpost(ModBlocks.OUTPOST_TIER_1_ITEM, 0, 0);
			world.open(world.player, harbor);
			// Five of the item in storage slot 0 let the test notice if a key meant for the name
			// field reaches the slot.
			world.put(world.player, new class_1799(class_1802.field_8477, 5), 0);
			class_437 screen = world.client.field_1755;
			press(world, 100, 30);
			world.client.pressKey(69);
			assertSame(screen, world.client.field_1755, "the inventory key does not close the screen while renaming");
			// Rendering with the mouse at 60, 83 puts it over a storage slot, so the next key
			// would act on that slot if the name field let it through.
			screen.method_25394(new class_332(new BufferedImage(640, 400, BufferedImage.TYPE_INT_ARGB)), 60, 83, 0.0F);
			world.client.pressKey(49);
			assertEquals(5, harbor.method_5438(0).method_7947(), "a digit typed over a storage slot leaves the slot alone");
			world.client.pressKey(256);
			press(world, 100, 30);
			// Twenty presses of one key are expected to empty the default text, so the typed text
			// becomes the whole name.
			for (int key = 0; key < 20; key++) {
				world.client.pressKey(259);
			}
			world.client.typeText("Harbor");
			world.client.pressKey(257);
			assertEquals("Harbor", OutpostNetworkState.get(world.server).find(harbor.getOutpostId()).orElseThrow().displayName());
			world.client.tickScreen();
			assertTrue(drawn(world).contains("Outpost renamed."));

			// The second edit is abandoned, and the tick lets a rename reach the server, if one
			// was sent, before the name is checked.
			press(world, 100, 30);
			world.client.typeText(" Bay");
			world.client.pressKey(256);
			world.tick(1);
			assertEquals("Harbor", OutpostNetworkState.get(world.server).find(harbor.getOutpostId()).orElseThrow().displayName(), "Escape cancels");
		}
	}

	@Test
	void buttonLabelsAndListScrolling() {
		try (TestWorld world = new TestWorld(this.folder)) {
			OutpostCoreBlockEntity harbor = world.outpost(ModBlocks.OUTPOST_TIER_1_ITEM, 0, 0);
			OutpostNetworkState outposts = OutpostNetworkState.get(world.server);
			List<UUID> posts = new ArrayList<>();
			for (int index = 1; index <= 7; index++) {
				posts.add(UUID.randomUUID());
				outposts.registerOrUpdate(new OutpostRecord(posts.getLast(), "Post " + index, null, class_1937.field_25179, new class_2338(index * 1000, 65, 0), 0L));
			}
			PlayerTravelCooldownState cooldowns = PlayerTravelCooldownState.get(world.server);
			// 125_500 ms is 2:05.5 and is expected to show as 2:06; 3_724_500 ms is 1:02:04.5 and
			// is expected to show as 1:02:05 once its row is selected.
			cooldowns.setRouteCooldown(world.player.method_5667(), harbor.getOutpostId(), posts.getFirst(), System.currentTimeMillis() + 125_500L);
			cooldowns.setRouteCooldown(world.player.method_5667(), harbor.getOutpostId(), posts.get(2), System.currentTimeMillis() + 3_724_500L);
			world.open(world.player, harbor);
			world.client.tickScreen();
			assertTrue(drawn(world).contains("Travel in 2:06"));

			// Five wheel steps go past the end and the list stops with Post 3 on top; one step
			// back up moves by one row, to Post 2.
			for (int wheel = 0; wheel < 5; wheel++) {
				world.client.scrollMouse(290, 120, -1.0);
			}
			assertEquals("Post 3", firstRow(world), "five rows down stop at the last full page");
			press(world, 290, 71);
			world.client.tickScreen();
			assertTrue(drawn(world).contains("Travel in 1:02:05"));
			world.client.scrollMouse(290, 120, 1.0);
			assertEquals("Post 2", firstRow(world));

			// Dragging from the top of the scrollbar track at x 402 to y 300, past its end, clamps
			// to the last page; a plain click at the top returns to Post 1.
			world.client.clickMouse(402, 59, 0, false);
			world.client.dragMouse(402, 300, 0);
			world.client.releaseMouse(402, 300, 0);
			assertEquals("Post 3", firstRow(world), "dragging past the track's end stops at the last page");
			world.client.clickMouse(402, 59, 0, false);
			world.client.releaseMouse(402, 59, 0);
			assertEquals("Post 1", firstRow(world));
		}
	}

	private static void press(TestWorld world, int x, int y) {
		world.client.clickMouse(x, y, 0, false);
		world.client.releaseMouse(x, y, 0);
	}

	private static String firstRow(TestWorld world) {
		return drawn(world).stream().filter(text -> text.startsWith("Post ")).findFirst().orElseThrow();
	}

	/** Every string the open screen draws, in order. */
	private static List<String> drawn(TestWorld world) {
		List<String> texts = new ArrayList<>();
		// Records each string before drawing it as usual, so the list follows the screen's draw
		// order.
		class_332 graphics = new class_332(new BufferedImage(640, 400, BufferedImage.TYPE_INT_ARGB)) {
			@Override
			public int method_51433(class_327 font, String text, int x, int y, int color, boolean shadow) {
				texts.add(text);
				return super.method_51433(font, text, x, y, color, shadow);
			}
		};
		world.client.field_1755.method_25394(graphics, 0, 0, 0.0F);
		return texts;
	}
}
