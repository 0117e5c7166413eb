/*
 * Presents one outpost's dispatch staging area as a class_1263 by forwarding every slot read,
 * removal, write and clear to the shared TradeNetworkState, keyed by outpostId. The slot count is
 * read from the outpost once, in the constructor, so an existing instance does not see later
 * changes to getDispatchSlotCount. method_5431 calls the state's method_80, which also advances
 * its revision. method_5443 defers to the outpost block entity.
 */
package io.github.calletec.colombustrade.trade;

import io.github.calletec.colombustrade.outpost.OutpostCoreBlockEntity;

import java.util.UUID;

import net.minecraft.class_1263;
import net.minecraft.class_1657;
import net.minecraft.class_1799;

public final class OutpostDispatchContainer implements class_1263 {
	private final TradeNetworkState state;
	private final UUID outpostId;
	private final OutpostCoreBlockEntity outpost;
	private final int slotCount;

	public OutpostDispatchContainer(
		TradeNetworkState state,
		UUID outpostId,
		OutpostCoreBlockEntity outpost) {
		this.state = state;
		this.outpostId = outpostId;
		this.outpost = outpost;
		this.slotCount = outpost.getDispatchSlotCount();
	}

	@Override
	public int method_5439() {
		return slotCount;
	}

	@Override
	public boolean method_5442() {
		// Only the first slotCount staged entries are checked, so items beyond that count do not
		// make the container non-empty.
		return state.isStagingEmpty(outpostId, slotCount);
	}

	@Override
	public class_1799 method_5438(int slot) {
		return state.getStagedItem(outpostId, slot);
	}

	@Override
	public class_1799 method_5434(int slot, int amount) {
		return state.removeStagedItem(outpostId, slot, amount);
	}

	@Override
	public class_1799 method_5441(int slot) {
		return state.removeStagedItem(outpostId, slot, Integer.MAX_VALUE);
	}

	@Override
	public void method_5447(int slot, class_1799 stack) {
		state.setStagedItem(outpostId, slot, stack);
	}

	@Override
	public void method_5431() {
		state.method_80();
	}

	@Override
	public boolean method_5443(class_1657 player) {
		return outpost.method_5443(player);
	}

	@Override
	public void method_5448() {
		state.clearStaging(outpostId, slotCount);
	}
}
