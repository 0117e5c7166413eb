// Stand-in for Minecraft's ResourceKey (class_5321): a registry's id and an entry's id.
package net.minecraft;

public final class class_5321<T> {
	private static final class_2960 ROOT = class_2960.method_60656("root");
	private final class_2960 registry;
	private final class_2960 value;

	private class_5321(class_2960 registry, class_2960 value) {
		this.registry = registry;
		this.value = value;
	}

	/**
	 * Minecraft interns keys, so equal ids share one object; this stub builds a new key per call,
	 * so == fails.
	 */
	public static <T> class_5321<T> method_29179(class_5321<? extends class_2378<T>> registryKey, class_2960 value) {
		return new class_5321<>(registryKey.value, value);
	}

	public static <T> class_5321<class_2378<T>> method_29180(class_2960 registry) {
		return new class_5321<>(ROOT, registry);
	}

	public class_2960 method_29177() {
		return this.value;
	}


	@Override
	public boolean equals(Object other) {
		return other instanceof class_5321<?> key && key.registry.equals(this.registry) && key.value.equals(this.value);
	}

	@Override
	public int hashCode() {
		return 31 * this.registry.hashCode() + this.value.hashCode();
	}

	@Override
	public String toString() {
		return "ResourceKey[" + this.registry + " / " + this.value + "]";
	}
}
