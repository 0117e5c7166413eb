// Stand-in for Minecraft's FeatureElement (class_7696): the stand-in enables every feature.
package net.minecraft;

public interface class_7696 {
	default boolean method_45382(class_7699 features) {
		return features.enabled();
	}
}
