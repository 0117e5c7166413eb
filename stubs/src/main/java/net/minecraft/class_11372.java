// Stand-in for Minecraft's ValueOutput (class_11372): writes a block entity's saved values into a plain tree.
package net.minecraft;

import com.mojang.serialization.Codec;
import com.mojang.serialization.JavaOps;
import java.util.Map;

public class class_11372 {
	private final Map<String, Object> tree;

	public class_11372(Map<String, Object> tree) {
		this.tree = tree;
	}

	public Map<String, Object> tree() {
		return this.tree;
	}

	public <T> void method_71468(String key, Codec<T> codec, T value) {
		this.tree.put(key, codec.encodeStart(JavaOps.INSTANCE, value).getOrThrow());
	}

	public <T> void method_71477(String key, Codec<T> codec, T value) {
		if (value != null) {
			method_71468(key, codec, value);
		}
	}

	public void method_71469(String key, String value) {
		this.tree.put(key, value);
	}

}
