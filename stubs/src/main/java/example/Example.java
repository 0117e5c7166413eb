// The example the README's start command runs: the host's part from shared/STANDIN.md, acting as the game and a player.
package example;

import io.github.calletec.colombustrade.menu.OutpostMenu;
import io.github.calletec.colombustrade.outpost.OutpostCoreBlockEntity;
import io.github.calletec.colombustrade.outpost.OutpostNetworkState;
import io.github.calletec.colombustrade.trade.TradeNetworkState;
import io.github.calletec.colombustrade.trade.TradeTransfer;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Set;

import net.fabricmc.api.EnvType;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_1713;
import net.minecraft.class_1761;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_243;
import net.minecraft.class_2535;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3965;
import net.minecraft.class_7706;
import net.minecraft.class_7923;
import net.minecraft.server.MinecraftServer;

public final class Example {
	private Example() {
	}

	public static void main(String[] args) throws Exception {
		FabricLoader.getInstance().launch(EnvType.CLIENT);
		System.out.println("== Started " + FabricLoader.getInstance().getModIds() + " through fabric.mod.json");
		for (String namespace : new String[] {"colombus", "colombus_trade"}) {
			print("blocks", class_7923.field_41175.method_10235(), namespace);
			print("items", class_7923.field_41178.method_10235(), namespace);
			print("block entity types", class_7923.field_41181.method_10235(), namespace);
			print("menu types", class_7923.field_41187.method_10235(), namespace);
		}
		System.out.println("client-to-server payloads: " + PayloadTypeRegistry.playC2S().ids());
		System.out.println("server-to-client payloads: " + PayloadTypeRegistry.playS2C().ids());
		System.out.println("functional blocks tab: " + class_1761.displayItems(class_7706.field_40197));
		System.out.println("ingredients tab: " + class_1761.displayItems(class_7706.field_41062));

		Path folder = Files.createTempDirectory("colombus-world");
		// Minecraft's own MinecraftServer is abstract and is not built from a folder alone; this
		// stub's constructor takes only the world folder.
		MinecraftServer server = new MinecraftServer(folder);
		System.out.println("commands: " + server.method_3734().method_9235().getRoot().getChildren().stream().map(node -> "/" + node.getName()).toList());
		class_3218 level = server.method_30002();
		// Minecraft's MinecraftServer has no addPlayer method; in this stub one call returns a
		// server player for the given name.
		class_3222 player = server.addPlayer("Alex");
		class_310 client = class_310.method_1551();
		class_2535.connect(client, player);

		System.out.println("== Alex places two tier 1 outposts, facing north");
		OutpostCoreBlockEntity harbor = place(player, level, 0, 0);
		OutpostCoreBlockEntity market = place(player, level, 1200, 0);
		OutpostNetworkState.get(server).getAll().forEach(record -> System.out.println("outpost: " + record));

		System.out.println("== Alex walks back and opens the first outpost");
		player.method_48105(level, 0.5, 65.0, 3.5, Set.of(), 180.0F, 0.0F, false);
		use(player, level, class_1799.field_8037, harbor.method_11016());
		OutpostMenu menu = (OutpostMenu) client.field_1724.field_7512;
		System.out.println("screen: " + client.field_1755.getClass().getSimpleName() + ", storage " + menu.getData().storageSlotCount()
				+ " slots, destinations " + menu.getData().destinations());

		System.out.println("== Alex stages 32 diamonds and presses Send");
		player.method_31548().method_5447(0, new class_1799(class_1802.field_8477, 32));
		server.tick();
		int hotbar = menu.field_7761.size() - 9;
		client.field_1761.method_2906(menu.field_7763, hotbar, 0, class_1713.field_7790, client.field_1724);
		client.field_1761.method_2906(menu.field_7763, menu.getDispatchSlotStart(), 0, class_1713.field_7790, client.field_1724);
		client.tickScreen();
		client.clickMouse(240, 215, 0, false);
		client.releaseMouse(240, 215, 0);
		client.tickScreen();
		TradeTransfer transfer = TradeNetworkState.get(server).getAll().getFirst();
		System.out.println("transfer: " + transfer.status() + " " + transfer.cargo() + ", arrives at game time " + transfer.arrivalTime()
				+ "; staged now " + TradeNetworkState.get(server).getStagedCargo(harbor.getOutpostId(), 6)
				+ "; cargo available " + menu.getData().availableCargo() + "/" + menu.getData().cargoCapacity());

		System.out.println("== The server runs until the cargo is delivered");
		while (!TradeNetworkState.get(server).find(transfer.transferId()).orElseThrow().status().isTerminal()) {
			server.tick();
		}
		System.out.println("at game time " + level.method_75260() + ": " + TradeNetworkState.get(server).find(transfer.transferId()).orElseThrow().status()
				+ "; the second outpost holds " + market.method_5438(0));

		System.out.println("== Alex sends 16 more diamonds, travels to the second outpost, opens it and renames it");
		player.method_31548().method_5447(0, new class_1799(class_1802.field_8477, 16));
		client.field_1761.method_2906(menu.field_7763, hotbar, 0, class_1713.field_7790, client.field_1724);
		client.field_1761.method_2906(menu.field_7763, menu.getDispatchSlotStart(), 0, class_1713.field_7790, client.field_1724);
		client.tickScreen();
		client.clickMouse(240, 215, 0, false);
		client.clickMouse(350, 215, 0, false);
		System.out.println("Alex is at " + player.method_19538() + " and was told " + player.messages.getLast().text());
		use(player, level, class_1799.field_8037, market.method_11016());
		client.clickMouse(100, 30, 0, false);
		for (int key = 0; key < 20; key++) {
			client.pressKey(259);
		}
		client.typeText("Market");
		client.pressKey(257);
		server.tick();
		client.tickScreen();
		System.out.println("the second outpost is now called " + OutpostNetworkState.get(server).find(market.getOutpostId()).orElseThrow().displayName()
				+ " and keeps slots " + ((OutpostMenu) client.field_1724.field_7512).getData().reservedStorageSlots() + " for the cargo on its way");
		client.writeScreenshot(Path.of("outpost-screen.png"));
		System.out.println("wrote outpost-screen.png");
		server.stop();
	}

	private static void print(String what, Set<class_2960> ids, String namespace) {
		System.out.println(what + " in " + namespace + ": " + ids.stream().filter(id -> id.method_12836().equals(namespace)).toList());
	}

	private static OutpostCoreBlockEntity place(class_3222 player, class_3218 level, int x, int z) {
		player.method_48105(level, x + 0.5, 65.0, z + 3.5, Set.of(), 180.0F, 0.0F, false);
		class_1799 stack = new class_1799(class_7923.field_41178.method_10223(class_2960.method_60655("colombus", "outpost_tier1")));
		player.method_31548().method_5447(player.method_31548().method_67532(), stack);
		System.out.println("use on " + x + ", 64, " + z + ": " + use(player, level, stack, new class_2338(x, 64, z)) + ", item left " + stack.method_7947()
				+ ", core " + level.method_8320(new class_2338(x, 65, z)));
		return (OutpostCoreBlockEntity) level.method_8321(new class_2338(x, 65, z));
	}

	private static Object use(class_3222 player, class_3218 level, class_1799 stack, class_2338 pos) {
		return player.field_13974.method_14262(player, level, stack, new class_3965(class_243.method_24955(pos), class_2350.field_11036, pos, false));
	}
}
