/*
 * Container menu for an outpost core, holding a storage grid, a dispatch grid and the player
 * inventory. One public constructor builds it from synced OutpostMenuData with plain class_1277
 * containers and no outpost. The other builds it from an OutpostCoreBlockEntity, wraps dispatch in
 * an OutpostDispatchContainer and creates the data from network state. When built with an outpost
 * and a class_3222 viewer, method_7623 folds three state revisions into one marker and pushes a
 * fresh snapshot through ModNetworking whenever it differs. applySync installs received snapshots,
 * and storage slots listed as reserved in the current data refuse both placing and taking.
 */
package io.github.calletec.colombustrade.menu;

import io.github.calletec.colombustrade.network.ModNetworking;
import io.github.calletec.colombustrade.outpost.OutpostCoreBlockEntity;
import io.github.calletec.colombustrade.outpost.OutpostNetworkState;
import io.github.calletec.colombustrade.registry.ModMenus;
import io.github.calletec.colombustrade.trade.OutpostDispatchContainer;
import io.github.calletec.colombustrade.trade.TradeNetworkState;
import io.github.calletec.colombustrade.travel.PlayerTravelCooldownState;

import net.minecraft.class_1263;
import net.minecraft.class_1277;
import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_1735;
import net.minecraft.class_1799;
import net.minecraft.class_3222;

import org.jspecify.annotations.Nullable;

public final class OutpostMenu extends class_1703 {
	/**
	 * Storage is laid out six wide, and a count not divisible by 6 loses its remainder from the
	 * slot grid.
	 */
	private static final int STORAGE_COLUMN_COUNT = 6;

	private final class_1263 storage;
	private final class_1263 dispatch;
	/**
	 * Null for menus built from synced data; method_7623 and sendSnapshot then do nothing.
	 */
	private final @Nullable OutpostCoreBlockEntity serverOutpost;
	private final @Nullable class_3222 viewer;
	private final int storageSlotCount;
	private final int dispatchSlotStart;
	private final int dispatchSlotEnd;
	private final int playerSlotStart;
	/**
	 * Replaced as a whole by sendSnapshot and applySync, never changed in place.
	 */
	private OutpostMenuData data;
	/**
	 * Set by applySync and cleared by consumeFeedbackTranslationKey, so each key is handed out
	 * once.
	 */
	private String feedbackTranslationKey = "";
	/**
	 * Revision of the last data built or applied; method_7623 compares its combined marker against
	 * this value.
	 */
	private long lastSentRevision;

	public OutpostMenu(int containerId, class_1661 inventory, OutpostMenuData data) {
		this(
				containerId,
				inventory,
				new class_1277(data.storageSlotCount()),
				new class_1277(data.dispatchSlotCount()),
				data,
				null
		);
	}

	/**
	 * The manage flag is true only when the player is a class_3222 that canManage accepts.
	 */
	public OutpostMenu(int containerId, class_1661 inventory, OutpostCoreBlockEntity outpost) {
		this(
				containerId,
				inventory,
				outpost,
				new OutpostDispatchContainer(
						TradeNetworkState.get(inventory.field_7546.method_73183().method_8503()),
						outpost.getOutpostId(),
						outpost
				),
				OutpostMenuData.create(
						inventory.field_7546.method_73183().method_8503(),
						outpost.getOutpostId(),
						outpost.getOutpostType(),
						inventory.field_7546.method_5667(),
						inventory.field_7546 instanceof class_3222 player && outpost.canManage(player)
				),
				outpost
		);
	}

	private OutpostMenu(
			int containerId,
			class_1661 inventory,
			class_1263 storage,
			class_1263 dispatch,
			OutpostMenuData data,
			@Nullable OutpostCoreBlockEntity serverOutpost
	) {
		super(ModMenus.OUTPOST, containerId);
		this.method_17359(storage, data.storageSlotCount());
		this.method_17359(dispatch, data.dispatchSlotCount());
		this.storage = storage;
		this.dispatch = dispatch;
		this.data = data;
		this.serverOutpost = serverOutpost;
		this.viewer = inventory.field_7546 instanceof class_3222 serverPlayer
				? serverPlayer
				: null;
		// The bounds count only the slots built below, so whole rows: 6 storage and 3 dispatch slots each.
		this.storageSlotCount = data.storageSlotCount() / STORAGE_COLUMN_COUNT * STORAGE_COLUMN_COUNT;
		// Example: with storage 20 and dispatch 10, storageSlotCount is 18, dispatch occupies 18
		// to 26 and player slots start at 27.
		this.dispatchSlotStart = this.storageSlotCount;
		this.dispatchSlotEnd = this.dispatchSlotStart + data.dispatchSlotCount() / 3 * 3;
		this.playerSlotStart = this.dispatchSlotEnd;
		this.lastSentRevision = data.revision();

		// Paired with method_5432 in method_7595, so each opening call on storage is matched by a
		// closing one.
		this.storage.method_5435(inventory.field_7546);
		int storageRows = this.storageSlotCount / STORAGE_COLUMN_COUNT;
		for (int row = 0; row < storageRows; row++) {
			for (int column = 0; column < STORAGE_COLUMN_COUNT; column++) {
				this.method_7621(new ReservedStorageSlot(
						this.storage,
						column + row * STORAGE_COLUMN_COUNT,
						12 + column * 18,
						58 + row * 18
				));
			}
		}
		int dispatchRows = data.dispatchSlotCount() / 3;
		for (int row = 0; row < dispatchRows; row++) {
			for (int column = 0; column < 3; column++) {
				// The dispatch grid is 3 wide from x 39; with 3 storage rows its first row sits at
				// y 97 + 54 = 151.
				this.method_7621(new class_1735(
						this.dispatch,
						column + row * 3,
						39 + column * 18,
						97 + storageRows * 18 + row * 18
				));
			}
		}
		// Player slots are added last so they begin exactly at playerSlotStart.
		this.method_61624(inventory, 173, 230);
	}

