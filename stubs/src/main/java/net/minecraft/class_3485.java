// Stand-in for Minecraft's StructureTemplateManager (class_3485): templates read once from data/<ns>/structure/<path>.nbt on the classpath.
package net.minecraft;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.util.HashMap;
import java.util.Map;
import java.util.Optional;
import net.kyori.adventure.nbt.BinaryTagIO;

public class class_3485 {
	private final Map<class_2960, Optional<class_3499>> templates = new HashMap<>();

	/** The template with this id, or empty when no such file is on the classpath. */
	public Optional<class_3499> method_15094(class_2960 id) {
		return this.templates.computeIfAbsent(id, class_3485::load);
	}

	private static Optional<class_3499> load(class_2960 id) {
		String file = "data/" + id.method_12836() + "/structure/" + id.method_12832() + ".nbt";
		try (InputStream in = class_3485.class.getClassLoader().getResourceAsStream(file)) {
			return in == null ? Optional.empty()
					: Optional.of(new class_3499(BinaryTagIO.unlimitedReader().read(in, BinaryTagIO.Compression.GZIP)));
		} catch (IOException exception) {
			throw new UncheckedIOException("Cannot read structure " + file, exception);
		}
	}
}
