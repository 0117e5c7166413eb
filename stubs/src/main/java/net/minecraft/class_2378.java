// Stand-in for Minecraft's Registry (class_2378): entries by id, backed by maps.
package net.minecraft;

import java.util.Set;

public interface class_2378<T> extends Iterable<T> {
	class_5321<? extends class_2378<T>> method_46765();

	T method_10223(class_2960 id);

	class_2960 method_10221(T entry);

	boolean method_10250(class_2960 id);

	Set<class_2960> method_10235();

	<V extends T> V register(class_5321<T> key, V entry);

	static <V, T extends V> T method_10230(class_2378<V> registry, class_2960 id, T entry) {
		return registry.register(class_5321.method_29179(registry.method_46765(), id), entry);
	}

	static <V, T extends V> T method_39197(class_2378<V> registry, class_5321<V> key, T entry) {
		return registry.register(key, entry);
	}
}
