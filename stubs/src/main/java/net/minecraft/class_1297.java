// Stand-in for Minecraft's Entity (class_1297): id, level, position, rotation and box.
package net.minecraft;

import java.util.Set;
import java.util.UUID;

public abstract class class_1297 {
	private UUID uuid = UUID.randomUUID();
	private class_1937 level;
	private double x;
	private double y;
	private double z;
	private float yaw;
	private float pitch;

	protected class_1297(class_1937 level) {
		this.level = level;
	}

	public UUID method_5667() {
		return this.uuid;
	}

	public void method_5826(UUID uuid) {
		this.uuid = uuid;
	}

	public class_1937 method_73183() {
		return this.level;
	}

	public double method_23317() {
		return this.x;
	}

	public double method_23318() {
		return this.y;
	}

	public double method_23321() {
		return this.z;
	}

	public class_243 method_19538() {
		return new class_243(this.x, this.y, this.z);
	}


	public void method_5814(double x, double y, double z) {
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public float method_36454() {
		return this.yaw;
	}

	public float method_36455() {
		return this.pitch;
	}



	public class_4050 method_18376() {
		return class_4050.field_18076;
	}

	public class_4048 method_18377(class_4050 pose) {
		// Fixed at 0.6 by 1.8 here; Minecraft takes the size from the entity type.
		return new class_4048(0.6F, 1.8F);
	}

	public class_238 method_5829() {
		return method_18377(method_18376()).method_30757(method_19538());
	}



	/** Moves the entity to a position in a level, loading the chunk there. */
	public boolean method_48105(class_3218 level, double x, double y, double z, Set<?> relatives, float yaw, float pitch, boolean resetCamera) {
		// Relatives are ignored here, so values are absolute; Minecraft adds the listed ones to
		// the current ones.
		level.loadChunk((int) Math.floor(x) >> 4, (int) Math.floor(z) >> 4);
		if (this.level != level) {
			if (this.level instanceof class_3218 previous) {
				previous.removeEntity(this);
			}
			this.level = level;
			level.method_8649(this);
		}
		method_5814(x, y, z);
		this.yaw = yaw;
		this.pitch = pitch;
		return true;
	}
}
