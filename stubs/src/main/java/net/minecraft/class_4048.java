// Stand-in for Minecraft's EntityDimensions (class_4048): width and height of an entity.
package net.minecraft;

public record class_4048(float width, float height) {
	public class_238 method_30757(class_243 pos) {
		double half = this.width / 2.0;
		return new class_238(pos.field_1352 - half, pos.field_1351, pos.field_1350 - half,
				pos.field_1352 + half, pos.field_1351 + this.height, pos.field_1350 + half);
	}
}
