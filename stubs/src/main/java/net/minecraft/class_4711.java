// Stand-in for Minecraft's ItemUsedOnLocationTrigger (class_4711): counts the players it fired for.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class class_4711 {
	public final List<UUID> triggeredBy = new ArrayList<>();

	public void method_23889(class_3222 player, class_2338 pos, class_1799 stack) {
		this.triggeredBy.add(player.method_5667());
	}
}
