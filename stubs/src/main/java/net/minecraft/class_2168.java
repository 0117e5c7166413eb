// Stand-in for Minecraft's CommandSourceStack (class_2168): who runs a command, at which permission level, and what they were told.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;
import net.minecraft.server.MinecraftServer;

public class class_2168 {
	private final MinecraftServer server;
	private final class_3222 player;
	private final int permissionLevel;
	/** Every line of feedback and failure this source was sent, in order. */
	public final List<class_2561> feedback = new ArrayList<>();

	public class_2168(MinecraftServer server, class_3222 player, int permissionLevel) {
		this.server = server;
		this.player = player;
		this.permissionLevel = permissionLevel;
	}

	public MinecraftServer method_9211() {
		return this.server;
	}


	public boolean method_9259(int level) {
		return this.permissionLevel >= level;
	}

	public void method_9226(Supplier<class_2561> message, boolean broadcastToOps) {
		this.feedback.add(message.get());
	}

	public void method_9213(class_2561 message) {
		this.feedback.add(message);
	}
}
