// Stand-in for Minecraft's MutableComponent (class_5250): a literal, or a key translated with its arguments.
package net.minecraft;

import java.util.Arrays;
import java.util.IllegalFormatException;
import java.util.Objects;

public final class class_5250 implements class_2561 {
	private final String literal;
	private final String key;
	private final Object[] args;

	class_5250(String literal, String key, Object[] args) {
		this.literal = literal;
		this.key = key;
		this.args = args.clone();
	}

	public String key() {
		return this.key;
	}

	public Object[] args() {
		return this.args.clone();
	}

	@Override
	public String getString() {
		if (this.key == null) {
			return this.literal;
		}
		String pattern = class_2477.method_10517().method_48307(this.key);
		Object[] resolved = Arrays.stream(this.args)
				.map(arg -> arg instanceof class_5348 text ? text.getString() : String.valueOf(arg))
				.toArray();
		try {
			// String.format also takes %n, %b or %S, where Minecraft accepts only %s, %1$s and %%,
			// showing the raw pattern otherwise.
			return String.format(pattern, resolved);
		} catch (IllegalFormatException exception) {
			return pattern;
		}
	}

	@Override
	public boolean equals(Object other) {
		return other instanceof class_5250 text && Objects.equals(text.literal, this.literal)
				&& Objects.equals(text.key, this.key) && Arrays.equals(text.args, this.args);
	}

	@Override
	public int hashCode() {
		return Objects.hash(this.literal, this.key, Arrays.hashCode(this.args));
	}

	@Override
	public String toString() {
		return getString();
	}
}
