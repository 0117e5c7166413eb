package io.github.calletec.colombustrade.trade;

import com.mojang.serialization.Codec;

/**
 * Where a transfer stands. The menu sends statuses by ordinal, so new constants go at the end.
 */
public enum TradeStatus {
	IN_TRANSIT,
	AWAITING_DELIVERY,
	AWAITING_SPACE,
	RESERVATION_CONFLICT,
	DELIVERED,
	CANCELLED,
	FAILED_DESTINATION;

	/**
	 * Saved by name.
	 */
	public static final Codec<TradeStatus> CODEC = Codec.STRING.xmap(TradeStatus::valueOf, TradeStatus::name);

	/**
	 * True for the statuses nothing moves on from.
	 */
	public boolean isTerminal() {
		return this == DELIVERED || this == CANCELLED || this == FAILED_DESTINATION;
	}
}
