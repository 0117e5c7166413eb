// Stand-in for Minecraft's LecternBlock (class_3715): a facing block with a base and a post.
package net.minecraft;

import java.util.List;

public class class_3715 extends class_2248 {
	public class_3715(class_2251 settings) {
		super(settings);
		method_9590(this.field_10647.method_11664().method_11657(class_2741.field_12481, class_2350.field_11043));
	}

	@Override
	protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
		builder.method_11667(class_2741.field_12481);
	}

	@Override
	protected class_265 method_9530(class_2680 state, class_1922 level, class_2338 pos, class_3726 context) {
		return new class_265(List.of(new class_238(0, 0, 0, 1, 0.125, 1), new class_238(0.25, 0.125, 0.25, 0.75, 0.875, 0.75)));
	}
}
