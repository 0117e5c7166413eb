// Stand-in for Minecraft's PlayerList (class_3324): the players on the server and the operators.
package net.minecraft;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

public class class_3324 {
	private final List<class_3222> players = new ArrayList<>();
	private final Set<UUID> operators = new HashSet<>();

	public List<class_3222> method_14571() {
		return this.players;
	}

	public boolean method_14569(class_11560 player) {
		return this.operators.contains(player.id());
	}

	/** The host's part: makes a player an operator. */
	public void method_14582(class_11560 player) {
		this.operators.add(player.id());
	}
}
