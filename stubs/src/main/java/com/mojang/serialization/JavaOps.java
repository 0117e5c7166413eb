// Stand-in for DataFixerUpper's JavaOps: the plain Java tree format (maps, lists, strings, numbers, booleans).
package com.mojang.serialization;

/**
 * The only format the stand-in codecs accept. A tree is a {@code Map<String, Object>}, a
 * {@code List<Object>}, a {@code String}, a {@code Number} or a {@code Boolean}.
 */
public final class JavaOps implements DynamicOps<Object> {
	public static final JavaOps INSTANCE = new JavaOps();

	private JavaOps() {
	}

	@Override
	public String toString() {
		return "Java";
	}
}
