// Stand-in for Minecraft's AbstractContainerMenu (class_1703): slots, the carried stack, clicks, shift-moves and copying slot contents to the client's menu.
package net.minecraft;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public abstract class class_1703 {
	public final class_2371<class_1735> field_7761 = class_2371.method_10211();
	public final int field_7763;
	final class_3917<?> type;
	/** The server player this menu was opened for; its changes go to that player's client. */
	class_3222 owner;
	private class_1799 carried = class_1799.field_8037;

	protected class_1703(class_3917<?> type, int containerId) {
		this.type = type;
		this.field_7763 = containerId;
	}

	public abstract boolean method_7597(class_1657 player);

	public abstract class_1799 method_7601(class_1657 player, int index);

	protected class_1735 method_7621(class_1735 slot) {
		slot.field_7874 = this.field_7761.size();
		this.field_7761.add(slot);
		return slot;
	}

	/** The 27 main inventory slots (9..35) in three rows from (left, top), then the hotbar (0..8) 58 pixels lower. */
	protected void method_61624(class_1263 inventory, int left, int top) {
		for (int row = 0; row < 3; row++) {
			for (int column = 0; column < 9; column++) {
				method_7621(new class_1735(inventory, 9 + column + row * 9, left + column * 18, top + row * 18));
			}
		}
		for (int column = 0; column < 9; column++) {
			method_7621(new class_1735(inventory, column, left + column * 18, top + 58));
		}
	}

	protected static void method_17359(class_1263 container, int size) {
		if (container.method_5439() < size) {
			throw new IllegalArgumentException("Container size " + container.method_5439() + " is smaller than expected " + size);
		}
	}

	public class_1735 method_7611(int index) {
		return this.field_7761.get(index);
	}

	public class_1799 method_34255() {
		return this.carried;
	}

	public void method_34254(class_1799 stack) {
		this.carried = stack.method_7960() ? class_1799.field_8037 : stack;
	}

	/** On the server, a stack still on the cursor goes back into the player's inventory, or drops if it does not fit. */
	public void method_7595(class_1657 player) {
		if (player instanceof class_3222 && !this.carried.method_7960()) {
			class_1799 stack = this.carried;
			this.carried = class_1799.field_8037;
			class_1661 inventory = player.method_31548();
			List<class_1735> slots = new ArrayList<>();
			for (int slot = 0; slot < inventory.method_5439(); slot++) {
				slots.add(new class_1735(inventory, slot, 0, 0));
			}
			move(stack, slots);
			if (!stack.method_7960() && player.method_73183() != null) {
				class_1264.method_5449(player.method_73183(), player.method_23317(), player.method_23318(), player.method_23321(), stack);
			}
		}
	}

	protected boolean method_7616(class_1799 stack, int start, int end, boolean reverse) {
		List<class_1735> slots = new ArrayList<>(this.field_7761.subList(start, end));
		if (reverse) {
			Collections.reverse(slots);
		}
		return move(stack, slots);
	}

	/** First tops up stacks of the same item, then fills empty slots, in the slots' order; each slot must accept the stack. */
	private static boolean move(class_1799 stack, List<class_1735> slots) {
		boolean moved = false;
		for (int pass = 0; pass < 2; pass++) {
			for (class_1735 slot : slots) {
				class_1799 current = slot.method_7677();
				if (stack.method_7960() || !slot.method_7680(stack)
						|| (pass == 0 ? current.method_7960() || !class_1799.method_31577(current, stack) : !current.method_7960())) {
					continue;
				}
				int count = Math.min(stack.method_7947(), slot.method_7676(stack) - current.method_7947());
				if (count > 0) {
					slot.method_53512(stack.method_46651(current.method_7947() + count));
					stack.method_7934(count);
					moved = true;
				}
			}
		}
		return moved;
	}

	/** Copies every slot and the carried stack into the connected client's menu when it has this container id. */
	public void method_7623() {
		class_746 client = class_2535.clientOf(this.owner);
		if (client == null || client.field_7512.field_7763 != this.field_7763) {
			return;
		}
		class_1703 target = client.field_7512;
		for (int i = 0; i < Math.min(this.field_7761.size(), target.field_7761.size()); i++) {
			class_1735 slot = target.field_7761.get(i);
			slot.field_7871.method_5447(slot.method_34266(), this.field_7761.get(i).method_7677().method_7972());
		}
		target.method_34254(this.carried.method_7972());
	}

	/**
	 * PICKUP with an empty cursor takes the slot's stack (button 1: half of it); with a stack on the cursor it places it
	 * (button 1: one item) into an empty slot or onto the same item, or swaps it with a different one. QUICK_MOVE runs
	 * quickMoveStack again while it moved something and the slot still holds the same item. SWAP trades the slot's
	 * stack with the player's hotbar slot given as the button, when the slot lets both go.
	 */
	public void method_7593(int slotId, int button, class_1713 clickType, class_1657 player) {
		if (slotId < 0 || slotId >= this.field_7761.size()) {
			return;
		}
		class_1735 slot = this.field_7761.get(slotId);
		if (clickType == class_1713.field_7794) {
			class_1799 moved = method_7601(player, slotId);
			while (!moved.method_7960() && class_1799.method_31577(slot.method_7677(), moved)) {
				moved = method_7601(player, slotId);
			}
			return;
		}
		class_1799 current = slot.method_7677();
		if (clickType == class_1713.field_7791) {
			class_1799 hotbar = player.method_31548().method_5438(button);
			if ((hotbar.method_7960() || slot.method_7680(hotbar)) && (current.method_7960() || slot.method_7674(player))) {
				player.method_31548().method_5447(button, current);
				slot.method_53512(hotbar);
			}
			return;
		}
		if (this.carried.method_7960()) {
			if (!current.method_7960() && slot.method_7674(player)) {
				method_34254(slot.method_7671(button == 0 ? current.method_7947() : (current.method_7947() + 1) / 2));
				slot.method_7668();
			}
		} else if (slot.method_7680(this.carried)) {
			int wanted = button == 0 ? this.carried.method_7947() : 1;
			if (current.method_7960()) {
				slot.method_53512(this.carried.method_7971(Math.min(wanted, slot.method_7676(this.carried))));
			} else if (class_1799.method_31577(current, this.carried)) {
				int count = Math.min(wanted, slot.method_7676(current) - current.method_7947());
				if (count > 0) {
					slot.method_53512(current.method_46651(current.method_7947() + count));
					this.carried.method_7934(count);
				}
			} else if (slot.method_7674(player) && this.carried.method_7947() <= slot.method_7676(this.carried)) {
				slot.method_53512(this.carried);
				this.carried = current;
			}
			method_34254(this.carried);
		}
	}
}
