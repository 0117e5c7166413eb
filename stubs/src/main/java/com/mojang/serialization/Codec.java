// Stand-in for DataFixerUpper's Codec: encodes to and decodes from a plain Java tree (see JavaOps).
package com.mojang.serialization;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.function.Function;

/**
 * Turns values of type A into plain trees and back. Only {@link JavaOps#INSTANCE} is supported.
 */
public interface Codec<A> {
	Codec<Integer> INT = TreeCodec.number("int", Number::intValue);
	Codec<Long> LONG = TreeCodec.number("long", Number::longValue);
	Codec<Float> FLOAT = TreeCodec.number("float", Number::floatValue);
	Codec<Double> DOUBLE = TreeCodec.number("double", Number::doubleValue);
	Codec<String> STRING = new TreeCodec<>(DataResult::success, tree -> tree instanceof String string
		? DataResult.success(string)
		: DataResult.error(() -> "Not a string: " + tree));
	/** Decodes a Boolean, or a Number as "not zero". */
	Codec<Boolean> BOOL = new TreeCodec<>(DataResult::success, tree -> {
		if (tree instanceof Boolean bool) {
			return DataResult.success(bool);
		}
		if (tree instanceof Number number) {
			return DataResult.success(number.doubleValue() != 0);
		}
		return DataResult.error(() -> "Not a boolean: " + tree);
	});

	<T> DataResult<T> encodeStart(DynamicOps<T> ops, A input);

	<T> DataResult<A> parse(DynamicOps<T> ops, T input);

	/** Encodes to a List tree; the decoded list is unmodifiable. */
	default Codec<List<A>> listOf() {
		Codec<A> element = this;
		return new TreeCodec<>(list -> {
			List<Object> out = new ArrayList<>(list.size());
			int index = 0;
			for (A value : list) {
				DataResult<Object> encoded = element.encodeStart(JavaOps.INSTANCE, value);
				if (encoded instanceof DataResult.Error<Object> error) {
					int at = index;
					return DataResult.error(() -> "List element " + at + ": " + error.message());
				}
				out.add(encoded.getOrThrow());
				index++;
			}
			return DataResult.success(out);
		}, tree -> {
			if (!(tree instanceof List<?> items)) {
				return DataResult.error(() -> "Not a list: " + tree);
			}
			List<A> out = new ArrayList<>(items.size());
			for (int index = 0; index < items.size(); index++) {
				DataResult<A> decoded = element.parse(JavaOps.INSTANCE, items.get(index));
				if (decoded instanceof DataResult.Error<A> error) {
					int at = index;
					return DataResult.error(() -> "List element " + at + ": " + error.message());
				}
				out.add(decoded.getOrThrow());
			}
			return DataResult.success(Collections.unmodifiableList(out));
		});
	}

	default <S> Codec<S> xmap(Function<? super A, ? extends S> to, Function<? super S, ? extends A> from) {
		Codec<A> inner = this;
		// The inner codec always gets JavaOps.INSTANCE, whatever ops the caller gives, while
		// DataFixerUpper's xmap passes the caller's ops through to it.
		return new TreeCodec<>(
			value -> inner.encodeStart(JavaOps.INSTANCE, from.apply(value)),
			tree -> inner.parse(JavaOps.INSTANCE, tree).map(to));
	}

	default <S> Codec<S> comapFlatMap(Function<? super A, ? extends DataResult<? extends S>> to,
		Function<? super S, ? extends A> from) {
		Codec<A> inner = this;
		return new TreeCodec<>(
			value -> inner.encodeStart(JavaOps.INSTANCE, from.apply(value)),
			tree -> inner.parse(JavaOps.INSTANCE, tree).flatMap(value -> to.apply(value).map(s -> (S) s)));
	}

