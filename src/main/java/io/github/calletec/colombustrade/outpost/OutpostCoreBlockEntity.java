/*
 * Keeps the storage, identity and naming of an outpost core: a list of 96 stacks, of which only
 * the first method_5439() entries are active (the count is set by the outpost type), plus an
 * outpost UUID, an owner UUID, an optional name and the set of transfer IDs already delivered
 * here. The slot access overrides ask TradeNetworkState which slots are reserved for an incoming
 * transfer, and they refuse to take from or change those slots. ensureIdentityAndRegister moves
 * stacks out of the slots beyond capacity, gives the core a unique ID and writes an OutpostRecord
 * to OutpostNetworkState. Removing the core drops the stacks beyond capacity and unregisters the
 * ID. A delivery arrives either through receiveTransfer, which inserts cargo, or through
 * applyReservation, which writes precomputed slot contents; both record the transfer ID so that a
 * repeated delivery changes nothing.
 */
package io.github.calletec.colombustrade.outpost;

import io.github.calletec.colombustrade.ColombusTrade;
import io.github.calletec.colombustrade.menu.OutpostMenu;
import io.github.calletec.colombustrade.menu.OutpostMenuData;
import io.github.calletec.colombustrade.registry.ModBlockEntities;
import io.github.calletec.colombustrade.trade.CargoInsertion;
import io.github.calletec.colombustrade.trade.CargoReservation;
import io.github.calletec.colombustrade.trade.ReservedSlot;
import io.github.calletec.colombustrade.trade.TradeNetworkState;
import io.github.calletec.colombustrade.trade.TradeTransferService;

import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.UUID;

import net.fabricmc.fabric.api.screenhandler.v1.ExtendedScreenHandlerFactory;
import net.minecraft.class_11368;
import net.minecraft.class_11372;
import net.minecraft.class_1262;
import net.minecraft.class_1264;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_1799;
import net.minecraft.class_2338;
import net.minecraft.class_2371;
import net.minecraft.class_2561;
import net.minecraft.class_2624;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_4844;

import org.jspecify.annotations.Nullable;

public final class OutpostCoreBlockEntity extends class_2624 implements ExtendedScreenHandlerFactory<OutpostMenuData> {
    /**
     * Upper bound on storage; the backing list is always this long, so an outpost type with fewer
     * slots leaves the tail as overflow instead of cutting stacks off.
     */
    public static final int MAX_STORAGE_SLOT_COUNT = 96;
    public static final int MAX_NAME_LENGTH = 48;

    private static final String OUTPOST_ID_KEY = "OutpostId";
    private static final String OWNER_ID_KEY = "OwnerId";
    private static final String OUTPOST_NAME_KEY = "OutpostName";
    private static final String RECEIVED_TRANSFERS_KEY = "ReceivedTransfers";

    /**
     * Always MAX_STORAGE_SLOT_COUNT entries long whatever the type; indices from method_5439()
     * upward are overflow, which compactOverflowSlots tries to empty and removal drops.
     */
    private class_2371<class_1799> items = class_2371.method_10213(MAX_STORAGE_SLOT_COUNT, class_1799.field_8037);
    private @Nullable UUID outpostId;
    private @Nullable UUID ownerId;
    private @Nullable String customName;
    /**
     * Saved with the core, so a delivery that is retried after a reload is recognised and not
     * inserted twice.
     */
    private final Set<UUID> receivedTransferIds = new HashSet<>();
    /**
     * Keeps the overflow warning from repeating on every registration; it is reset on load and
     * when the overflow is empty.
     */
    private boolean overflowWarningLogged;

    public OutpostCoreBlockEntity(class_2338 pos, class_2680 state) {
        super(ModBlockEntities.OUTPOST_CORE, pos, state);
    }

    @Override
    public int method_5439() {
        // Capacity comes from the current block's outpost type, not from the list size, so it can
        // be lower than 96.
        return getOutpostType().storageSlotCount();
    }

