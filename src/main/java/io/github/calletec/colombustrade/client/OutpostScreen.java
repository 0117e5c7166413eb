/*
 * Draws and drives a three-column trading screen for one outpost. The left column holds its name,
 * storage and dispatch slots, the middle a scrollable destination list with send and travel
 * buttons, and the right a scrollable list of current transfers. Everything shown is read from the
 * OutpostMenuData returned by getData(). Each method_37432 call compares that data's revision with
 * the last one shown and runs refreshFromSnapshot when it changed, which re-syncs scroll offsets,
 * the selection and the rename field. Presses and renames are sent through ClientModNetworking.
 * Countdowns are estimated from the snapshot's server clocks plus the local wall time elapsed
 * since the snapshot was taken up.
 */
package io.github.calletec.colombustrade.client;

import io.github.calletec.colombustrade.ColombusTrade;
import io.github.calletec.colombustrade.menu.DestinationSummary;
import io.github.calletec.colombustrade.menu.OutpostMenu;
import io.github.calletec.colombustrade.menu.OutpostMenuData;
import io.github.calletec.colombustrade.menu.TransferSummary;
import io.github.calletec.colombustrade.outpost.OutpostCoreBlockEntity;
import io.github.calletec.colombustrade.trade.TradeStatus;

import java.util.List;
import java.util.Locale;
import java.util.UUID;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_10799;
import net.minecraft.class_11908;
import net.minecraft.class_11909;
import net.minecraft.class_1661;
import net.minecraft.class_1799;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_332;
import net.minecraft.class_342;
import net.minecraft.class_465;
import net.minecraft.class_5481;
import net.minecraft.class_7919;

@Environment(EnvType.CLIENT)
public final class OutpostScreen extends class_465<OutpostMenu> {
    private static final class_2960 PANEL_SPRITE =
            class_2960.method_60655(ColombusTrade.MOD_ID, "panel");
    private static final class_2960 SLOT_SPRITE =
            class_2960.method_60656("container/slot");
    private static final class_2960 SCROLLER_BACKGROUND =
            class_2960.method_60656("widget/scroller_background");
    private static final class_2960 SCROLLER_SPRITE =
            class_2960.method_60656("container/creative_inventory/scroller");
    private static final class_2960 SCROLLER_DISABLED_SPRITE =
            class_2960.method_60656("container/creative_inventory/scroller_disabled");

    /**
     * Layout in screen-relative pixels: the left column spans 4 to 128, the center 136 to 372 and
     * the right 380 to 548. That leaves 8-pixel gaps and a 4-pixel margin inside the 552 width.
     */
    private static final int SCREEN_WIDTH = 552;
    private static final int SCREEN_HEIGHT = 358;
    private static final int LEFT_X = 4;
    private static final int LEFT_WIDTH = 124;
    private static final int CENTER_X = 136;
    private static final int CENTER_WIDTH = 236;
    private static final int RIGHT_X = 380;
    private static final int RIGHT_WIDTH = 168;
    private static final int RIGHT_PANEL_HEIGHT = 256;
    private static final int NAME_PANEL_HEIGHT = 38;
    private static final int STORAGE_Y = 42;
    private static final int STORAGE_COLUMNS = 6;
    private static final int SLOT_PITCH = 18;
    /**
     * The destination list shows 5 rows of 26 pixels (130 in all), starting 8 pixels into the
     * 150-pixel panel.
     */
    private static final int DESTINATION_LIST_Y = 30;
    private static final int DESTINATION_LIST_HEIGHT = 150;
    private static final int DESTINATION_ROW_HEIGHT = 26;
    private static final int VISIBLE_DESTINATIONS = 5;
    private static final int ACTION_Y = 184;
    private static final int INVENTORY_PANEL_Y = 210;
    /**
     * Five transfer rows of 40 pixels take 200 of the 206-pixel scroll area.
     */
    private static final int TRANSFER_ROW_HEIGHT = 40;
    private static final int TRANSFER_SCROLL_Y = 32;
    private static final int TRANSFER_SCROLL_HEIGHT = 206;
    private static final int VISIBLE_TRANSFERS = 5;
    private static final int TEXT_COLOR = 0xFF202020;
    private static final int MUTED_TEXT_COLOR = 0xFF555555;
    private static final int OUTGOING_COLOR = 0xFFB52A2A;
    private static final int INCOMING_COLOR = 0xFF25803A;

    /**
     * One button per visible row, reused as the list scrolls. Row r always shows the destination
     * at destinationScroll + r.
     */
    private final DestinationButton[] destinationButtons =
            new DestinationButton[VISIBLE_DESTINATIONS];

    private OutpostButton sendButton;
    private OutpostButton travelButton;
    private class_342 renameField;
    /**
     * The selection is kept by outpost id rather than by list index, so it follows the same
     * destination when the list scrolls or a new snapshot reorders it.
     */
    private UUID selectedDestinationId;
    /**
     * Index of the first visible entry, kept between 0 and size minus the visible count.
     */
    private int destinationScroll;
    private int transferScroll;
    /**
     * Set when a press on a scrollbar thumb starts a drag, and cleared on release.
     */
    private boolean scrollingDestinations;
    private boolean scrollingTransfers;
    private boolean editingName;
    /**
     * Starts at Long.MIN_VALUE so that no real revision counts as already shown.
     */
    private long displayedRevision = Long.MIN_VALUE;
    /**
     * Wall-clock base for estimatedGameTime and estimatedEpochMillis; reset on every snapshot
     * refresh.
     */
    private long snapshotReceivedMillis;
    /**
     * -1 means no countdown, and Long.MIN_VALUE means the label was never set, so the first tick
     * always writes the travel label.
     */
    private long displayedTravelCountdownSeconds = Long.MIN_VALUE;
    /**
     * Empty text means no feedback is drawn; selecting a destination resets it to empty.
     */
    private class_2561 feedback = class_2561.method_43473();