	/** A required field: a missing key is an error. */
	default MapCodec<A> fieldOf(String name) {
		Codec<A> inner = this;
		return new MapCodec<>() {
			@Override
			public DataResult<Map<String, Object>> encode(A input, Map<String, Object> prefix) {
				return inner.encodeStart(JavaOps.INSTANCE, input).map(tree -> {
					prefix.put(name, tree);
					return prefix;
				});
			}

			@Override
			public DataResult<A> decode(Map<String, Object> input) {
				Object tree = input.get(name);
				if (tree == null) {
					return DataResult.error(() -> "No key " + name + " in " + input);
				}
				DataResult<A> decoded = inner.parse(JavaOps.INSTANCE, tree);
				if (decoded instanceof DataResult.Error<A> error) {
					return DataResult.error(() -> "Field " + name + ": " + error.message());
				}
				return decoded;
			}
		};
	}

	/** A missing key decodes as empty; an empty Optional writes no key. */
	default MapCodec<Optional<A>> optionalFieldOf(String name) {
		MapCodec<A> field = fieldOf(name);
		return new MapCodec<>() {
			@Override
			public DataResult<Map<String, Object>> encode(Optional<A> input, Map<String, Object> prefix) {
				return input.isPresent() ? field.encode(input.get(), prefix) : DataResult.success(prefix);
			}

			@Override
			public DataResult<Optional<A>> decode(Map<String, Object> input) {
				return input.get(name) == null ? DataResult.success(Optional.empty()) : field.decode(input).map(Optional::of);
			}
		};
	}

	/** A missing key decodes as the default; a value equal to the default writes no key. */
	default MapCodec<A> optionalFieldOf(String name, A defaultValue) {
		MapCodec<A> field = fieldOf(name);
		return new MapCodec<>() {
			@Override
			public DataResult<Map<String, Object>> encode(A input, Map<String, Object> prefix) {
				return Objects.equals(input, defaultValue) ? DataResult.success(prefix) : field.encode(input, prefix);
			}

			@Override
			public DataResult<A> decode(Map<String, Object> input) {
				return input.get(name) == null ? DataResult.success(defaultValue) : field.decode(input);
			}
		};
	}

	/** A Map tree whose keys are the keys encoded by keyCodec, which must encode to strings. */
	static <K, V> Codec<Map<K, V>> unboundedMap(Codec<K> keyCodec, Codec<V> elementCodec) {
		return new TreeCodec<>(map -> {
			Map<String, Object> out = new LinkedHashMap<>();
			for (Map.Entry<K, V> entry : map.entrySet()) {
				DataResult<Object> key = keyCodec.encodeStart(JavaOps.INSTANCE, entry.getKey());
				if (key instanceof DataResult.Error<Object> error) {
					return DataResult.error(() -> "Map key " + entry.getKey() + ": " + error.message());
				}
				if (!(key.getOrThrow() instanceof String keyString)) {
					return DataResult.error(() -> "Map key is not a string: " + key.getOrThrow());
				}
				DataResult<Object> value = elementCodec.encodeStart(JavaOps.INSTANCE, entry.getValue());
				if (value instanceof DataResult.Error<Object> error) {
					return DataResult.error(() -> "Map value for " + keyString + ": " + error.message());
				}
				out.put(keyString, value.getOrThrow());
			}
			return DataResult.success(out);
		}, tree -> {
			if (!(tree instanceof Map<?, ?> entries)) {
				return DataResult.error(() -> "Not a map: " + tree);
			}
			Map<K, V> out = new LinkedHashMap<>();
			for (Map.Entry<?, ?> entry : entries.entrySet()) {
				DataResult<K> key = keyCodec.parse(JavaOps.INSTANCE, entry.getKey());
				if (key instanceof DataResult.Error<K> error) {
					return DataResult.error(() -> "Map key " + entry.getKey() + ": " + error.message());
				}
				DataResult<V> value = elementCodec.parse(JavaOps.INSTANCE, entry.getValue());
				if (value instanceof DataResult.Error<V> error) {
					return DataResult.error(() -> "Map value for " + entry.getKey() + ": " + error.message());
				}
				out.put(key.getOrThrow(), value.getOrThrow());
			}
			return DataResult.success(Collections.unmodifiableMap(out));
		});
	}
}