    @Override
    protected class_2371<class_1799> method_11282() {
        return this.items;
    }

    @Override
    protected void method_11281(class_2371<class_1799> items) {
        // Rebuilds a full-size list and copies only what fits; for example, a 120-entry input
        // keeps its first 96, and a 27-entry input leaves slots 27 to 95 empty.
        this.items = class_2371.method_10213(MAX_STORAGE_SLOT_COUNT, class_1799.field_8037);
        for (int i = 0; i < Math.min(items.size(), this.items.size()); ++i) {
            this.items.set(i, items.get(i));
        }
    }

    @Override
    public class_1799 method_5434(int slot, int amount) {
        // A reserved slot holds goods promised to a transfer in progress, so nothing can be
        // removed from it.
        if (isSlotReserved(slot)) {
            return class_1799.field_8037;
        }

        return super.method_5434(slot, amount);
    }

    @Override
    public class_1799 method_5441(int slot) {
        if (isSlotReserved(slot)) {
            return class_1799.field_8037;
        }

        class_1799 removed = super.method_5441(slot);
        // Calls method_5431 only when something was actually removed.
        if (!removed.method_7960()) {
            this.method_5431();
        }
        return removed;
    }

    @Override
    public void method_5447(int slot, class_1799 stack) {
        // A write to a reserved slot goes through only when method_7973 finds the new stack
        // matching the current one, so a write that changes nothing passes and any real change is
        // dropped without notice.
        if (isSlotReserved(slot) && !class_1799.method_7973(this.items.get(slot), stack)) {
            return;
        }

        super.method_5447(slot, stack);
    }

    @Override
    public boolean method_5437(int slot, class_1799 stack) {
        // Reserved slots refuse every stack, whatever the superclass would allow.
        return !isSlotReserved(slot) && super.method_5437(slot, stack);
    }

    @Override
    public void method_5448() {
        // Reserved slots within capacity keep their contents; everything else,
        // including overflow slots beyond capacity, is cleared.
        if (items.stream().allMatch(class_1799::method_7960)) {
            return;
        }
        for (int i = 0; i < items.size(); i++) {
            if (i >= method_5439() || !isSlotReserved(i)) {
                items.set(i, class_1799.field_8037);
            }
        }
        method_5431();
    }

    @Override
    protected class_2561 method_17823() {
        return class_2561.method_43470(getDisplayNameText());
    }

    @Override
    protected class_1703 method_5465(int containerId, class_1661 inventory) {
        // On the server, opening the menu first makes sure the core has an ID and a current
        // registry entry.
        if (this.field_11863 instanceof class_3218 serverLevel) {
            ensureIdentityAndRegister(serverLevel);
        }

        return new OutpostMenu(containerId, inventory, this);
    }

    @Override
    public OutpostMenuData getScreenOpeningData(class_3222 player) {
        // Must run before outpostId is read below, because a new core has no ID until this call
        // assigns one; the requireNonNull depends on that.
        ensureIdentityAndRegister(player.method_51469());
        return OutpostMenuData.create(
                player.method_51469().method_8503(),
                Objects.requireNonNull(outpostId),
                getOutpostType(),
                player.method_5667(),
                canManage(player));
    }

    public int getDispatchSlotCount() {
        return getOutpostType().dispatchSlotCount();
    }

    public OutpostType getOutpostType() {
        // Falls back to TIER_1 when the block at this position is not an OutpostCoreBlock.
        return method_11010().method_26204() instanceof OutpostCoreBlock core
                ? core.getOutpostType()
                : OutpostType.TIER_1;
    }

