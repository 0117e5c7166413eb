// Stand-in for Minecraft's SavedDataType (class_10741): the id, factory and codec of saved data.
package net.minecraft;

import com.mojang.serialization.Codec;
import java.util.function.Supplier;

public record class_10741<T extends class_18>(String comp_3611, Supplier<T> comp_3612, Codec<T> comp_3613, class_4284 comp_3614) {
}