    /**
     * Besides the 552 by 358 size, the constructor sets field_25269 and field_25270, the point
     * where method_2388 later draws field_29347.
     */
    public OutpostScreen(OutpostMenu menu, class_1661 inventory, class_2561 title) {
        super(menu, inventory, title);
        this.field_2792 = SCREEN_WIDTH;
        this.field_2779 = SCREEN_HEIGHT;
        this.field_25269 = 144;
        this.field_25270 = 215;
    }

    @Override
    protected void method_25426() {
        // Every widget here is placed in absolute coordinates from field_2776 and field_2800. So
        // they are all created in this method rather than in the constructor.
        super.method_25426();
        this.renameField = new class_342(
                this.field_22793,
                this.field_2776 + LEFT_X + 8,
                this.field_2800 + 5,
                108,
                16,
                class_2561.method_43471("screen.colombus_trade.outpost.rename"));
        // Caps typed input at the same maximum name length used by OutpostCoreBlockEntity.
        this.renameField.method_1880(OutpostCoreBlockEntity.MAX_NAME_LENGTH);
        this.renameField.method_1852(this.field_2797.getData().sourceName());
        // The field stays hidden until beginRename; while it is hidden, method_2388 draws the name
        // as plain text.
        this.renameField.field_22764 = false;
        this.method_37063(this.renameField);

        // Two 108-pixel buttons: send spans 8 to 116 and travel 120 to 228 inside the 236-pixel
        // center column, with a 4-pixel gap.
        int actionWidth = 108;
        this.sendButton = this.method_37063(new OutpostButton(
                this.field_2776 + CENTER_X + 8,
                this.field_2800 + ACTION_Y,
                actionWidth,
                20,
                class_2561.method_43471("screen.colombus_trade.outpost.send"),
                button -> this.sendCargo()));
        this.sendButton.setActiveTextColor(0xFFFFFFFF);
        this.travelButton = this.method_37063(new OutpostButton(
                this.field_2776 + CENTER_X + 12 + actionWidth,
                this.field_2800 + ACTION_Y,
                actionWidth,
                20,
                class_2561.method_43471("screen.colombus_trade.outpost.travel"),
                button -> this.travel()));
        this.travelButton.setActiveTextColor(0xFFFFFFFF);
        for (int row = 0; row < VISIBLE_DESTINATIONS; ++row) {
            this.destinationButtons[row] = this.method_37063(new DestinationButton(row));
        }
        // Syncs once right away so the selection and destination rows are valid before the first
        // tick.
        this.refreshFromSnapshot();
    }

    @Override
    protected void method_37432() {
        super.method_37432();
        // Refreshing only on a revision change keeps scroll offsets and the selection from being
        // reset every tick.
        if (this.displayedRevision != this.field_2797.getData().revision()) {
            this.refreshFromSnapshot();
        }
        // The key is consumed when read; an empty key leaves the previous message on screen.
        String feedbackKey = this.field_2797.consumeFeedbackTranslationKey();
        if (!feedbackKey.isEmpty()) {
            this.feedback = class_2561.method_43471(feedbackKey);
        }
        DestinationSummary selected = this.selectedDestination();
        boolean authorizedSelection = this.field_2797.getData().canManage() && selected != null;
        // authorizedSelection is checked first, so selected is never dereferenced when it is null.
        // Sending also needs free cargo, a possible reservation and at least one staged stack.
        this.sendButton.field_22763 = authorizedSelection
                && selected.cargoReservationAvailable()
                && this.field_2797.getData().availableCargo() > 0
                && this.hasStagedCargo();
        // With no selection the remaining time is 0, but the travel button still stays off because
        // authorizedSelection is false.
        long cooldownRemaining = selected == null ? 0L
                : selected.cooldownAvailableAtEpochMillis() - this.estimatedEpochMillis();
        this.travelButton.field_22763 = authorizedSelection && cooldownRemaining <= 0L;

        // Round the remaining cooldown up to whole seconds; -1 means no countdown.
        long countdownSeconds = cooldownRemaining > 0L
                ? (cooldownRemaining + 999L) / 1000L : -1L;
        // The label and tooltip are rebuilt only when the whole-second value changes. For example,
        // 1500 ms remaining shows 0:02 until it falls to 1000 ms, which shows 0:01.
        if (countdownSeconds != this.displayedTravelCountdownSeconds) {
            this.displayedTravelCountdownSeconds = countdownSeconds;
            if (countdownSeconds >= 0L) {
                String remaining = formatSeconds(countdownSeconds);
                this.travelButton.method_25355(class_2561.method_43469(
                        "screen.colombus_trade.outpost.travel_in", remaining));
                this.travelButton.method_47400(class_7919.method_47407(class_2561.method_43469(
                        "screen.colombus_trade.outpost.available_in", remaining)));
            } else {
                // When the countdown ends, the plain label returns and the tooltip is removed.
                this.travelButton.method_25355(class_2561.method_43471(
                        "screen.colombus_trade.outpost.travel"));
                this.travelButton.method_47400(null);
            }
        }
    }