    @Override
    protected void method_11014(class_11368 input) {
        super.method_11014(input);
        // Reads into a new full-size list, so slots missing from the saved data end up empty
        // instead of keeping stale stacks.
        this.items = class_2371.method_10213(MAX_STORAGE_SLOT_COUNT, class_1799.field_8037);
        class_1262.method_5429(input, this.items);
        // A reload allows the overflow warning to be logged again.
        overflowWarningLogged = false;
        this.outpostId = input.method_71426(OUTPOST_ID_KEY, class_4844.field_25122).orElse(null);
        this.ownerId = input.method_71426(OWNER_ID_KEY, class_4844.field_25122).orElse(null);
        // A stored name goes through the same strip and 48-character cut as a name set at runtime.
        this.customName = sanitizeName(input.method_71441(OUTPOST_NAME_KEY).orElse(null));
        this.receivedTransferIds.clear();
        // The set is replaced rather than merged, so it matches exactly what was saved.
        this.receivedTransferIds.addAll(input.method_71426(RECEIVED_TRANSFERS_KEY, class_4844.field_47491).orElse(Set.of()));
    }

    @Override
    protected void method_11007(class_11372 output) {
        super.method_11007(output);
        class_1262.method_5426(output, this.items);
        output.method_71477(OUTPOST_ID_KEY, class_4844.field_25122, this.outpostId);
        output.method_71477(OWNER_ID_KEY, class_4844.field_25122, this.ownerId);
        // The name and the transfer set are left out when absent or empty; loading reads a missing
        // key as null or as an empty set.
        if (customName != null) {
            output.method_71469(OUTPOST_NAME_KEY, customName);
        }
        if (!receivedTransferIds.isEmpty()) {
            output.method_71468(RECEIVED_TRANSFERS_KEY, class_4844.field_47491, receivedTransferIds);
        }
    }

    @Override
    public void method_66473(class_2338 pos, class_2680 state) {
        UUID removedOutpostId = this.outpostId;

        if (this.field_11863 instanceof class_3218 serverLevel) {
            // Drop stacks left in slots beyond the current capacity.
            for (int i = method_5439(); i < items.size(); i++) {
                class_1799 leftover = items.get(i);
                if (!leftover.method_7960()) {
                    class_1264.method_5449(serverLevel, pos.method_10263(), pos.method_10264(), pos.method_10260(), leftover);
                    items.set(i, class_1799.field_8037);
                }
            }
        }

        super.method_66473(pos, state);

        // Runs after super: TradeTransferService handles transfers that involve this ID, then the
        // registry entry is removed.
        if (this.field_11863 instanceof class_3218 serverLevel && removedOutpostId != null) {
            TradeTransferService.onOutpostRemoved(serverLevel, this, removedOutpostId);
            OutpostNetworkState.get(serverLevel.method_8503()).remove(removedOutpostId);
        }
    }

    public boolean hasReceivedTransfer(UUID transferId) {
        return receivedTransferIds.contains(transferId);
    }

    /**
     * Idempotent on the transfer ID: a repeat returns true without inserting anything. When
     * CargoInsertion.insertAll reports failure, false is returned and the ID is not recorded, so
     * the same delivery can be tried again.
     */
    public boolean receiveTransfer(UUID transferId, List<class_1799> cargo) {
        if (receivedTransferIds.contains(transferId)) {
            return true;
        }

        if (!CargoInsertion.insertAll(this, cargo)) {
            return false;
        }

        receivedTransferIds.add(transferId);
        method_5431();
        return true;
    }

