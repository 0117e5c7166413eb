/*
 * Registers a permission-gated "colombustrade debug outposts|transfers" command tree that prints
 * the saved outpost network and trade transfers to the command source. Each listing sends a count
 * line, then at most MAX_ENTRIES entry lines in a fixed order, then a truncation note if more
 * exist. The full size is returned as the command result. Outposts are ordered by dimension id and
 * then x, y, z; transfers are ordered newest departure first.
 */
package io.github.calletec.colombustrade.command;

import io.github.calletec.colombustrade.outpost.OutpostNetworkState;
import io.github.calletec.colombustrade.outpost.OutpostRecord;
import io.github.calletec.colombustrade.trade.TradeNetworkState;
import io.github.calletec.colombustrade.trade.TradeTransfer;

import java.util.Comparator;
import java.util.List;

import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.minecraft.class_1799;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2561;

public final class OutpostCommands {
	/**
	 * Caps only the entry lines; the count line, the truncation note and the returned value all
	 * use the full size.
	 */
	private static final int MAX_ENTRIES = 20;

	private OutpostCommands() {
	}

	public static void register() {
		CommandRegistrationCallback.EVENT.register((
				dispatcher,
				registryAccess,
				environment
		) -> {
			dispatcher.register(class_2170.method_9247("colombustrade")
					.requires(class_2170.method_71774(class_2170.field_31839))
					.then(class_2170.method_9247("debug")
							.then(class_2170.method_9247("outposts")
									.executes(context -> listOutposts(context.getSource())))
							.then(class_2170.method_9247("transfers")
									.executes(context -> listTransfers(context.getSource())))));
		});
	}

	private static int listOutposts(class_2168 source) {
		OutpostNetworkState network = OutpostNetworkState.get(source.method_9211());
		// Sorting by dimension string and then each coordinate keeps the output the same
		// regardless of the order getAll returns.
		List<OutpostRecord> records = network.getAll().stream()
				.sorted(Comparator.<OutpostRecord, String>comparing(
						record -> record.dimension().method_29177().toString())
						.thenComparingInt(record -> record.position().method_10263())
						.thenComparingInt(record -> record.position().method_10264())
						.thenComparingInt(record -> record.position().method_10260()))
				.toList();
		source.method_9226(() -> class_2561.method_43469(
				"commands.colombus_trade.debug.outposts.count",
				records.size()
		), false);
		// With 25 records, 20 entry lines are sent and the truncation line reports 20 of 25.
		records.stream()
				.limit(MAX_ENTRIES)
				.forEach(record -> source.method_9226(
						() -> formatRecord(record),
						false
				));
		if (records.size() > MAX_ENTRIES) {
			source.method_9226(() -> class_2561.method_43469(
					"commands.colombus_trade.debug.outposts.truncated",
					MAX_ENTRIES,
					records.size()
			), false);
		}
		return records.size();
	}

	private static class_2561 formatRecord(OutpostRecord record) {
		// A null ownerId becomes a translated placeholder instead of a UUID string, so the
		// argument is typed Object to hold either kind.
		Object owner = record.ownerId() == null
				? class_2561.method_43471("commands.colombus_trade.debug.outposts.unknown_owner")
				: record.ownerId().toString();
		return class_2561.method_43469(
				"commands.colombus_trade.debug.outposts.entry",
				record.displayName(),
				record.outpostId(),
				record.dimension().method_29177(),
				record.position().method_10263(),
				record.position().method_10264(),
				record.position().method_10260(),
				owner
		);
	}

	private static int listTransfers(class_2168 source) {
		TradeNetworkState trades = TradeNetworkState.get(source.method_9211());
		// reversed() puts the largest departureTime first, so truncation hides the oldest
		// transfers.
		List<TradeTransfer> transfers = trades.getAll().stream()
				.sorted(Comparator.comparingLong(TradeTransfer::departureTime).reversed())
				.toList();
		source.method_9226(() -> class_2561.method_43469(
				"commands.colombus_trade.debug.transfers.count",
				transfers.size()
		), false);
		transfers.stream()
				.limit(MAX_ENTRIES)
				.forEach(transfer -> source.method_9226(() -> class_2561.method_43469(
						"commands.colombus_trade.debug.transfers.entry",
						transfer.transferId(),
						transfer.sourceOutpostId(),
						transfer.destinationOutpostId(),
						transfer.status().name(),
						transfer.cargo().stream().mapToInt(class_1799::method_7947).sum(),
						transfer.arrivalTime()
				), false));
		if (transfers.size() > MAX_ENTRIES) {
			source.method_9226(() -> class_2561.method_43469(
					"commands.colombus_trade.debug.outposts.truncated",
					MAX_ENTRIES,
					transfers.size()
			), false);
		}
		return transfers.size();
	}
}