    @Override
    public void method_25394(class_332 graphics, int mouseX, int mouseY, float partialTick) {
        super.method_25394(graphics, mouseX, mouseY, partialTick);
        // method_2380 runs after the normal render, and the reserved note is drawn last so it sits
        // on top.
        this.method_2380(graphics, mouseX, mouseY);
        // The index is checked against storageSlotCount first, so isStorageSlotReserved is only
        // asked about indices in the storage range. That assumes storage occupies the lowest slot
        // indices.
        if (this.field_2787 != null
                && this.field_2787.field_7874 < this.field_2797.getData().storageSlotCount()
                && this.field_2797.isStorageSlotReserved(this.field_2787.field_7874)) {
            graphics.method_51438(this.field_22793,
                    class_2561.method_43471("screen.colombus_trade.outpost.reserved"),
                    mouseX, mouseY);
        }
    }

    @Override
    protected void method_2389(class_332 graphics, float partialTick, int mouseX, int mouseY) {
        // All panels are screen-relative. The cargo panel's Y and the storage panel's height both
        // depend on the storage slot count.
        this.renderPanel(graphics, LEFT_X, 0, LEFT_WIDTH, NAME_PANEL_HEIGHT);
        this.renderPanel(graphics, LEFT_X, STORAGE_Y, LEFT_WIDTH, this.storagePanelHeight());
        this.renderPanel(graphics, LEFT_X, this.cargoPanelY(), LEFT_WIDTH, 74);
        this.renderPanel(graphics, CENTER_X, 0, CENTER_WIDTH, 26);
        this.renderPanel(graphics, CENTER_X, DESTINATION_LIST_Y, CENTER_WIDTH,
                DESTINATION_LIST_HEIGHT);
        this.renderPanel(graphics, CENTER_X, INVENTORY_PANEL_Y, CENTER_WIDTH, 102);
        this.renderPanel(graphics, RIGHT_X, 0, RIGHT_WIDTH, RIGHT_PANEL_HEIGHT);

        // Rows are storageSlotCount / 6, rounded down. For example, 18 slots give 3 rows, a
        // 74-pixel storage panel and a cargo panel at Y 120.
        for (int row = 0; row < this.storageRowCount(); ++row) {
            for (int column = 0; column < STORAGE_COLUMNS; ++column) {
                // X 12 equals LEFT_X + 8, the same origin renderReservedOverlays uses. The +16
                // leaves room for the storage title drawn at STORAGE_Y + 5.
                this.renderSlotBackground(graphics, 12 + column * SLOT_PITCH,
                        STORAGE_Y + 16 + row * SLOT_PITCH);
            }
        }
        // The dispatch grid is three columns wide starting at X 39; its row count is
        // dispatchSlotCount / 3, rounded down.
        for (int row = 0; row < this.field_2797.getData().dispatchSlotCount() / 3; ++row) {
            for (int column = 0; column < 3; ++column) {
                this.renderSlotBackground(graphics, 39 + column * SLOT_PITCH,
                        this.cargoPanelY() + 31 + row * SLOT_PITCH);
            }
        }
        this.renderPlayerSlots(graphics);
        // Overlays are drawn after the slot backgrounds so their tint sits over them.
        this.renderReservedOverlays(graphics);
        // X 352 equals RIGHT_X - 28 and X 530 equals RIGHT_X + 150. These match the thumb hit
        // areas tested in method_25402.
        this.renderScrollbar(graphics, 352, DESTINATION_LIST_Y + 8,
                DESTINATION_LIST_HEIGHT - 16,
                this.field_2797.getData().destinations().size(), VISIBLE_DESTINATIONS,
                this.destinationScroll);
        this.renderScrollbar(graphics, 530, TRANSFER_SCROLL_Y,
                TRANSFER_SCROLL_HEIGHT, this.field_2797.getData().transfers().size(),
                VISIBLE_TRANSFERS, this.transferScroll);
    }