    public ReservationApplyResult applyReservation(CargoReservation reservation) {
        // A reservation made for another outpost ID, or one that arrives before this core has an
        // ID, is a conflict.
        if (outpostId == null || !outpostId.equals(reservation.destinationOutpostId())) {
            return ReservationApplyResult.CONFLICT;
        }

        // Checked before the slot test because, after a successful apply, the slots no longer hold
        // expectedBeforeDelivery; a retry must report ALREADY_RECEIVED, not CONFLICT.
        if (receivedTransferIds.contains(reservation.transferId())) {
            return ReservationApplyResult.ALREADY_RECEIVED;
        }

        for (ReservedSlot reservedSlot : reservation.reservedSlots()) {
            // Every reserved slot must be within capacity and still hold the expected stack.
            if (reservedSlot.slotIndex() >= method_5439() ||
                    !class_1799.method_7973(items.get(reservedSlot.slotIndex()), reservedSlot.expectedBeforeDelivery())) {
                return ReservationApplyResult.CONFLICT;
            }
        }

        // Runs only after every slot has passed the check, so a conflict leaves storage untouched;
        // if a slot index appears twice, its last entry wins.
        for (ReservedSlot reservedSlot : reservation.reservedSlots()) {
            items.set(reservedSlot.slotIndex(), reservedSlot.finalAfterDelivery());
        }

        receivedTransferIds.add(reservation.transferId());
        method_5431();
        return ReservationApplyResult.APPLIED;
    }

    public boolean isSlotReserved(int slot) {
        // False for negative indices, for indices at or beyond capacity, before an ID exists, and
        // when the level is not a class_3218, so on the client every slot reads as unreserved.
        return slot >= 0
                && slot < method_5439()
                && outpostId != null
                && field_11863 instanceof class_3218 serverLevel
                && TradeNetworkState.get(serverLevel.method_8503()).isSlotReserved(outpostId, slot);
    }

    public void ensureIdentityAndRegister(class_3218 level) {
        compactOverflowSlots();

        OutpostNetworkState network = OutpostNetworkState.get(level.method_8503());
        UUID previousId = outpostId;
        OutpostRecord existing = previousId == null ? null : network.find(previousId).orElse(null);

        // An ID already registered at another location is replaced with a fresh one.
        if (previousId == null || existing != null && !existing.matchesLocation(level.method_27983(), this.field_11867)) {
            this.outpostId = createUniqueId(network);
            method_5431();

            // existing is non-null here: with previousId set, this branch is only reached after a
            // found record failed the location check.
            if (previousId != null) {
                ColombusTrade.LOGGER.warn(
                        "Duplicate outpost UUID {} at {} {}. Assigned replacement UUID {} (registered location: {} {}).",
                        previousId,
                        level.method_27983().method_29177(),
                        this.field_11867,
                        this.outpostId,
                        existing.dimension().method_29177(),
                        existing.position());
            }
        }

        // Runs on every call, not only when a new ID is assigned, so a new name, a new owner or
        // the current game time updates the record.
        network.registerOrUpdate(new OutpostRecord(
                Objects.requireNonNull(outpostId),
                getDisplayNameText(),
                ownerId,
                level.method_27983(),
                this.field_11867.method_10062(),
                level.method_75260()));
    }

