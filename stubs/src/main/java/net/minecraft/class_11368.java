// Stand-in for Minecraft's ValueInput (class_11368): reads a block entity's saved values from a plain tree.
package net.minecraft;

import com.mojang.serialization.Codec;
import com.mojang.serialization.JavaOps;
import java.util.Map;
import java.util.Optional;

public class class_11368 {
	private final Map<String, Object> tree;

	public class_11368(Map<String, Object> tree) {
		this.tree = tree;
	}

	/** Empty when the key is missing or its value does not decode. */
	public <T> Optional<T> method_71426(String key, Codec<T> codec) {
		Object value = this.tree.get(key);
		return value == null ? Optional.empty() : codec.parse(JavaOps.INSTANCE, value).result();
	}

	public Optional<String> method_71441(String key) {
		return this.tree.get(key) instanceof String value ? Optional.of(value) : Optional.empty();
	}

}
