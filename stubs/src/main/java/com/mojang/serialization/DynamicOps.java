// Stand-in for DataFixerUpper's DynamicOps: names the tree format a codec reads and writes.
package com.mojang.serialization;

/**
 * Marks a tree format. The stand-in supports only {@link JavaOps}, whose trees are plain Java
 * maps, lists, strings, numbers and booleans.
 */
public interface DynamicOps<T> {
}
