/*
 * Lists every outcome of a travel attempt; only SUCCESS means the player moved and cooldowns were
 * set.
 */
package io.github.calletec.colombustrade.travel;

public enum TravelResult {
    SUCCESS,
    NOT_AUTHORIZED,
    SOURCE_NOT_REGISTERED,
    DESTINATION_NOT_FOUND,
    SAME_OUTPOST,
    INTERDIMENSIONAL_DISABLED,
    DESTINATION_COOLDOWN,
    NO_SAFE_ARRIVAL,
    TELEPORT_FAILED
}
