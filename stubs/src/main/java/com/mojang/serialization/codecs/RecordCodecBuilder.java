// Stand-in for DataFixerUpper's RecordCodecBuilder: builds a map codec for a record from its field codecs.
package com.mojang.serialization.codecs;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BiFunction;
import java.util.function.Function;

import com.mojang.datafixers.Products;
import com.mojang.datafixers.kinds.App;
import com.mojang.datafixers.kinds.K1;
import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.MapCodec;

/**
 * One field of O (from {@link MapCodec#forGetter}) or a whole group of fields combined by
 * {@code instance.group(...).apply(instance, constructor)}. Encoding writes every field into one
 * map; decoding reads each field and passes the values to the constructor.
 */
public final class RecordCodecBuilder<O, F> implements App<RecordCodecBuilder.Mu<O>, F> {
	private final BiFunction<O, Map<String, Object>, DataResult<Map<String, Object>>> encoder;
	private final Function<Map<String, Object>, DataResult<F>> decoder;

	private RecordCodecBuilder(BiFunction<O, Map<String, Object>, DataResult<Map<String, Object>>> encoder,
		Function<Map<String, Object>, DataResult<F>> decoder) {
		this.encoder = encoder;
		this.decoder = decoder;
	}

	/** Type witness for {@link App}. */
	public static final class Mu<O> implements K1 {
		private Mu() {
		}
	}

	public static <O, F> RecordCodecBuilder<O, F> unbox(App<Mu<O>, F> box) {
		return (RecordCodecBuilder<O, F>) box;
	}

	/** A field read from O by getter and written with codec. */
	public static <O, F> RecordCodecBuilder<O, F> of(Function<O, F> getter, MapCodec<F> codec) {
		return new RecordCodecBuilder<>((object, prefix) -> codec.encode(getter.apply(object), prefix), codec::decode);
	}

	public static <O> Codec<O> create(Function<Instance<O>, ? extends App<Mu<O>, O>> builder) {
		return mapCodec(builder).codec();
	}

	public static <O> MapCodec<O> mapCodec(Function<Instance<O>, ? extends App<Mu<O>, O>> builder) {
		RecordCodecBuilder<O, O> built = unbox(builder.apply(new Instance<>()));
		return new MapCodec<>() {
			@Override
			public DataResult<Map<String, Object>> encode(O input, Map<String, Object> prefix) {
				return built.encoder.apply(input, prefix);
			}

			@Override
			public DataResult<O> decode(Map<String, Object> input) {
				return built.decoder.apply(input);
			}
		};
	}

	/** Passed to the builder lambda; groups fields into a {@link Products} object. */
	public static final class Instance<O> {
		private Instance() {
		}

		public <T1> Products.P1<O, T1> group(RecordCodecBuilder<O, T1> t1) {
			return new Products.P1<>(t1);
		}

		public <T1, T2> Products.P2<O, T1, T2> group(RecordCodecBuilder<O, T1> t1, RecordCodecBuilder<O, T2> t2) {
			return new Products.P2<>(t1, t2);
		}

		public <T1, T2, T3> Products.P3<O, T1, T2, T3> group(RecordCodecBuilder<O, T1> t1, RecordCodecBuilder<O, T2> t2,
			RecordCodecBuilder<O, T3> t3) {
			return new Products.P3<>(t1, t2, t3);
		}

		public <T1, T2, T3, T4, T5, T6> Products.P6<O, T1, T2, T3, T4, T5, T6> group(RecordCodecBuilder<O, T1> t1,
			RecordCodecBuilder<O, T2> t2, RecordCodecBuilder<O, T3> t3, RecordCodecBuilder<O, T4> t4,
			RecordCodecBuilder<O, T5> t5, RecordCodecBuilder<O, T6> t6) {
			return new Products.P6<>(t1, t2, t3, t4, t5, t6);
		}

		public <T1, T2, T3, T4, T5, T6, T7, T8> Products.P8<O, T1, T2, T3, T4, T5, T6, T7, T8> group(
			RecordCodecBuilder<O, T1> t1, RecordCodecBuilder<O, T2> t2, RecordCodecBuilder<O, T3> t3,
			RecordCodecBuilder<O, T4> t4, RecordCodecBuilder<O, T5> t5, RecordCodecBuilder<O, T6> t6,
			RecordCodecBuilder<O, T7> t7, RecordCodecBuilder<O, T8> t8) {
			return new Products.P8<>(t1, t2, t3, t4, t5, t6, t7, t8);
		}

		/**
		 * Joins fields into one builder: encoding writes each field in order; decoding reads all
		 * fields (reporting every failure) and passes the values, in order, to function. An
		 * exception thrown by function becomes an error result.
		 */
		public <R> RecordCodecBuilder<O, R> combine(List<RecordCodecBuilder<O, ?>> fields, Function<Object[], R> function) {
			List<RecordCodecBuilder<O, ?>> parts = List.copyOf(fields);
			return new RecordCodecBuilder<>((object, prefix) -> {
				for (RecordCodecBuilder<O, ?> part : parts) {
					DataResult<Map<String, Object>> written = part.encoder.apply(object, prefix);
					if (written.isError()) {
						return written;
					}
				}
				return DataResult.success(prefix);
			}, input -> {
				Object[] values = new Object[parts.size()];
				List<String> errors = new ArrayList<>();
				for (int index = 0; index < values.length; index++) {
					DataResult<?> read = parts.get(index).decoder.apply(input);
					if (read instanceof DataResult.Error<?> error) {
						errors.add(error.message());
					} else {
						values[index] = read.getOrThrow();
					}
				}
				if (!errors.isEmpty()) {
					String message = String.join("; ", errors);
					return DataResult.error(() -> message);
				}
				try {
					return DataResult.success(function.apply(values));
				} catch (RuntimeException exception) {
					String message = exception.getMessage() != null ? exception.getMessage() : exception.toString();
					return DataResult.error(() -> message);
				}
			});
		}
	}
}