    @Override
    protected void method_2388(class_332 graphics, int mouseX, int mouseY) {
        OutpostMenuData data = this.field_2797.getData();
        // While renaming, the visible text field takes the place of the drawn name.
        if (!this.editingName) {
            // The width limit is divided by the 1.08 scale, giving round(106 / 1.08) = 98 unscaled
            // pixels, which comes to about 106 pixels once drawn.
            this.drawCenteredScaled(graphics, this.trim(data.sourceName(),
                            Math.round((LEFT_WIDTH - 18) / 1.08F)), LEFT_X + LEFT_WIDTH / 2, 8, 1.08F,
                    TEXT_COLOR);
        }
        // When editing, the position line moves to Y 24 to clear the 16-pixel field, which spans Y
        // 5 to 21.
        this.drawCenteredScaled(graphics, formatPosition(data.sourcePosition().method_10263(),
                        data.sourcePosition().method_10260()), LEFT_X + LEFT_WIDTH / 2,
                this.editingName ? 24 : 21, 0.85F, MUTED_TEXT_COLOR);
        this.drawCentered(graphics, class_2561.method_43471("screen.colombus_trade.outpost.storage"),
                LEFT_X + LEFT_WIDTH / 2, STORAGE_Y + 5, TEXT_COLOR);
        this.drawCentered(graphics, class_2561.method_43471("screen.colombus_trade.outpost.cargo"),
                LEFT_X + LEFT_WIDTH / 2, this.cargoPanelY() + 5, TEXT_COLOR);
        // The count turns red once no cargo capacity is left.
        this.drawCentered(graphics, class_2561.method_43469(
                        "screen.colombus_trade.outpost.cargo_available", data.availableCargo(),
                        data.cargoCapacity()), LEFT_X + LEFT_WIDTH / 2, this.cargoPanelY() + 17,
                data.availableCargo() > 0 ? MUTED_TEXT_COLOR : OUTGOING_COLOR);

        this.drawCentered(graphics,
                class_2561.method_43471("screen.colombus_trade.outpost.outposts"),
                CENTER_X + CENTER_WIDTH / 2, 9, TEXT_COLOR);
        graphics.method_51439(this.field_22793, this.field_29347, this.field_25269,
                this.field_25270, TEXT_COLOR, false);

        this.drawCentered(graphics,
                class_2561.method_43471("screen.colombus_trade.outpost.current_transfers"),
                RIGHT_X + RIGHT_WIDTH / 2, 10, TEXT_COLOR);
        this.renderTransfers(graphics, data);
        this.renderFeedback(graphics);
    }

    @Override
    public boolean method_25401(double mouseX, double mouseY, double deltaX, double deltaY) {
        // Wheel input scrolls by one entry per event. The destination area takes priority over the
        // transfer area, and anything else falls through to super.
        if (this.isWithin(mouseX, mouseY, CENTER_X + 7, DESTINATION_LIST_Y + 6, 222,
                DESTINATION_LIST_HEIGHT - 12)) {
            this.destinationScroll = clampScroll(this.destinationScroll,
                    this.maxDestinationScroll(), deltaY);
            // The destination buttons carry per-row tooltips, so they need a refresh after
            // scrolling. Transfers need none because renderTransfers reads transferScroll every
            // frame.
            this.refreshDestinationButtons();
            return true;
        }
        if (this.isWithin(mouseX, mouseY, RIGHT_X + 7, TRANSFER_SCROLL_Y,
                RIGHT_WIDTH - 14, TRANSFER_SCROLL_HEIGHT)) {
            this.transferScroll = clampScroll(this.transferScroll, this.maxTransferScroll(),
                    deltaY);
            return true;
        }
        return super.method_25401(mouseX, mouseY, deltaX, deltaY);
    }

    @Override
    public boolean method_25402(class_11909 event, boolean doubleClick) {
        // Press handling tries, in order, starting a rename, then grabbing the destination thumb,
        // then grabbing the transfer thumb. Each requires method_74245() to be 0.
        if (event.method_74245() == 0
                && !this.editingName
                && this.field_2797.getData().canManage()
                && this.isWithin(event.comp_4798(), event.comp_4799(), 10, 4, 112, 17)) {
            this.beginRename();
            return true;
        }
        if (event.method_74245() == 0
                && this.isWithin(event.comp_4798(), event.comp_4799(), RIGHT_X - 28, DESTINATION_LIST_Y + 8,
                12, DESTINATION_LIST_HEIGHT - 16)
                && this.maxDestinationScroll() > 0) {
            this.scrollingDestinations = true;
            // The first press already moves the thumb to the cursor, before any drag.
            this.updateDestinationScroll(event.comp_4799());
            return true;
        }
        if (event.method_74245() == 0
                && this.isWithin(event.comp_4798(), event.comp_4799(), RIGHT_X + 150, TRANSFER_SCROLL_Y,
                12, TRANSFER_SCROLL_HEIGHT)
                && this.maxTransferScroll() > 0) {
            this.scrollingTransfers = true;
            this.updateTransferScroll(event.comp_4799());
            return true;
        }
        return super.method_25402(event, doubleClick);
    }

    @Override
    public boolean method_25403(class_11909 event, double dragX, double dragY) {
        // A drag keeps following the cursor's Y even outside the track; scrollOffset clamps the
        // result.
        if (this.scrollingDestinations) {
            this.updateDestinationScroll(event.comp_4799());
            return true;
        }
        if (this.scrollingTransfers) {
            this.updateTransferScroll(event.comp_4799());
            return true;
        }
        return super.method_25403(event, dragX, dragY);
    }

    @Override
    public boolean method_25406(class_11909 event) {
        // A release that ends a thumb drag is consumed and not passed to super.
        boolean wasScrolling = this.scrollingDestinations || this.scrollingTransfers;
        this.scrollingDestinations = false;
        this.scrollingTransfers = false;
        return wasScrolling || super.method_25406(event);
    }

    @Override
    public boolean method_25404(class_11908 keyEvent) {
        // While renaming, every key is consumed here, and none reaches super.
        if (this.editingName) {
            // Key codes 257 and 335 save the rename, and 256 cancels it.
            if (keyEvent.comp_4795() == 257 || keyEvent.comp_4795() == 335) {
                this.saveRename();
                return true;
            }
            if (keyEvent.comp_4795() == 256) {
                this.cancelRename();
                return true;
            }
            // Keep the inventory key from closing the screen while typing.
            if (this.field_22787.field_1690.field_1822.method_1417(keyEvent)) {
                return true;
            }
            // Other keys go to the field alone, so hotbar and drop keys never act on the hovered slot.
            this.renameField.method_25404(keyEvent);
            return true;
        }
        return super.method_25404(keyEvent);
    }

