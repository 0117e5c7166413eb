// Stand-in for Minecraft's Player (class_1657): inventory, abilities, open menu and messages.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.OptionalInt;

public abstract class class_1657 extends class_1309 {
	private final class_1661 inventory = new class_1661(this);
	private final class_1656 abilities = new class_1656();
	public final class_1703 field_7498;
	public class_1703 field_7512;
	/** What the player was sent, each with whether it went to the action bar. */
	public final List<Message> messages = new ArrayList<>();

	public record Message(class_2561 text, boolean overlay) {
	}

	protected class_1657(class_1937 level) {
		super(level);
		this.field_7498 = new class_1723(this.inventory);
		this.field_7512 = this.field_7498;
	}

	public class_1661 method_31548() {
		return this.inventory;
	}

	public class_1656 method_31549() {
		return this.abilities;
	}

	public OptionalInt method_17355(class_3908 provider) {
		return OptionalInt.empty();
	}

	public void method_7346() {
		this.field_7512 = this.field_7498;
	}

	public void method_7353(class_2561 message, boolean overlay) {
		this.messages.add(new Message(message, overlay));
	}

	/** A player may build on a block only while their abilities allow building. */
	public boolean method_7343(class_2338 pos, class_2350 side, class_1799 stack) {
		return this.abilities.field_7476;
	}
}
