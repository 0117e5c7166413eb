// Stand-in for Minecraft's MappedRegistry (class_2370): a registry held in two maps.
package net.minecraft;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public class class_2370<T> implements class_2378<T> {
	private final class_5321<? extends class_2378<T>> key;
	private final Map<class_2960, T> byId = new LinkedHashMap<>();
	private final Map<T, class_2960> ids = new java.util.IdentityHashMap<>();

	public class_2370(class_5321<? extends class_2378<T>> key) {
		this.key = key;
	}

	@Override
	public class_5321<? extends class_2378<T>> method_46765() {
		return this.key;
	}

	@Override
	public T method_10223(class_2960 id) {
		return this.byId.get(id);
	}

	@Override
	public class_2960 method_10221(T entry) {
		return this.ids.get(entry);
	}

	@Override
	public boolean method_10250(class_2960 id) {
		return this.byId.containsKey(id);
	}

	@Override
	public Set<class_2960> method_10235() {
		return this.byId.keySet();
	}

	@Override
	public <V extends T> V register(class_5321<T> entryKey, V entry) {
		class_2960 id = entryKey.method_29177();
		if (this.byId.containsKey(id)) {
			throw new IllegalStateException("Duplicate registration of " + id + " in " + this.key.method_29177());
		}
		this.byId.put(id, entry);
		// A value already registered under another id is accepted and its reverse id replaced;
		// Minecraft's registry throws on a duplicate value.
		this.ids.put(entry, id);
		return entry;
	}

	@Override
	public Iterator<T> iterator() {
		return this.byId.values().iterator();
	}
}