    private void beginRename() {
        this.editingName = true;
        // Starts from the snapshot's current name rather than any leftover text, then shows and
        // focuses the field.
        this.renameField.method_1852(this.field_2797.getData().sourceName());
        this.renameField.field_22764 = true;
        this.method_25395(this.renameField);
        this.renameField.method_25365(true);
    }

    private void saveRename() {
        // Sends the field's raw text. The label drawn afterwards still comes from
        // data.sourceName(), so it keeps the old name until a snapshot reports the new one.
        ClientModNetworking.rename(this.field_2797.field_7763, this.renameField.method_1882());
        this.finishRename();
    }

    private void cancelRename() {
        // Puts the snapshot's name back so the discarded text is not shown the next time the field
        // appears.
        this.renameField.method_1852(this.field_2797.getData().sourceName());
        this.finishRename();
    }

    /**
     * Clearing focus returns keyboard handling to the normal path in method_25404.
     */
    private void finishRename() {
        this.editingName = false;
        this.renameField.field_22764 = false;
        this.renameField.method_25365(false);
        this.method_25395(null);
    }

    private void sendCargo() {
        // The tick already disables the buttons without a selection; this guard also covers the
        // case where no destination exists at all.
        if (this.selectedDestinationId != null) {
            ClientModNetworking.dispatch(this.field_2797.field_7763,
                    this.selectedDestinationId);
        }
    }

    private void travel() {
        if (this.selectedDestinationId != null) {
            ClientModNetworking.travel(this.field_2797.field_7763, this.selectedDestinationId);
        }
    }

    /**
     * A row past the end of the list may still receive a click, so the index is bounds-checked.
     * Picking a destination also clears the old feedback.
     */
    private void selectDestination(int visibleRow) {
        int index = this.destinationScroll + visibleRow;
        if (index < this.field_2797.getData().destinations().size()) {
            this.selectedDestinationId = this.field_2797.getData().destinations()
                    .get(index).outpostId();
            this.feedback = class_2561.method_43473();
            this.refreshDestinationButtons();
        }
    }

    private void refreshFromSnapshot() {
        OutpostMenuData data = this.field_2797.getData();
        this.displayedRevision = data.revision();
        this.snapshotReceivedMillis = System.currentTimeMillis();
        // Clamps scroll offsets to the new list sizes. For example, an offset of 4 with the list
        // shrunk to 6 entries becomes 1.
        this.destinationScroll = Math.min(this.destinationScroll,
                Math.max(0, data.destinations().size() - VISIBLE_DESTINATIONS));
        this.transferScroll = Math.min(this.transferScroll,
                Math.max(0, data.transfers().size() - VISIBLE_TRANSFERS));
        // If the chosen destination is gone from the new snapshot, the selection falls back to the
        // first entry, or to null when the list is empty.
        if (this.selectedDestinationId == null || data.destinations().stream()
                .noneMatch(destination -> destination.outpostId()
                        .equals(this.selectedDestinationId))) {
            this.selectedDestinationId = data.destinations().isEmpty() ? null
                    : data.destinations().getFirst().outpostId();
        }
        // Not overwriting the field while editing keeps the user's typing when a snapshot arrives
        // mid-rename.
        if (!this.editingName) {
            this.renameField.method_1852(data.sourceName());
        }
        this.refreshDestinationButtons();
    }

    private void refreshDestinationButtons() {
        List<DestinationSummary> destinations = this.field_2797.getData().destinations();
        for (int row = 0; row < VISIBLE_DESTINATIONS; ++row) {
            int index = this.destinationScroll + row;
            DestinationButton button = this.destinationButtons[row];
            // A row is visible only when it maps to an existing destination; each visible row's
            // tooltip is rebuilt for its current entry.
            button.field_22764 = index < destinations.size();
            if (button.field_22764) {
                DestinationSummary destination = destinations.get(index);
                button.method_47400(class_7919.method_47407(class_2561.method_43469(
                        "screen.colombus_trade.outpost.destination_tooltip",
                        destination.name(), destination.position().method_10263(),
                        destination.position().method_10260(),
                        formatTicks(destination.durationTicks()))));
            }
        }
    }

