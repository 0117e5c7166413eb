// Stand-in for Fabric API's ExtendedScreenHandlerFactory: a menu provider that also gives the data the client builds its menu from.
package net.fabricmc.fabric.api.screenhandler.v1;

import net.minecraft.class_3222;
import net.minecraft.class_3908;

public interface ExtendedScreenHandlerFactory<D> extends class_3908 {
	D getScreenOpeningData(class_3222 player);
}
