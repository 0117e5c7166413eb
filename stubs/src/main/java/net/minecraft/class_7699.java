// Stand-in for Minecraft's FeatureFlagSet (class_7699): whether the world's feature flags are on.
package net.minecraft;

public record class_7699(boolean enabled) {
}
