// Stand-in for Minecraft's Item (class_1792): max stack size, translation key and use on a block.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

/**
 * Keeps only a translation key derived from the id and a max stack size from its settings;
 * Minecraft's Item also holds data components and other properties.
 */
public class class_1792 implements class_1935, class_7696 {
	static final Map<class_2248, class_1792> BY_BLOCK = new HashMap<>();
	private final int maxCount;
	private final String translationKey;

	public class_1792(class_1793 settings) {
		if (settings.key == null) {
			throw new NullPointerException("Item id not set");
		}
		class_2960 id = settings.key.method_29177();
		this.maxCount = settings.maxCount;
		this.translationKey = (settings.blockPrefix ? "block." : "item.") + id.method_12836() + "." + id.method_12832();
	}

	@Override
	public class_1792 method_8389() {
		return this;
	}

	public int method_7882() {
		return this.maxCount;
	}

	public String method_7876() {
		return this.translationKey;
	}

	public class_1269 method_7884(class_1838 context) {
		return class_1269.field_5811;
	}

	@Override
	public String toString() {
		return String.valueOf(class_7923.field_41178.method_10221(this));
	}

	public static class class_1793 {
		class_5321<class_1792> key;
		int maxCount = 64;
		boolean blockPrefix;

		public class_1793 method_63686(class_5321<class_1792> key) {
			this.key = key;
			return this;
		}

		public class_1793 method_7889(int maxCount) {
			this.maxCount = maxCount;
			return this;
		}

		public class_1793 method_63685() {
			this.blockPrefix = true;
			return this;
		}
	}
}