	@Override
	public boolean method_7597(class_1657 player) {
		return this.storage.method_5443(player);
	}

	@Override
	public class_1799 method_7601(class_1657 player, int slotIndex) {
		// Storage and dispatch slots move into the player range, while player slots move only into
		// storage indices 0 to storageSlotCount, never into dispatch. The result is a copy of the
		// original stack, or the empty stack when nothing moved.
		class_1735 slot = this.field_7761.get(slotIndex);
		// Reserved storage slots fail method_7674 here, so they cannot be shift-moved out.
		if (!slot.method_7681() || !slot.method_7682() || !slot.method_7674(player)) {
			return class_1799.field_8037;
		}
		class_1799 stack = slot.method_7677();
		class_1799 original = stack.method_7972();
		if (slotIndex < this.playerSlotStart) {
			if (!this.method_7616(stack, this.playerSlotStart, this.field_7761.size(), true)) {
				return class_1799.field_8037;
			}
		} else if (!this.method_7616(stack, 0, this.storageSlotCount, false)) {
			return class_1799.field_8037;
		}
		if (stack.method_7960()) {
			slot.method_53512(class_1799.field_8037);
		} else {
			slot.method_7668();
		}
		return original;
	}

	@Override
	public void method_7595(class_1657 player) {
		super.method_7595(player);
		this.storage.method_5432(player);
	}

	@Override
	public void method_7623() {
		super.method_7623();
		// Nothing is sent unless the viewer still has this exact menu open, passes method_7597,
		// and the outpost has an id.
		if (this.viewer == null
				|| this.viewer.field_7512 != this
				|| !this.method_7597(this.viewer)
				|| this.serverOutpost == null
				|| this.serverOutpost.getOutpostId() == null) {
			return;
		}
		// Combine the three state revisions into one change marker
		long revision = OutpostNetworkState.get(this.viewer.method_51469().method_8503()).getRevision() * 961L
				+ TradeNetworkState.get(this.viewer.method_51469().method_8503()).getRevision() * 31L
				+ PlayerTravelCooldownState.get(this.viewer.method_51469().method_8503()).getRevision();
		// With revisions 2, 3 and 4 the marker is 2*961 + 3*31 + 4 = 2020; any difference from
		// lastSentRevision triggers a resend with an empty feedback key.
		if (revision != this.lastSentRevision) {
			this.sendSnapshot("");
		}
	}

	public OutpostMenuData getData() {
		return this.data;
	}

	public int getDispatchSlotEnd() {
		return this.dispatchSlotEnd;
	}

	public int getDispatchSlotStart() {
		return this.dispatchSlotStart;
	}

	public boolean isStorageSlotReserved(int slotIndex) {
		// Reads the latest data, so reservations change as new snapshots arrive.
		return this.data.reservedStorageSlots().contains(slotIndex);
	}

	public String consumeFeedbackTranslationKey() {
		String feedback = this.feedbackTranslationKey;
		this.feedbackTranslationKey = "";
		return feedback;
	}

	@Nullable
	public OutpostCoreBlockEntity getServerOutpost() {
		return this.serverOutpost;
	}

	public void applySync(OutpostMenuData data, String feedbackTranslationKey) {
		// A snapshot for another outpost or with different slot counts is ignored, because the
		// slots were built from the original counts.
		if (!this.data.sourceOutpostId().equals(data.sourceOutpostId())
				|| this.data.storageSlotCount() != data.storageSlotCount()
				|| this.data.dispatchSlotCount() != data.dispatchSlotCount()) {
			return;
		}
		this.data = data;
		this.feedbackTranslationKey = feedbackTranslationKey;
		this.lastSentRevision = data.revision();
	}

	/**
	 * Rebuilds the data from current server state and records its revision so method_7623 does not
	 * resend the same state. It then sends the data through ModNetworking.sendMenuSync with the
	 * given feedback key.
	 */
	public void sendSnapshot(String feedbackTranslationKey) {
		if (this.viewer == null
				|| this.serverOutpost == null
				|| this.serverOutpost.getOutpostId() == null
				|| this.viewer.field_7512 != this) {
			return;
		}
		this.data = OutpostMenuData.create(
				this.viewer.method_51469().method_8503(),
				this.serverOutpost.getOutpostId(),
				this.serverOutpost.getOutpostType(),
				this.viewer.method_5667(),
				this.serverOutpost.canManage(this.viewer)
		);
		this.lastSentRevision = this.data.revision();
		ModNetworking.sendMenuSync(this.viewer, this, feedbackTranslationKey);
	}

	/**
	 * Uses field_7874 as the index checked against the current reserved set. Both method_7680 and
	 * method_7674 return false for reserved indices and otherwise defer to the parent.
	 */
	private final class ReservedStorageSlot extends class_1735 {
		private ReservedStorageSlot(class_1263 container, int slot, int x, int y) {
			super(container, slot, x, y);
		}

		@Override
		public boolean method_7680(class_1799 stack) {
			return !OutpostMenu.this.isStorageSlotReserved(this.field_7874) && super.method_7680(stack);
		}

		@Override
		public boolean method_7674(class_1657 player) {
			return !OutpostMenu.this.isStorageSlotReserved(this.field_7874)
					&& super.method_7674(player);
		}
	}
}
