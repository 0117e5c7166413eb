// Stand-in for Minecraft's NameAndId (class_11560): a player's id and name, as the op list keeps them.
package net.minecraft;

import java.util.UUID;

public record class_11560(UUID id, String name) {
}
