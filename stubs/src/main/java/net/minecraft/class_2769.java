// Stand-in for Minecraft's Property (class_2769): a named block state property and its values.
package net.minecraft;

import java.util.List;
import java.util.Optional;

/**
 * Identity equality here; the game's Property compares name and value class.
 */
public abstract class class_2769<T extends Comparable<T>> {
	private final String name;
	private final Class<T> type;

	protected class_2769(String name, Class<T> type) {
		this.name = name;
		this.type = type;
	}

	public String method_11899() {
		return this.name;
	}

	public Class<T> method_11902() {
		return this.type;
	}

	public abstract List<T> method_11898();

	public abstract String method_11901(T value);

	public Optional<T> method_11900(String name) {
		return method_11898().stream().filter(value -> method_11901(value).equals(name)).findFirst();
	}
}
