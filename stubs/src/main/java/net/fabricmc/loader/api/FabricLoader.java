// Stand-in for Fabric Loader's FabricLoader: reads each fabric.mod.json on the classpath and runs its entrypoints.
package net.fabricmc.loader.api;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.ModInitializer;

public final class FabricLoader {
	private static final FabricLoader INSTANCE = new FabricLoader();
	private final List<JsonObject> mods = new ArrayList<>();
	private boolean launched;

	private FabricLoader() {
		try {
			for (URL url : Collections.list(FabricLoader.class.getClassLoader().getResources("fabric.mod.json"))) {
				try (InputStreamReader reader = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
					this.mods.add(JsonParser.parseReader(reader).getAsJsonObject());
				}
			}
		} catch (IOException exception) {
			throw new UncheckedIOException(exception);
		}
	}

	public static FabricLoader getInstance() {
		return INSTANCE;
	}

	public List<String> getModIds() {
		return this.mods.stream().map(mod -> mod.get("id").getAsString()).toList();
	}


	/** A new instance of each class that the mods name under this entrypoint key. */
	public <T> List<T> getEntrypoints(String key, Class<T> type) {
		List<T> entrypoints = new ArrayList<>();
		for (JsonObject mod : this.mods) {
			JsonObject all = mod.getAsJsonObject("entrypoints");
			if (all == null || !all.has(key)) {
				continue;
			}
			for (JsonElement entry : all.getAsJsonArray(key)) {
				// Only "value" is read and any adapter is ignored, so "Class::member" references
				// fail here; Fabric Loader supports both.
				String className = entry.isJsonObject() ? entry.getAsJsonObject().get("value").getAsString() : entry.getAsString();
				try {
					// Builds a new instance on each call, whereas Fabric Loader creates each
					// entrypoint once and reuses it.
					entrypoints.add(type.cast(Class.forName(className).getDeclaredConstructor().newInstance()));
				} catch (ReflectiveOperationException exception) {
					throw new IllegalStateException("Could not create entrypoint " + className, exception);
				}
			}
		}
		return entrypoints;
	}

	/** The host's part: starts the mods once, as the game does, main entrypoints first, then the client's. */
	public synchronized void launch(EnvType side) {
		if (this.launched) {
			return;
		}
		this.launched = true;
		net.minecraft.class_2966.method_12851();
		getEntrypoints("main", ModInitializer.class).forEach(ModInitializer::onInitialize);
		if (side == EnvType.CLIENT) {
			getEntrypoints("client", ClientModInitializer.class).forEach(ClientModInitializer::onInitializeClient);
		}
	}
}
