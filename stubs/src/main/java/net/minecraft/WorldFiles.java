// Part of the Minecraft stand-in: reads and writes the plain trees of a world folder as JSON files.
package net.minecraft;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.ToNumberPolicy;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;

public final class WorldFiles {
	private static final Gson GSON = new GsonBuilder().setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE).create();

	private WorldFiles() {
	}

	public static Object read(Path file) {
		try {
			return GSON.fromJson(Files.readString(file), Object.class);
		} catch (IOException exception) {
			throw new UncheckedIOException(exception);
		}
	}

	public static void write(Path file, Object tree) {
		try {
			Files.createDirectories(file.getParent());
			Files.writeString(file, GSON.toJson(tree));
		} catch (IOException exception) {
			throw new UncheckedIOException(exception);
		}
	}
}
