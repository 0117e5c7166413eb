// Stand-in for Minecraft's AABB (class_238): an axis-aligned box.
package net.minecraft;

public class class_238 {
	public final double field_1323;
	public final double field_1322;
	public final double field_1321;
	public final double field_1320;
	public final double field_1325;
	public final double field_1324;

	public class_238(double x1, double y1, double z1, double x2, double y2, double z2) {
		this.field_1323 = Math.min(x1, x2);
		this.field_1322 = Math.min(y1, y2);
		this.field_1321 = Math.min(z1, z2);
		this.field_1320 = Math.max(x1, x2);
		this.field_1325 = Math.max(y1, y2);
		this.field_1324 = Math.max(z1, z2);
	}

	public boolean method_994(class_238 other) {
		return this.field_1323 < other.field_1320 && this.field_1320 > other.field_1323
				&& this.field_1322 < other.field_1325 && this.field_1325 > other.field_1322
				&& this.field_1321 < other.field_1324 && this.field_1324 > other.field_1321;
	}

	public class_238 method_989(double dx, double dy, double dz) {
		return new class_238(this.field_1323 + dx, this.field_1322 + dy, this.field_1321 + dz,
				this.field_1320 + dx, this.field_1325 + dy, this.field_1324 + dz);
	}
}