    private void renderTransfers(class_332 graphics, OutpostMenuData data) {
        if (data.transfers().isEmpty()) {
            this.drawCentered(graphics,
                    class_2561.method_43471("screen.colombus_trade.outpost.no_transfers"),
                    RIGHT_X + RIGHT_WIDTH / 2, TRANSFER_SCROLL_Y + 60, MUTED_TEXT_COLOR);
            return;
        }

        for (int row = 0; row < VISIBLE_TRANSFERS; ++row) {
            int index = this.transferScroll + row;
            if (index >= data.transfers().size()) {
                break;
            }
            TransferSummary transfer = data.transfers().get(index);
            // A transfer is outgoing when it started at this outpost. Outgoing rows show the
            // destination with a right arrow in red; incoming rows show the source with a left
            // arrow in green.
            boolean outgoing = transfer.sourceOutpostId().equals(data.sourceOutpostId());
            String otherName = outgoing ? transfer.destinationName() : transfer.sourceName();
            String arrow = outgoing ? "▶" : "◀";
            int color = outgoing ? OUTGOING_COLOR : INCOMING_COLOR;
            // Each row is 40 pixels tall, with a faint divider at offset 38.
            int y = TRANSFER_SCROLL_Y + row * TRANSFER_ROW_HEIGHT;

            graphics.method_25294(RIGHT_X + 8, y + 38, RIGHT_X + RIGHT_WIDTH - 18, y + 39,
                    0x40_555555);
            // Transfers in transit show time left, based on the estimated game time and floored at
            // zero. Every other status shows its translated name.
            String timer = transfer.status() == TradeStatus.IN_TRANSIT
                    ? formatTicks(Math.max(0L, transfer.arrivalTime() - this.estimatedGameTime()))
                    : class_2561.method_43471(statusKey(transfer.status())).getString();
            // The timer is cut to 45 pixels, and the name gets what is left. For example, a
            // 30-pixel timer leaves 168 - 38 - 30 = 100 pixels for the name.
            String trimmedTimer = this.trim(timer, 45);
            int timerWidth = this.field_22793.method_1727(trimmedTimer);
            graphics.method_51433(this.field_22793, arrow, RIGHT_X + 10, y + 3, color, false);
            graphics.method_51433(this.field_22793, this.trim(otherName, RIGHT_WIDTH - 38 - timerWidth),
                    RIGHT_X + 22, y + 3, color, false);
            // In-transit timers use the direction color; other statuses use statusColor.
            int timerColor = transfer.status() == TradeStatus.IN_TRANSIT
                    ? color : statusColor(transfer.status());
            // The timer is right-aligned so that it ends at RIGHT_X + 148.
            graphics.method_51433(this.field_22793, trimmedTimer, RIGHT_X + RIGHT_WIDTH - 20 - timerWidth,
                    y + 3, timerColor, false);

            int cargoX = RIGHT_X + 12;
            // Cargo stacks form a row at offset 17, 18 pixels apart, starting 12 pixels into the
            // panel.
            for (int cargoSlot = 0; cargoSlot < transfer.cargo().size(); ++cargoSlot) {
                class_1799 stack = transfer.cargo().get(cargoSlot);
                graphics.method_51445(stack, cargoX + cargoSlot * SLOT_PITCH, y + 17);
                graphics.method_51431(this.field_22793, stack,
                        cargoX + cargoSlot * SLOT_PITCH, y + 17);
            }
        }
    }

    private void renderFeedback(class_332 graphics) {
        if (this.feedback.getString().isEmpty()) {
            return;
        }
        // Feedback is wrapped to 220 pixels and limited to three centered lines at Y 314, 324 and
        // 334.
        List<class_5481> lines = this.field_22793.method_1728(this.feedback, CENTER_WIDTH - 16);
        for (int line = 0; line < Math.min(3, lines.size()); ++line) {
            class_5481 sequence = lines.get(line);
            graphics.method_51430(this.field_22793, sequence,
                    CENTER_X + CENTER_WIDTH / 2
                            - this.field_22793.method_30880(sequence) / 2,
                    310 + 4 + line * 10, 0xFF304060, false);
        }
    }

    private void renderPanel(class_332 graphics, int x, int y, int width, int height) {
        graphics.method_52706(class_10799.field_56883, PANEL_SPRITE,
                this.field_2776 + x, this.field_2800 + y, width, height);
    }

    private void renderSlotBackground(class_332 graphics, int x, int y) {
        // The 18-pixel sprite is drawn one pixel up and left, so a 16-pixel item at (x, y) sits
        // inside a one-pixel border.
        graphics.method_52706(class_10799.field_56883, SLOT_SPRITE,
                this.field_2776 + x - 1, this.field_2800 + y - 1, 18, 18);
    }

    /**
     * Three rows of nine start at X 173 and Y +20. The last row is drawn 4 pixels lower, at +78,
     * since 20 + 3 * 18 = 74.
     */
    private void renderPlayerSlots(class_332 graphics) {
        for (int row = 0; row < 3; ++row) {
            for (int column = 0; column < 9; ++column) {
                this.renderSlotBackground(graphics, 173 + column * SLOT_PITCH,
                        INVENTORY_PANEL_Y + 20 + row * SLOT_PITCH);
            }
        }
        for (int column = 0; column < 9; ++column) {
            this.renderSlotBackground(graphics, 173 + column * SLOT_PITCH,
                    INVENTORY_PANEL_Y + 78);
        }
    }

    private void renderReservedOverlays(class_332 graphics) {
        for (int slot : this.field_2797.getData().reservedStorageSlots()) {
            // Slot indices fill rows of 6. For example, slot 7 is column 1, row 1, so its tint
            // sits 18 pixels right and 18 down from the first slot.
            int x = this.field_2776 + LEFT_X + 8 + (slot % STORAGE_COLUMNS) * SLOT_PITCH;
            int y = this.field_2800 + STORAGE_Y + 16 + (slot / STORAGE_COLUMNS) * SLOT_PITCH;
            graphics.method_25294(x, y, x + 16, y + 16, 0x70_E6A620);
        }
    }

