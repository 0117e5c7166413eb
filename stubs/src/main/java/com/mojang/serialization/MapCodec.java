// Stand-in for DataFixerUpper's MapCodec: encodes a value into, and decodes it from, fields of a Map tree.
package com.mojang.serialization;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Function;
import java.util.function.Supplier;

import com.mojang.serialization.codecs.RecordCodecBuilder;

/**
 * Reads and writes some keys of a {@code Map<String, Object>} tree. {@link #codec()} wraps it as a
 * codec whose tree is a whole map.
 */
public abstract class MapCodec<A> {

	/** Writes the fields of input into prefix and returns prefix, or an error. */
	public abstract DataResult<Map<String, Object>> encode(A input, Map<String, Object> prefix);

	/** Reads the fields this codec owns from input. */
	public abstract DataResult<A> decode(Map<String, Object> input);

	public final <O> RecordCodecBuilder<O, A> forGetter(Function<O, A> getter) {
		return RecordCodecBuilder.of(getter, this);
	}

	/** A codec whose tree is a LinkedHashMap holding the fields of this map codec. */
	public Codec<A> codec() {
		MapCodec<A> fields = this;
		return new TreeCodec<>(value -> fields.encode(value, new LinkedHashMap<>()).map(map -> map), tree -> {
			if (!(tree instanceof Map<?, ?> map)) {
				return DataResult.error(() -> "Not a map: " + tree);
			}
			for (Object key : map.keySet()) {
				if (!(key instanceof String)) {
					return DataResult.error(() -> "Map key is not a string: " + key);
				}
			}
			@SuppressWarnings("unchecked")
			Map<String, Object> checked = (Map<String, Object>) map;
			return fields.decode(checked);
		});
	}

	public static <A> MapCodec<A> unit(A value) {
		return supplied(() -> value);
	}

	public static <A> MapCodec<A> unit(Supplier<A> value) {
		return supplied(value);
	}

	private static <A> MapCodec<A> supplied(Supplier<A> value) {
		return new MapCodec<>() {
			@Override
			public DataResult<Map<String, Object>> encode(A input, Map<String, Object> prefix) {
				return DataResult.success(prefix);
			}

			@Override
			public DataResult<A> decode(Map<String, Object> input) {
				return DataResult.success(value.get());
			}
		};
	}
}
