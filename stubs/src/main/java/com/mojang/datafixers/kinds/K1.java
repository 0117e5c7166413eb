// Stand-in for DataFixerUpper's K1: marks a type constructor that takes one type argument.
package com.mojang.datafixers.kinds;

/** Marker for type-constructor witnesses such as RecordCodecBuilder.Mu. */
public interface K1 {
}
