// Stand-in for Minecraft's BlockBehaviour (class_4970): a block's settings and its overridable behaviour.
package net.minecraft;

import com.mojang.serialization.MapCodec;

public abstract class class_4970 implements class_7696 {
	private final class_2251 settings;

	protected class_4970(class_2251 settings) {
		this.settings = settings;
	}

	class_2251 settings() {
		return this.settings;
	}

	protected abstract MapCodec<? extends class_2248> method_53969();

	protected class_2464 method_9604(class_2680 state) {
		return class_2464.field_11458;
	}

	protected class_265 method_9530(class_2680 state, class_1922 level, class_2338 pos, class_3726 context) {
		return class_265.FULL;
	}

	/** Progress a player makes per tick: none on unbreakable blocks, hand speed over hardness otherwise. */
	protected float method_9594(class_2680 state, class_1657 player, class_1922 level, class_2338 pos) {
		// The stub ignores the player: Minecraft divides the player's dig speed by hardness, then
		// by 30 with the right tool or 100 without.
		float hardness = state.method_26214(level, pos);
		if (hardness < 0.0F) {
			return 0.0F;
		}
		return hardness == 0.0F ? 1.0F : 1.0F / hardness / 30.0F;
	}

	protected class_2680 method_9598(class_2680 state, class_2470 rotation) {
		return state;
	}

	protected class_2680 method_9569(class_2680 state, class_2415 mirror) {
		return state;
	}

	protected class_1269 method_55766(class_2680 state, class_1937 level, class_2338 pos, class_1657 player, class_3965 hitResult) {
		return class_1269.field_5811;
	}

	public static class class_2251 {
		class_5321<class_2248> key;
		float hardness;
		class_2498 sound = class_2498.field_11544;
		class_3619 pushReaction = class_3619.field_15974;
		boolean noCollision;
		boolean replaceable;

		public static class_2251 method_9637() {
			return new class_2251();
		}

		public class_2251 method_63500(class_5321<class_2248> key) {
			this.key = key;
			return this;
		}

		/**
		 * Minecraft's strength also sets blast resistance; the stub keeps only hardness.
		 */
		public class_2251 method_9632(float strength) {
			this.hardness = strength;
			return this;
		}

		public class_2251 method_9626(class_2498 sound) {
			this.sound = sound;
			return this;
		}

		public class_2251 method_50012(class_3619 pushReaction) {
			this.pushReaction = pushReaction;
			return this;
		}

		public class_2251 method_9634() {
			this.noCollision = true;
			return this;
		}

		public class_2251 method_51371() {
			this.replaceable = true;
			return this;
		}
	}
}
