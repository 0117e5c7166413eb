// Stand-in for Minecraft's RegistryFriendlyByteBuf (class_9129): a FriendlyByteBuf that play payloads are written to.
package net.minecraft;

public class class_9129 extends class_2540 {
}