    /**
     * Moves stacks out of the overflow slots into active, unreserved slots, first topping up
     * stacks that method_31577 accepts as mergeable and then filling empty slots.
     */
    private void compactOverflowSlots() {
        int capacity = method_5439();
        boolean changed = false;

        for (int overflowSlot = capacity; overflowSlot < items.size(); overflowSlot++) {
            class_1799 remaining = items.get(overflowSlot);
            if (remaining.method_7960()) {
                continue;
            }

            for (int targetSlot = 0; targetSlot < capacity && !remaining.method_7960(); targetSlot++) {
                class_1799 target = items.get(targetSlot);
                // Reserved and empty targets are skipped here; empty ones are filled in the next
                // pass.
                if (isSlotReserved(targetSlot) || target.method_7960() || !class_1799.method_31577(target, remaining)) {
                    continue;
                }

                // Moves as much as fits: 40 remaining into a target that holds 50 of a maximum of
                // 64 moves 14, leaving 26.
                int moved = Math.min(remaining.method_7947(), target.method_7914() - target.method_7947());
                if (moved > 0) {
                    target.method_7933(moved);
                    remaining.method_7934(moved);
                    changed = true;
                }
            }

            for (int targetSlot = 0; targetSlot < capacity && !remaining.method_7960(); targetSlot++) {
                if (!isSlotReserved(targetSlot) && items.get(targetSlot).method_7960()) {
                    items.set(targetSlot, remaining.method_7972());
                    remaining.method_7939(0);
                    changed = true;
                }
            }

            // A stack that was only partly moved stays in its overflow slot with its reduced
            // count.
            if (remaining.method_7960()) {
                items.set(overflowSlot, class_1799.field_8037);
            }
        }

        int remainingStacks = 0;
        for (int i = capacity; i < items.size(); i++) {
            if (!items.get(i).method_7960()) {
                remainingStacks++;
            }
        }

        // Warns once while overflow remains; once the overflow is empty the warning can be logged
        // again.
        if (remainingStacks > 0 && !overflowWarningLogged) {
            overflowWarningLogged = true;
            ColombusTrade.LOGGER.warn(
                    "Outpost storage migration at {} {} could not compact {} legacy stack(s) into {} active slots. The stacks remain persisted and will drop if the core is removed.",
                    field_11863 == null ? "unknown" : field_11863.method_27983().method_29177(),
                    this.field_11867,
                    remainingStacks,
                    capacity);
        } else if (remainingStacks == 0) {
            overflowWarningLogged = false;
        }

        if (changed) {
            method_5431();
        }
    }

    public enum ReservationApplyResult {
        APPLIED,
        ALREADY_RECEIVED,
        CONFLICT
    }

    public @Nullable UUID getOutpostId() {
        return outpostId;
    }

    public @Nullable UUID getOwnerId() {
        return ownerId;
    }

    public void setOwnerId(@Nullable UUID ownerId) {
        if (!Objects.equals(this.ownerId, ownerId)) {
            this.ownerId = ownerId;
            method_5431();
        }
    }

    public void setCustomName(@Nullable String customName) {
        String sanitized = sanitizeName(customName);
        if (!Objects.equals(this.customName, sanitized)) {
            this.customName = sanitized;
            method_5431();
        }
    }

    public boolean rename(class_3222 player, @Nullable String name) {
        // Fails for players who cannot manage the core and outside a server level; on success the
        // record is registered again, so the network shows the new name at once.
        if (!canManage(player) || !(field_11863 instanceof class_3218 serverLevel)) {
            return false;
        }

        setCustomName(name);
        ensureIdentityAndRegister(serverLevel);
        return true;
    }

    public boolean canManage(class_3222 player) {
        // Anyone may manage an ownerless core; otherwise only the owner, or a player for whom the
        // player list's method_14569 holds.
        return ownerId == null
                || ownerId.equals(player.method_5667())
                || player.method_51469().method_8503().method_3760().method_14569(player.method_72498());
    }

    private String getDisplayNameText() {
        // The default name uses X and Z only: a core at 100, 64, -20 shows as "Outpost 100, -20".
        return customName != null
                ? customName
                : "Outpost " + field_11867.method_10263() + ", " + field_11867.method_10260();
    }

    /**
     * Draws random UUIDs until one is not registered, so the new ID never matches an existing
     * record.
     */
    private static UUID createUniqueId(OutpostNetworkState network) {
        UUID id;
        do {
            id = UUID.randomUUID();
        } while (network.find(id).isPresent());
        return id;
    }

    /**
     * Strips surrounding whitespace, turns null or blank into null (which selects the default
     * name) and cuts the result to 48 characters; a 60-character name keeps its first 48.
     */
    private static @Nullable String sanitizeName(@Nullable String name) {
        if (name == null) {
            return null;
        }

        String trimmed = name.strip();
        if (trimmed.isEmpty()) {
            return null;
        }
        return trimmed.length() <= MAX_NAME_LENGTH
                ? trimmed
                : trimmed.substring(0, MAX_NAME_LENGTH);
    }
}
