// Stand-in for Fabric API's Event: listeners in order, called through one invoker.
package net.fabricmc.fabric.api.event;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

public final class Event<T> {
	private final List<T> listeners = new ArrayList<>();
	private final Function<List<T>, T> invokerFactory;
	private T invoker;

	Event(Function<List<T>, T> invokerFactory) {
		this.invokerFactory = invokerFactory;
		this.invoker = invokerFactory.apply(List.of());
	}

	/**
	 * Fabric's event rejects a null listener with an exception; this stub stores it without a
	 * check.
	 */
	public void register(T listener) {
		this.listeners.add(listener);
		this.invoker = this.invokerFactory.apply(List.copyOf(this.listeners));
	}

	public T invoker() {
		return this.invoker;
	}
}
