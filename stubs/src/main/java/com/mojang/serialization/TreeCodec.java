// Stand-in helper for DataFixerUpper's Codec: a codec built from an encode and a decode function on plain trees.
package com.mojang.serialization;

import java.util.function.Function;

/** Runs one function to build a tree and one to read it, only for {@link JavaOps}. */
final class TreeCodec<A> implements Codec<A> {
	private final Function<? super A, DataResult<Object>> encoder;
	private final Function<Object, DataResult<A>> decoder;

	TreeCodec(Function<? super A, DataResult<Object>> encoder, Function<Object, DataResult<A>> decoder) {
		this.encoder = encoder;
		this.decoder = decoder;
	}

	/** A codec for a number type: encodes the number as is and decodes from any Number. */
	static <N extends Number> Codec<N> number(String kind, Function<Number, N> convert) {
		return new TreeCodec<>(DataResult::success, tree -> tree instanceof Number number
			? DataResult.success(convert.apply(number))
			: DataResult.error(() -> "Not a number (" + kind + "): " + tree));
	}

	static String describe(RuntimeException exception) {
		return exception.getMessage() != null ? exception.getMessage() : exception.toString();
	}

	@Override
	@SuppressWarnings("unchecked")
	public <T> DataResult<T> encodeStart(DynamicOps<T> ops, A input) {
		if (!(ops instanceof JavaOps)) {
			return DataResult.error(() -> "Unsupported ops: " + ops + " (only JavaOps)");
		}
		if (input == null) {
			return DataResult.error(() -> "Cannot encode null");
		}
		try {
			return (DataResult<T>) (DataResult<?>) encoder.apply(input);
		} catch (RuntimeException exception) {
			String message = describe(exception);
			return DataResult.error(() -> message);
		}
	}

	@Override
	public <T> DataResult<A> parse(DynamicOps<T> ops, T input) {
		if (!(ops instanceof JavaOps)) {
			return DataResult.error(() -> "Unsupported ops: " + ops + " (only JavaOps)");
		}
		if (input == null) {
			return DataResult.error(() -> "Cannot decode null");
		}
		try {
			return decoder.apply(input);
		} catch (RuntimeException exception) {
			String message = describe(exception);
			return DataResult.error(() -> message);
		}
	}
}
