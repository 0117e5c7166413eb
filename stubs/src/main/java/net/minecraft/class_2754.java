// Stand-in for Minecraft's EnumProperty (class_2754): a property over some constants of an enum.
package net.minecraft;

import java.util.List;
import java.util.Locale;

public class class_2754<T extends Enum<T>> extends class_2769<T> {
	private final List<T> values;

	protected class_2754(String name, Class<T> type, List<T> values) {
		super(name, type);
		this.values = List.copyOf(values);
	}

	public static <T extends Enum<T>> class_2754<T> method_11849(String name, Class<T> type, List<T> values) {
		return new class_2754<>(name, type, values);
	}

	@Override
	public List<T> method_11898() {
		return this.values;
	}

	@Override
	public String method_11901(T value) {
		// Other values use lowercased constant names; the game uses serialized names.
		return value instanceof class_2350 direction ? direction.method_10151() : value.name().toLowerCase(Locale.ROOT);
	}
}
