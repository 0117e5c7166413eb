// Stand-in for Fabric API's ServerBlockEntityEvents: a block entity came into a loaded chunk of a server level.
package net.fabricmc.fabric.api.event.lifecycle.v1;

import net.fabricmc.fabric.api.event.Event;
import net.fabricmc.fabric.api.event.EventFactory;
import net.minecraft.class_2586;
import net.minecraft.class_3218;

public final class ServerBlockEntityEvents {
	public static final Event<Load> BLOCK_ENTITY_LOAD = EventFactory.createArrayBacked(Load.class, listeners -> (blockEntity, level) -> {
		for (Load listener : listeners) {
			listener.onLoad(blockEntity, level);
		}
	});

	private ServerBlockEntityEvents() {
	}

	@FunctionalInterface
	public interface Load {
		void onLoad(class_2586 blockEntity, class_3218 level);
	}
}
