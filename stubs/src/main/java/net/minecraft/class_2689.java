// Stand-in for Minecraft's StateDefinition (class_2689): every state of a block, one per combination of values.
package net.minecraft;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class class_2689<O, S> {
	private final List<class_2769<?>> properties;
	private final List<class_2680> states = new ArrayList<>();

	private class_2689(class_2248 block, List<class_2769<?>> properties) {
		this.properties = List.copyOf(properties);
		List<Map<class_2769<?>, Comparable<?>>> combinations = new ArrayList<>();
		combinations.add(new LinkedHashMap<>());
		for (class_2769<?> property : properties) {
			List<Map<class_2769<?>, Comparable<?>>> next = new ArrayList<>();
			for (Map<class_2769<?>, Comparable<?>> combination : combinations) {
				for (Comparable<?> value : property.method_11898()) {
					Map<class_2769<?>, Comparable<?>> extended = new LinkedHashMap<>(combination);
					extended.put(property, value);
					next.add(extended);
				}
			}
			combinations = next;
		}
		combinations.forEach(values -> this.states.add(new class_2680(block, this, values)));
	}

	@SuppressWarnings("unchecked")
	public S method_11664() {
		return (S) this.states.getFirst();
	}


	public List<class_2769<?>> method_11659() {
		// Kept in the order added; Minecraft's definition sorts properties by name.
		return this.properties;
	}

	public class_2769<?> method_11663(String name) {
		return this.properties.stream().filter(property -> property.method_11899().equals(name)).findFirst().orElse(null);
	}

	/** The state of this definition holding exactly these values. */
	class_2680 find(Map<class_2769<?>, Comparable<?>> values) {
		return this.states.stream().filter(state -> state.values().equals(values)).findFirst().orElseThrow();
	}

	public static class class_2690<O, S> {
		private final O owner;
		private final List<class_2769<?>> properties = new ArrayList<>();

		public class_2690(O owner) {
			this.owner = owner;
		}

		public class_2690<O, S> method_11667(class_2769<?>... added) {
			// Unchecked here; Minecraft's builder throws on a bad or repeated name or a property
			// with under two values.
			this.properties.addAll(List.of(added));
			return this;
		}

		public class_2689<O, S> method_11668() {
			return new class_2689<>((class_2248) this.owner, this.properties);
		}
	}
}
