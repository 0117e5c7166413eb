// Stand-in for Minecraft's MinecraftServer: a world folder with an overworld and a nether, players, ticks, commands and saving.
package net.minecraft.server;

import java.nio.file.Path;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.WorldFiles;
import net.minecraft.class_1937;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2966;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3324;
import net.minecraft.class_3485;
import net.minecraft.class_5321;

public class MinecraftServer {
	private final Path folder;
	private final Map<class_5321<class_1937>, class_3218> levels = new LinkedHashMap<>();
	private final class_3324 playerList = new class_3324();
	private final class_3485 structures = new class_3485();
	private final class_2170 commands = new class_2170();
	private int tickCount;
	private long gameTime;

	/** Opens the world folder, loading what an earlier server saved there, and registers the commands. */
	@SuppressWarnings("unchecked")
	public MinecraftServer(Path folder) {
		this.folder = folder;
		class_2966.method_12851();
		this.levels.put(class_1937.field_25179, new class_3218(this, class_1937.field_25179, folder));
		this.levels.put(class_1937.field_25180, new class_3218(this, class_1937.field_25180, folder));
		Path levelFile = folder.resolve("level.json");
		if (levelFile.toFile().exists()) {
			this.gameTime = ((Number) ((Map<String, Object>) WorldFiles.read(levelFile)).get("Time")).longValue();
		}
		CommandRegistrationCallback.EVENT.invoker().register(this.commands.method_9235(), null, class_2170.class_5364.field_25419);
	}

	public class_3218 method_30002() {
		return this.levels.get(class_1937.field_25179);
	}

	public class_3218 method_3847(class_5321<class_1937> dimension) {
		return this.levels.get(dimension);
	}

	public int method_3780() {
		return this.tickCount;
	}

	public long gameTime() {
		return this.gameTime;
	}

	public class_3324 method_3760() {
		return this.playerList;
	}

	public class_3485 method_27727() {
		return this.structures;
	}

	public class_2170 method_3734() {
		return this.commands;
	}

	/** A source for commands run from the server console, at the highest permission level. */
	public class_2168 method_3739() {
		return new class_2168(this, null, 4);
	}

	/** The host's part: a player joins the overworld at 0.5, 65, 0.5 with the chunks around loaded; the id follows the name, as offline servers make it. */
	public class_3222 addPlayer(String name) {
		class_3218 level = method_30002();
		class_3222 player = new class_3222(level, name, UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes()));
		player.method_48105(level, 0.5, 65.0, 0.5, java.util.Set.of(), 0.0F, 0.0F, false);
		level.method_8649(player);
		this.playerList.method_14571().add(player);
		return player;
	}

	/**
	 * One tick: the time moves on, each level's end-of-tick runs, then the server's, then open menus
	 * send their changes, and a menu its player no longer passes the still-valid check for is closed.
	 */
	public void tick() {
		this.tickCount++;
		this.gameTime++;
		for (class_3218 level : this.levels.values()) {
			ServerTickEvents.END_WORLD_TICK.invoker().onEndTick(level);
		}
		ServerTickEvents.END_SERVER_TICK.invoker().onEndTick(this);
		for (class_3222 player : this.playerList.method_14571()) {
			player.field_7512.method_7623();
			if (!player.field_7512.method_7597(player)) {
				player.method_7346();
			}
		}
	}

	/** Saves the saved data, every chunk and the game time to the world folder. */
	public void save() {
		method_30002().method_17983().method_125();
		this.levels.values().forEach(class_3218::save);
		WorldFiles.write(this.folder.resolve("level.json"), Map.of("Time", this.gameTime));
	}

	public void stop() {
		save();
		ServerLifecycleEvents.SERVER_STOPPED.invoker().onServerStopped(this);
	}

	public List<class_3222> players() {
		return List.copyOf(this.playerList.method_14571());
	}
}
