// Stand-in for Minecraft's MenuScreens (class_3929): the screen the client opens for each menu type.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public final class class_3929 {
	private static final Map<class_3917<?>, class_3930<?, ?>> FACTORIES = new HashMap<>();

	private class_3929() {
	}

	public static <M extends class_1703, U extends class_437> void method_17542(class_3917<? extends M> type, class_3930<M, U> factory) {
		FACTORIES.put(type, factory);
	}

	/** The screen bound to this type for the menu, or null when none is bound. */
	@SuppressWarnings("unchecked")
	static class_437 create(class_3917<?> type, class_1703 menu, class_1661 inventory, class_2561 title) {
		class_3930<class_1703, ?> factory = (class_3930<class_1703, ?>) FACTORIES.get(type);
		return factory == null ? null : factory.create(menu, inventory, title);
	}

	@FunctionalInterface
	public interface class_3930<T extends class_1703, U extends class_437> {
		U create(T menu, class_1661 inventory, class_2561 title);
	}
}
