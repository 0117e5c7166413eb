// Stand-in for Minecraft's MenuType (class_3917): names a kind of menu; the screen for it is bound through MenuScreens.
package net.minecraft;

public class class_3917<T extends class_1703> {
}
