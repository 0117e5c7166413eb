// Stand-in for DataFixerUpper's DataResult: either a value or an error message.
package com.mojang.serialization;

import java.util.Optional;
import java.util.function.Function;
import java.util.function.Supplier;

/**
 * The outcome of encoding or decoding: a {@link Success} holding the value or an {@link Error}
 * holding a lazily built message. Partial results are not modelled.
 */
public sealed interface DataResult<R> permits DataResult.Success, DataResult.Error {

	static <R> DataResult<R> success(R result) {
		return new Success<>(result);
	}

	static <R> DataResult<R> error(Supplier<String> message) {
		return new Error<>(message);
	}

	default Optional<R> result() {
		return this instanceof Success<R> success ? Optional.ofNullable(success.value()) : Optional.empty();
	}

	default Optional<Error<R>> error() {
		return this instanceof Error<R> error ? Optional.of(error) : Optional.empty();
	}

	default boolean isSuccess() {
		return this instanceof Success;
	}

	default boolean isError() {
		return this instanceof Error;
	}

	default R getOrThrow() {
		return getOrThrow(IllegalStateException::new);
	}

	default <E extends Throwable> R getOrThrow(Function<String, E> exceptionSupplier) throws E {
		if (this instanceof Success<R> success) {
			return success.value();
		}
		throw exceptionSupplier.apply(((Error<R>) this).message());
	}

	default <R2> DataResult<R2> map(Function<? super R, ? extends R2> function) {
		if (this instanceof Success<R> success) {
			return new Success<>(function.apply(success.value()));
		}
		return new Error<>(((Error<R>) this).messageSupplier());
	}

	default <R2> DataResult<R2> flatMap(Function<? super R, ? extends DataResult<R2>> function) {
		if (this instanceof Success<R> success) {
			return function.apply(success.value());
		}
		return new Error<>(((Error<R>) this).messageSupplier());
	}

	/** A finished value. */
	record Success<R>(R value) implements DataResult<R> {
	}

	/** A failure; {@link #message()} builds the text. */
	record Error<R>(Supplier<String> messageSupplier) implements DataResult<R> {
		public String message() {
			return messageSupplier.get();
		}

		@Override
		public String toString() {
			return "DataResult.Error[" + message() + "]";
		}
	}
}
