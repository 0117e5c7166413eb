// Stand-in for Minecraft's ItemStack (class_1799): item and count only.
package net.minecraft;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import java.util.Optional;

/**
 * Holds only an item and a count, with no data components, so matching and copying here look at
 * item and count alone.
 */
public final class class_1799 {
	public static final class_1799 field_8037 = new class_1799(class_1802.field_8162, 0);
	/**
	 * Unlike Minecraft's codec, count here has no 1 to 99 bound and no components are read or
	 * written.
	 */
	public static final Codec<class_1799> field_24671 = RecordCodecBuilder.create(instance -> instance.group(
			class_2960.field_25139.fieldOf("id").forGetter(stack -> class_7923.field_41178.method_10221(stack.item)),
			Codec.INT.optionalFieldOf("count", 1).forGetter(class_1799::method_7947)
	).apply(instance, (id, count) -> new class_1799(itemOf(id), count)));
	public static final Codec<class_1799> field_49266 = RecordCodecBuilder.create(instance -> instance.group(
			class_2960.field_25139.optionalFieldOf("id").forGetter(stack -> stack.method_7960()
					? Optional.empty() : Optional.of(class_7923.field_41178.method_10221(stack.item))),
			Codec.INT.optionalFieldOf("count", 0).forGetter(stack -> stack.method_7960() ? 0 : stack.count)
	).apply(instance, (id, count) -> id.map(value -> new class_1799(itemOf(value), count)).orElse(field_8037)));
	/** A count as a varint, then the item id when the count is above zero. */
	public static final class_9139<class_9129, class_1799> field_49268 = class_9139.method_56437(
			(buffer, stack) -> {
				buffer.method_10804(stack.method_7960() ? 0 : stack.count);
				if (!stack.method_7960()) {
					// Writes the item's identifier, where Minecraft writes its numeric registry id
					// and then a component patch.
					buffer.method_10812(class_7923.field_41178.method_10221(stack.item));
				}
			},
			buffer -> {
				int count = buffer.method_10816();
				return count <= 0 ? field_8037 : new class_1799(itemOf(buffer.method_10810()), count);
			});

	private final class_1792 item;
	private int count;

	public class_1799(class_1935 item) {
		this(item, 1);
	}

	public class_1799(class_1935 item, int count) {
		this.item = item.method_8389();
		this.count = count;
	}

	private static class_1792 itemOf(class_2960 id) {
		class_1792 item = class_7923.field_41178.method_10223(id);
		if (item == null) {
			throw new IllegalArgumentException("Unknown item " + id);
		}
		return item;
	}

	public class_1792 method_7909() {
		return method_7960() ? class_1802.field_8162 : this.item;
	}

	public boolean method_7960() {
		return this.item == class_1802.field_8162 || this.count <= 0;
	}

	public int method_7947() {
		return method_7960() ? 0 : this.count;
	}

	public void method_7939(int count) {
		this.count = count;
	}

	public void method_7933(int amount) {
		this.count += amount;
	}

	public void method_7934(int amount) {
		this.count -= amount;
	}

	public int method_7914() {
		return this.item.method_7882();
	}

	public void method_58408(int max) {
		if (this.count > max) {
			this.count = max;
		}
	}

	public void method_57008(int amount, class_1309 entity) {
		if (!(entity instanceof class_1657 player) || !player.method_31549().field_7477) {
			method_7934(amount);
		}
	}

	public class_1799 method_7972() {
		return method_7960() ? field_8037 : new class_1799(this.item, this.count);
	}

	public class_1799 method_46651(int count) {
		return method_7960() || count <= 0 ? field_8037 : new class_1799(this.item, count);
	}

	public class_1799 method_7971(int amount) {
		int taken = Math.min(amount, method_7947());
		class_1799 split = method_46651(taken);
		method_7934(taken);
		return split;
	}

	public class_2561 method_7964() {
		return class_2561.method_43471(this.item.method_7876());
	}

	public static boolean method_31577(class_1799 left, class_1799 right) {
		return left.method_7909() == right.method_7909();
	}

	public static boolean method_7973(class_1799 left, class_1799 right) {
		return left == right || left.method_7947() == right.method_7947() && method_31577(left, right);
	}

	@Override
	public String toString() {
		return method_7947() + " " + method_7909();
	}
}
