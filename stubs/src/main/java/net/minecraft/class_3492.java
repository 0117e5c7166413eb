// Stand-in for Minecraft's StructurePlaceSettings (class_3492): rotation, its pivot, entities left out or not, processors.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_3492 {
	private class_2470 rotation = class_2470.field_11467;
	private class_2338 position = class_2338.field_10980;
	private boolean ignoreEntities;
	private final List<class_3491> processors = new ArrayList<>();

	public class_3492 method_15123(class_2470 rotation) {
		this.rotation = rotation;
		return this;
	}

	/** The pivot, in template coordinates, that the rotation turns about. */
	public class_3492 method_15119(class_2338 position) {
		this.position = position;
		return this;
	}

	public class_3492 method_15133(boolean ignoreEntities) {
		this.ignoreEntities = ignoreEntities;
		return this;
	}

	public class_3492 method_16184(class_3491 processor) {
		this.processors.add(processor);
		return this;
	}

	public class_2470 rotation() {
		return this.rotation;
	}

	public class_2338 position() {
		return this.position;
	}

	public boolean ignoreEntities() {
		return this.ignoreEntities;
	}

	public List<class_3491> processors() {
		return this.processors;
	}
}
