/*
 * Pairs a dispatch outcome with a transfer id. success always carries the given id, while failure
 * sets the id to null, so transferId is meaningful only when status is SUCCESS.
 */
package io.github.calletec.colombustrade.trade;

import java.util.UUID;

import org.jspecify.annotations.Nullable;

public record DispatchResult(Status status, @Nullable UUID transferId) {
	public enum Status {
		SUCCESS,
		NOT_AUTHORIZED,
		SOURCE_NOT_REGISTERED,
		DESTINATION_NOT_FOUND,
		SAME_OUTPOST,
		INTERDIMENSIONAL_DISABLED,
		NO_CARGO_AVAILABLE,
		DESTINATION_STORAGE_FULL,
		EMPTY_CARGO
	}

	public static DispatchResult success(UUID transferId) {
		return new DispatchResult(Status.SUCCESS, transferId);
	}

	public static DispatchResult failure(Status status) {
		return new DispatchResult(status, null);
	}
}