    /**
     * The thumb is 15 pixels tall and moves over height - 15 pixels. For example, offset 2 of 4 on
     * the 134-pixel destination track gives round(119 * 0.5) = 60.
     */
    private void renderScrollbar(class_332 graphics, int x, int y, int height, int itemCount,
                                 int visibleCount, int offset) {
        int absoluteX = this.field_2776 + x;
        int absoluteY = this.field_2800 + y;
        graphics.method_52706(class_10799.field_56883, SCROLLER_BACKGROUND,
                absoluteX, absoluteY, 12, height);
        int maxOffset = Math.max(0, itemCount - visibleCount);
        // A list that fits its rows shows the disabled sprite at the top of the track.
        class_2960 sprite = maxOffset > 0 ? SCROLLER_SPRITE : SCROLLER_DISABLED_SPRITE;
        int thumbY = maxOffset == 0 ? absoluteY
                : absoluteY + Math.round((height - 15) * ((float) offset / maxOffset));
        graphics.method_52706(class_10799.field_56883, sprite, absoluteX, thumbY, 12, 15);
    }

    private void drawCentered(class_332 graphics, class_2561 text, int centerX, int y, int color) {
        graphics.method_51439(this.field_22793, text,
                centerX - this.field_22793.method_27525(text) / 2, y, color, false);
    }

    private void drawCentered(class_332 graphics, String text, int centerX, int y, int color) {
        graphics.method_51433(this.field_22793, text,
                centerX - this.field_22793.method_1727(text) / 2, y, color, false);
    }

    /**
     * Translating before scaling keeps (centerX, y) fixed. The -width/2 offset is then scaled too,
     * so the text stays centered at any scale. The pop undoes both steps.
     */
    private void drawCenteredScaled(class_332 graphics, String text, int centerX, int y,
                                    float scale, int color) {
        graphics.method_51448().pushMatrix();
        graphics.method_51448().translate(centerX, y);
        graphics.method_51448().scale(scale, scale);
        graphics.method_51433(this.field_22793, text,
                -this.field_22793.method_1727(text) / 2, 0, color, false);
        graphics.method_51448().popMatrix();
    }

