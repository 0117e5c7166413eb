package io.github.calletec.colombustrade;

import io.github.calletec.colombustrade.menu.OutpostMenu;
import io.github.calletec.colombustrade.outpost.OutpostCoreBlockEntity;

import java.nio.file.Path;
import java.util.Set;

import net.fabricmc.api.EnvType;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_1269;
import net.minecraft.class_1713;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_243;
import net.minecraft.class_2535;
import net.minecraft.class_310;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3965;
import net.minecraft.server.MinecraftServer;

/** A server on a test folder with one player, Alex, whose client is connected, acting as the game does. */
public final class TestWorld implements AutoCloseable {
	public final MinecraftServer server;
	public final class_3218 level;
	public final class_3222 player;
	public final class_310 client = class_310.method_1551();

	public TestWorld(Path folder) {
		launch();
		this.server = new MinecraftServer(folder);
		this.level = this.server.method_30002();
		this.player = this.server.addPlayer("Alex");
		class_2535.connect(this.client, this.player);
	}

	public static void launch() {
		FabricLoader.getInstance().launch(EnvType.CLIENT);
	}

	/** The yaw of a player looking toward this horizontal direction. */
	public static float yaw(class_2350 facing) {
		return switch (facing) {
			case field_11035 -> 0.0F;
			case field_11039 -> 90.0F;
			case field_11043 -> 180.0F;
			default -> 270.0F;
		};
	}

	/** Puts the player three blocks back from the ground cell at x, 64, z, looking toward it. */
	public void stand(class_3222 who, class_3218 in, int x, int z, class_2350 facing) {
		who.method_48105(in, x + 0.5 - 3 * facing.method_10148(), 65.0, z + 0.5 - 3 * facing.method_10165(), Set.of(), yaw(facing), 0.0F, false);
	}

	/** The player holds one of the item and uses it on the top of the ground at x, 64, z. */
	public class_1269 place(class_3222 who, class_3218 in, class_1792 item, int x, int z, class_2350 facing) {
		stand(who, in, x, z, facing);
		class_1799 stack = new class_1799(item);
		who.method_31548().method_5447(who.method_31548().method_67532(), stack);
		return use(who, in, stack, new class_2338(x, 64, z));
	}

	public class_1269 use(class_3222 who, class_3218 in, class_1799 stack, class_2338 pos) {
		return who.field_13974.method_14262(who, in, stack, new class_3965(class_243.method_24955(pos), class_2350.field_11036, pos, false));
	}

	public OutpostCoreBlockEntity core(class_3218 in, int x, int z) {
		return (OutpostCoreBlockEntity) in.method_8321(new class_2338(x, 65, z));
	}

	/** Places an outpost of the item's tier in the overworld with the player facing north and returns its core. */
	public OutpostCoreBlockEntity outpost(class_1792 item, int x, int z) {
		return outpost(this.level, item, x, z);
	}

	public OutpostCoreBlockEntity outpost(class_3218 in, class_1792 item, int x, int z) {
		place(this.player, in, item, x, z, class_2350.field_11043);
		return core(in, x, z);
	}

	/** The player stands by the core and uses it with an empty hand. */
	public void open(class_3222 who, OutpostCoreBlockEntity core) {
		class_2338 pos = core.method_11016();
		stand(who, (class_3218) core.method_10997(), pos.method_10263(), pos.method_10260() + 1, class_2350.field_11043);
		use(who, (class_3218) core.method_10997(), class_1799.field_8037, pos);
	}

	/** The outpost menu the client has open. */
	public OutpostMenu clientMenu() {
		return (OutpostMenu) this.client.field_1724.field_7512;
	}

	/** A plain left click (or shift-click) on a slot of the client's open menu, sent to the server as the game sends it. */
	public void click(int slot, boolean shift) {
		OutpostMenu menu = clientMenu();
		this.client.field_1761.method_2906(menu.field_7763, slot, 0, shift ? class_1713.field_7794 : class_1713.field_7790, this.client.field_1724);
	}

	/** Puts the stack in the player's first hotbar slot, then picks it up and places it in a slot of the open menu. */
	public void put(class_3222 who, class_1799 stack, int slot) {
		who.method_31548().method_5447(0, stack);
		click(clientMenu().field_7761.size() - 9, false);
		click(slot, false);
	}

	public void tick(int ticks) {
		for (int tick = 0; tick < ticks; tick++) {
			this.server.tick();
		}
	}

	@Override
	public void close() {
		this.server.stop();
	}
}
