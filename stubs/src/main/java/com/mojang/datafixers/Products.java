// Stand-in for DataFixerUpper's Products: groups of record fields that RecordCodecBuilder combines.
package com.mojang.datafixers;

import java.util.List;
import java.util.function.BiFunction;
import java.util.function.Function;

import com.mojang.datafixers.util.Function3;
import com.mojang.datafixers.util.Function6;
import com.mojang.datafixers.util.Function8;
import com.mojang.serialization.codecs.RecordCodecBuilder;

/**
 * P1, P2, P3, P6 and P8 (the group sizes in use) hold the field builders passed to
 * {@code instance.group(...)}; {@code apply} turns them into one builder that constructs the record.
 * Unlike the real library, the first type argument is the record type O rather than a kind witness.
 */
public final class Products {
	private Products() {
	}

	/** The field builders of a group, in order; each size only adds a typed apply. */
	private abstract static class Group<O> {
		final List<RecordCodecBuilder<O, ?>> fields;

		Group(List<RecordCodecBuilder<O, ?>> fields) {
			this.fields = fields;
		}
	}

	public static final class P1<O, T1> extends Group<O> {
		public P1(RecordCodecBuilder<O, T1> t1) {
			super(List.of(t1));
		}

		@SuppressWarnings("unchecked")
		public <R> RecordCodecBuilder<O, R> apply(RecordCodecBuilder.Instance<O> instance, Function<T1, R> function) {
			return instance.combine(this.fields, values -> function.apply((T1) values[0]));
		}
	}

	public static final class P2<O, T1, T2> extends Group<O> {
		public P2(RecordCodecBuilder<O, T1> t1, RecordCodecBuilder<O, T2> t2) {
			super(List.of(t1, t2));
		}

		@SuppressWarnings("unchecked")
		public <R> RecordCodecBuilder<O, R> apply(RecordCodecBuilder.Instance<O> instance, BiFunction<T1, T2, R> function) {
			return instance.combine(this.fields, values -> function.apply((T1) values[0], (T2) values[1]));
		}
	}

	public static final class P3<O, T1, T2, T3> extends Group<O> {
		public P3(RecordCodecBuilder<O, T1> t1, RecordCodecBuilder<O, T2> t2, RecordCodecBuilder<O, T3> t3) {
			super(List.of(t1, t2, t3));
		}

		@SuppressWarnings("unchecked")
		public <R> RecordCodecBuilder<O, R> apply(RecordCodecBuilder.Instance<O> instance, Function3<T1, T2, T3, R> function) {
			return instance.combine(this.fields, values -> function.apply((T1) values[0], (T2) values[1], (T3) values[2]));
		}
	}

	public static final class P6<O, T1, T2, T3, T4, T5, T6> extends Group<O> {
		public P6(RecordCodecBuilder<O, T1> t1, RecordCodecBuilder<O, T2> t2, RecordCodecBuilder<O, T3> t3, RecordCodecBuilder<O, T4> t4, RecordCodecBuilder<O, T5> t5, RecordCodecBuilder<O, T6> t6) {
			super(List.of(t1, t2, t3, t4, t5, t6));
		}

		@SuppressWarnings("unchecked")
		public <R> RecordCodecBuilder<O, R> apply(RecordCodecBuilder.Instance<O> instance, Function6<T1, T2, T3, T4, T5, T6, R> function) {
			return instance.combine(this.fields, values -> function.apply((T1) values[0], (T2) values[1], (T3) values[2], (T4) values[3], (T5) values[4], (T6) values[5]));
		}
	}

	public static final class P8<O, T1, T2, T3, T4, T5, T6, T7, T8> extends Group<O> {
		public P8(RecordCodecBuilder<O, T1> t1, RecordCodecBuilder<O, T2> t2, RecordCodecBuilder<O, T3> t3, RecordCodecBuilder<O, T4> t4, RecordCodecBuilder<O, T5> t5, RecordCodecBuilder<O, T6> t6, RecordCodecBuilder<O, T7> t7, RecordCodecBuilder<O, T8> t8) {
			super(List.of(t1, t2, t3, t4, t5, t6, t7, t8));
		}

		@SuppressWarnings("unchecked")
		public <R> RecordCodecBuilder<O, R> apply(RecordCodecBuilder.Instance<O> instance, Function8<T1, T2, T3, T4, T5, T6, T7, T8, R> function) {
			return instance.combine(this.fields, values -> function.apply((T1) values[0], (T2) values[1], (T3) values[2], (T4) values[3], (T5) values[4], (T6) values[5], (T7) values[6], (T8) values[7]));
		}
	}
}