    private boolean hasStagedCargo() {
        // Returns true at the first slot in the dispatch range whose stack's method_7681() is
        // true.
        for (int slot = this.field_2797.getDispatchSlotStart();
             slot < this.field_2797.getDispatchSlotEnd(); ++slot) {
            if (this.field_2797.method_7611(slot).method_7681()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns null when the selected id is null or no longer in the list.
     */
    private DestinationSummary selectedDestination() {
        return this.field_2797.getData().destinations().stream()
                .filter(destination -> destination.outpostId().equals(this.selectedDestinationId))
                .findFirst().orElse(null);
    }

    /**
     * Bounds are half-open, and relative coordinates are shifted by field_2776 and field_2800,
     * just as the panels are drawn.
     */
    private boolean isWithin(double mouseX, double mouseY, int x, int y, int width, int height) {
        return mouseX >= this.field_2776 + x && mouseX < this.field_2776 + x + width
                && mouseY >= this.field_2800 + y && mouseY < this.field_2800 + y + height;
    }

    private int storageRowCount() {
        return this.field_2797.getData().storageSlotCount() / STORAGE_COLUMNS;
    }

    private int storagePanelHeight() {
        return 20 + this.storageRowCount() * SLOT_PITCH;
    }

    /**
     * The cargo panel sits 4 pixels below the end of the storage panel.
     */
    private int cargoPanelY() {
        return STORAGE_Y + this.storagePanelHeight() + 4;
    }

    private int maxDestinationScroll() {
        return Math.max(0, this.field_2797.getData().destinations().size() - VISIBLE_DESTINATIONS);
    }

    private int maxTransferScroll() {
        return Math.max(0, this.field_2797.getData().transfers().size() - VISIBLE_TRANSFERS);
    }

    private void updateDestinationScroll(double mouseY) {
        this.destinationScroll = scrollOffset(mouseY, DESTINATION_LIST_Y + 8,
                DESTINATION_LIST_HEIGHT - 16,
                this.field_2797.getData().destinations().size(), VISIBLE_DESTINATIONS);
        this.refreshDestinationButtons();
    }

    private void updateTransferScroll(double mouseY) {
        this.transferScroll = scrollOffset(mouseY, TRANSFER_SCROLL_Y, TRANSFER_SCROLL_HEIGHT,
                this.field_2797.getData().transfers().size(), VISIBLE_TRANSFERS);
    }

    /**
     * Centers the 15-pixel thumb on the cursor and maps the track onto 0 to maxOffset. For
     * example, with 9 destinations (maxOffset 4), a cursor 38 + 7.5 + 59.5 pixels below the
     * screen's top gives 59.5 / 119 = 0.5, which rounds to offset 2.
     */
    private int scrollOffset(double mouseY, int y, int height, int itemCount, int visibleCount) {
        int maxOffset = Math.max(0, itemCount - visibleCount);
        float normalized = (float) ((mouseY - this.field_2800 - y - 7.5D)
                / (height - 15.0D));
        return Math.max(0, Math.min(maxOffset, Math.round(normalized * maxOffset)));
    }

    /**
     * Checks the id at the row's current index, so the highlight follows the selected destination
     * while scrolling.
     */
    private boolean isSelectedDestination(int visibleRow) {
        int index = this.destinationScroll + visibleRow;
        return index < this.field_2797.getData().destinations().size()
                && this.field_2797.getData().destinations().get(index).outpostId()
                        .equals(this.selectedDestinationId);
    }

    // Server game time advanced by the wall-clock time since the snapshot, at 50 ms per tick.
    private long estimatedGameTime() {
        return this.field_2797.getData().serverGameTime()
                + Math.max(0L, System.currentTimeMillis() - this.snapshotReceivedMillis) / 50L;
    }

    /**
     * Server wall time plus the local time since the snapshot. The Math.max keeps a backward local
     * clock from moving the estimate earlier.
     */
    private long estimatedEpochMillis() {
        return this.field_2797.getData().serverEpochMillis()
                + Math.max(0L, System.currentTimeMillis() - this.snapshotReceivedMillis);
    }

    /**
     * If the text is too wide, it is cut to maxWidth minus the ellipsis width and the ellipsis is
     * added. The Math.max keeps the limit at zero or above for very narrow widths.
     */
    private String trim(String text, int maxWidth) {
        if (this.field_22793.method_1727(text) <= maxWidth) {
            return text;
        }
        return this.field_22793.method_27523(text, Math.max(0, maxWidth
                - this.field_22793.method_1727("…"))) + "…";
    }

    /**
     * Moves one entry against the wheel's sign, so a positive deltaY scrolls up. For example,
     * offset 2 with deltaY 1.0 becomes 1, and the result stays within 0 to max.
     */
    private static int clampScroll(int current, int max, double deltaY) {
        return Math.max(0, Math.min(max, current - (int) Math.signum(deltaY)));
    }

    private static String formatPosition(int x, int z) {
        return x + ", " + z;
    }

    /**
     * Negative tick counts show as zero, and 20 ticks count as one second. For example, 2400 ticks
     * becomes 120 seconds, shown as 2:00.
     */
    private static String formatTicks(long ticks) {
        return formatSeconds(Math.max(0L, ticks) / 20L);
    }

    /**
     * Hours appear only when there are any. For example, 3725 seconds gives 1:02:05 and 125
     * seconds gives 2:05.
     */
    private static String formatSeconds(long totalSeconds) {
        long hours = totalSeconds / 3_600L;
        long minutes = totalSeconds % 3_600L / 60L;
        long seconds = totalSeconds % 60L;
        return hours > 0L
                ? "%d:%02d:%02d".formatted(hours, minutes, seconds)
                : "%d:%02d".formatted(minutes, seconds);
    }

    /**
     * The status name is lower-cased with the root locale. For example, AWAITING_SPACE maps to
     * screen.colombus_trade.outpost.status.awaiting_space.
     */
    private static String statusKey(TradeStatus status) {
        return "screen.colombus_trade.outpost.status."
                + status.name().toLowerCase(Locale.ROOT);
    }

    private static int statusColor(TradeStatus status) {
        return switch (status) {
            case DELIVERED -> INCOMING_COLOR;
            case FAILED_DESTINATION, CANCELLED, RESERVATION_CONFLICT -> OUTGOING_COLOR;
            case AWAITING_SPACE, AWAITING_DELIVERY -> 0xFFA06010;
            case IN_TRANSIT -> 0xFF004FC4;
        };
    }

    @Environment(EnvType.CLIENT)
    private final class DestinationButton extends OutpostButton {
        private final int visibleRow;

        private DestinationButton(int visibleRow) {
            // Rows are 24 pixels tall, spaced 26 apart, and 204 pixels wide, starting 8 pixels
            // into the list panel.
            super(OutpostScreen.this.field_2776 + CENTER_X + 8,
                    OutpostScreen.this.field_2800 + DESTINATION_LIST_Y + 8 + visibleRow * DESTINATION_ROW_HEIGHT,
                    CENTER_WIDTH - 32, DESTINATION_ROW_HEIGHT - 2,
                    class_2561.method_43473(),
                    button -> OutpostScreen.this.selectDestination(visibleRow));
            this.visibleRow = visibleRow;
        }

        @Override
        protected void method_75752(class_332 graphics, int mouseX, int mouseY, float partialTick) {
            super.method_75752(graphics, mouseX, mouseY, partialTick);
            int index = OutpostScreen.this.destinationScroll + this.visibleRow;
            // Rows past the end of the list draw only the base button.
            if (index >= OutpostScreen.this.field_2797.getData().destinations().size()) {
                return;
            }
            DestinationSummary destination = OutpostScreen.this.field_2797.getData()
                    .destinations().get(index);
            if (OutpostScreen.this.isSelectedDestination(this.visibleRow)) {
                graphics.method_25294(this.method_46426() + 2, this.method_46427() + 2,
                        this.method_55442() - 2, this.method_55443() - 2, 0x30_306090);
            }
            String duration = formatTicks(destination.durationTicks());
            int durationWidth = OutpostScreen.this.field_22793.method_1727(duration);
            graphics.method_51433(OutpostScreen.this.field_22793,
                    OutpostScreen.this.trim(destination.name(), this.method_25368() - 16 - durationWidth),
                    this.method_46426() + 5, this.method_46427() + 3, TEXT_COLOR, false);
            graphics.method_51433(OutpostScreen.this.field_22793, duration,
                    this.method_55442() - 5 - durationWidth, this.method_46427() + 3,
                    TEXT_COLOR, false);
            graphics.method_51433(OutpostScreen.this.field_22793,
                    formatPosition(destination.position().method_10263(),
                            destination.position().method_10260()),
                    this.method_46426() + 5, this.method_46427() + 13,
                    MUTED_TEXT_COLOR, false);
        }
    }
}
