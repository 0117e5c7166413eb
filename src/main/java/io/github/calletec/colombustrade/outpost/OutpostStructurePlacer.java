/*
 * Builds an outpost from a structure template around the core block a player is placing, and
 * undoes the build if it fails. place runs its checks in a fixed order. It first checks spacing
 * from other outposts in the same dimension, then looks up the template. Next it checks that the
 * rotated template puts its only core exactly on the target position, and then calls validate for
 * world limits, loaded chunks, water, living entities, permissions and ground. Only after all
 * checks pass does it snapshot every block in the template bounds, clear the space above the
 * foundation layer and place the template; any failure after the snapshot writes the recorded
 * states back. Each outcome is reported as a Result carrying a translation key.
 */
package io.github.calletec.colombustrade.outpost;

import io.github.calletec.colombustrade.ColombusTrade;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.class_1309;
import net.minecraft.class_1799;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_238;
import net.minecraft.class_2470;
import net.minecraft.class_2680;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3341;
import net.minecraft.class_3486;
import net.minecraft.class_3492;
import net.minecraft.class_3499;
import net.minecraft.class_3793;
import net.minecraft.class_6862;
import net.minecraft.class_7924;

/** Verifies and places a complete outpost structure with one core marker. */
public final class OutpostStructurePlacer {
	/**
	 * Passed unchanged to the network state's proximity query, so a new core is refused when a
	 * recorded outpost in the same dimension lies closer than this.
	 */
	public static final int MINIMUM_OUTPOST_DISTANCE = 1_000;
	/**
	 * Block tag of what the foundation layer may overwrite; validate refuses any ground block
	 * outside it, so the tag's contents decide where outposts can stand.
	 */
	private static final class_6862<class_2248> FOUNDATION_REPLACEABLE = class_6862.method_40092(
		class_7924.field_41254,
		class_2960.method_60655(ColombusTrade.MOD_ID, "outpost_foundation_replaceable")
	);

	private OutpostStructurePlacer() {
	}

	/**
	 * Returns SUCCESS only when the whole structure is placed and the core's block entity reports
	 * an outpost id. The network spacing check runs first, so a rejected spot never loads a
	 * template.
	 */
	public static Result place(
		class_3218 level,
		class_2338 corePos,
		class_2350 front,
		class_3222 player,
		class_1799 stack,
		OutpostCoreBlock coreBlock
	) {
		if (OutpostNetworkState.get(level.method_8503()).hasOutpostCloserThan(
			level.method_27983(),
			corePos,
			MINIMUM_OUTPOST_DISTANCE
		)) {
			return Result.TOO_CLOSE;
		}

		OutpostType type = coreBlock.getOutpostType();
		class_2960 templateId = type.templateId();
		class_2338 coreMarker = type.coreMarker();
		// A missing template comes back as an empty Optional and is reported as a Result instead
		// of thrown.
		class_3499 template = level.method_8503().method_27727().method_15094(templateId).orElse(null);
		if (template == null) {
			ColombusTrade.LOGGER.error("Missing outpost structure template {}", templateId);
			return Result.TEMPLATE_MISSING;
		}

		// Rotating around the marker cell keeps the core fixed while the rest of the structure
		// turns toward the requested front; entities stored in the template are ignored and one
		// block processor is attached.
		class_3492 settings = new class_3492()
			.method_15123(rotationFor(type.templateFront(), front))
			.method_15119(coreMarker)
			.method_15133(true)
			.method_16184(class_3793.field_16718);
		// Origin is where template cell (0,0,0) lands: a TIER_1 core (marker 1,1,3) at
		// (100,64,200) gives origin (99,63,197).
		class_2338 origin = corePos.method_10059(coreMarker);
		// Lists the template entries of this exact core block after rotation. A template with no
		// such core, with several, with only another tier's core, or whose core lands off corePos
		// is rejected before the world is touched.
		List<class_3499.class_3501> coreBlocks =
			template.method_16445(origin, settings, coreBlock);
		if (coreBlocks.size() != 1 || !coreBlocks.getFirst().comp_1341().equals(corePos)) {
			ColombusTrade.LOGGER.error("Outpost template {} must contain exactly one core at {}", templateId, coreMarker);
			return Result.TEMPLATE_INVALID;
		}

		class_3341 bounds = template.method_16187(settings, origin);
		Result validation = validate(level, bounds, corePos, coreMarker.method_10264(), player, stack);
		if (validation != Result.SUCCESS) {
			return validation;
		}

		// The snapshot must be taken before clearing, because restore uses it to undo both the
		// clearing and a partial template placement.
		Map<class_2338, class_2680> previousStates = snapshot(level, bounds);
		try {
			// The foundation layer itself is left for the template to overwrite; only blocks above
			// it are turned to air first.
			clearAboveFoundation(level, bounds, corePos.method_10264() - coreMarker.method_10264());
			boolean placed = template.method_15172(level, origin, origin, settings, level.method_8409(), 3);
			// A false return from placement and a core without the expected block entity both
			// count as failure.
			if (!placed || !(level.method_8321(corePos) instanceof OutpostCoreBlockEntity outpost)) {
				restore(level, previousStates);
				return Result.PLACEMENT_FAILED;
			}

			class_2680 coreState = level.method_8320(corePos);
			// Template placement sets blocks directly, so the block's placement hook is invoked
			// here with the player and item; success is then judged only by whether the block
			// entity holds an outpost id.
			coreState.method_26204().method_9567(level, corePos, coreState, player, stack);
			if (outpost.getOutpostId() != null) {
				return Result.SUCCESS;
			}

			restore(level, previousStates);
			return Result.PLACEMENT_FAILED;
		} catch (RuntimeException exception) {
			ColombusTrade.LOGGER.error("Failed to place outpost structure {} at {}", templateId, corePos, exception);
			restore(level, previousStates);
			return Result.PLACEMENT_FAILED;
		}
	}

	/**
	 * Runs checks in order and returns the first failing Result. markerY is the marker's height in
	 * the template, so corePos.y minus markerY is the foundation layer.
	 */
	private static Result validate(
		class_3218 level,
		class_3341 bounds,
		class_2338 corePos,
		int markerY,
		class_3222 player,
		class_1799 stack
	) {
		// Only the bottom and top Y, and two opposite horizontal corners at the core's height, are
		// tested against the height limit and world border.
		if (level.method_31601(bounds.method_35416())
			|| level.method_31601(bounds.method_35419())
			|| !level.method_8621().method_11952(new class_2338(bounds.method_35415(), corePos.method_10264(), bounds.method_35417()))
			|| !level.method_8621().method_11952(new class_2338(bounds.method_35418(), corePos.method_10264(), bounds.method_35420()))) {
			return Result.OUTSIDE_WORLD;
		}

		// Shifting by 4 gives the chunk coordinate, rounding toward negative infinity: bounds X
		// from -3 to 20 cover chunks -1 to 1. Every chunk in that range must already be loaded.
		for (int chunkX = bounds.method_35415() >> 4; chunkX <= bounds.method_35418() >> 4; chunkX++) {
			for (int chunkZ = bounds.method_35417() >> 4; chunkZ <= bounds.method_35420() >> 4; chunkZ++) {
				if (level.method_14178().method_21730(chunkX, chunkZ) == null) {
					return Result.AREA_NOT_LOADED;
				}
			}
		}

		for (class_2338 pos : class_2338.method_10094(bounds.method_35415(), bounds.method_35416(), bounds.method_35417(), bounds.method_35418(), bounds.method_35419(), bounds.method_35420())) {
			// Water anywhere in the bounds, including a waterlogged block, rejects the spot.
			if (level.method_8316(pos).method_15767(class_3486.field_15517)) {
				return Result.UNDERWATER;
			}
		}

		// Block box maxima are inclusive cell coordinates, so one is added to reach the far faces
		// of the last cells.
		class_238 entityBounds = new class_238(
			bounds.method_35415(),
			bounds.method_35416(),
			bounds.method_35417(),
			bounds.method_35418() + 1.0,
			bounds.method_35419() + 1.0,
			bounds.method_35420() + 1.0
		);
		// Only living entities other than the placing player block placement.
		if (!level.method_8390(class_1309.class, entityBounds, entity -> entity != player).isEmpty()) {
			return Result.OBSTRUCTED;
		}

		int groundY = corePos.method_10264() - markerY;
		// Each column of the foundation layer must be editable by the player from above, in the
		// foundation tag, free of block entities and not unbreakable; a negative hardness marks an
		// unbreakable block.
		for (int x = bounds.method_35415(); x <= bounds.method_35418(); x++) {
			for (int z = bounds.method_35417(); z <= bounds.method_35420(); z++) {
				class_2338 groundPos = new class_2338(x, groundY, z);
				if (!player.method_36971(level, groundPos)
					|| !player.method_7343(groundPos, class_2350.field_11036, stack)) {
					return Result.NOT_ALLOWED;
				}

				class_2680 groundState = level.method_8320(groundPos);
				if (!groundState.method_26164(FOUNDATION_REPLACEABLE)
					|| level.method_8321(groundPos) != null
					|| groundState.method_26214(level, groundPos) < 0.0F) {
					return Result.OBSTRUCTED;
				}
			}
		}

		// Every cell above the foundation up to the top of the bounds needs the same permission
		// checks; an unbreakable block there also rejects the spot, since clearing would have to
		// remove it.
		for (class_2338 mutablePos : class_2338.method_10094(
			bounds.method_35415(),
			groundY + 1,
			bounds.method_35417(),
			bounds.method_35418(),
			bounds.method_35419(),
			bounds.method_35420()
		)) {
			class_2338 pos = mutablePos.method_10062();
			class_2680 state = level.method_8320(pos);
			if (!player.method_36971(level, pos) || !player.method_7343(pos, class_2350.field_11036, stack)) {
				return Result.NOT_ALLOWED;
			}

			if (state.method_26214(level, pos) < 0.0F) {
				return Result.OBSTRUCTED;
			}
		}

		return Result.SUCCESS;
	}

	/**
	 * Records the state of every cell in the bounds, in iteration order.
	 */
	private static Map<class_2338, class_2680> snapshot(class_3218 level, class_3341 bounds) {
		Map<class_2338, class_2680> states = new LinkedHashMap<>();
		for (class_2338 mutablePos : class_2338.method_10094(
			bounds.method_35415(),
			bounds.method_35416(),
			bounds.method_35417(),
			bounds.method_35418(),
			bounds.method_35419(),
			bounds.method_35420()
		)) {
			// An immutable copy is needed as the key; storing the reused mutable position would
			// collapse every entry onto one changing key.
			class_2338 pos = mutablePos.method_10062();
			states.put(pos, level.method_8320(pos));
		}

		return states;
	}

	/**
	 * Turns every non-air block strictly above groundY inside the bounds to air; cells that are
	 * already air are skipped.
	 */
	private static void clearAboveFoundation(class_3218 level, class_3341 bounds, int groundY) {
		for (class_2338 mutablePos : class_2338.method_10094(
			bounds.method_35415(),
			groundY + 1,
			bounds.method_35417(),
			bounds.method_35418(),
			bounds.method_35419(),
			bounds.method_35420()
		)) {
			class_2338 pos = mutablePos.method_10062();
			if (!level.method_8320(pos).method_26215()) {
				// Uses the same flag value as restore, so clearing and rollback apply block
				// changes the same way.
				level.method_8652(pos, class_2246.field_10124.method_9564(), 35);
			}
		}
	}

	private static void restore(class_3218 level, Map<class_2338, class_2680> states) {
		// Writes back every recorded state, including cells that never changed.
		states.forEach((pos, state) -> level.method_8652(pos, state, 35));
	}

	/**
	 * Counts clockwise quarter turns from the template's front to the target front. NORTH (2) to
	 * EAST (3) gives 1, a clockwise quarter turn. NORTH to SOUTH gives floorMod(-2, 4) = 2, a half
	 * turn. floorMod keeps negative differences within 0..3.
	 */
	private static class_2470 rotationFor(class_2350 templateFront, class_2350 targetFront) {
		int turns = Math.floorMod(horizontalIndex(targetFront) - horizontalIndex(templateFront), 4);
		return switch (turns) {
			case 1 -> class_2470.field_11463;
			case 2 -> class_2470.field_11464;
			case 3 -> class_2470.field_11465;
			default -> class_2470.field_11467;
		};
	}

	/**
	 * Numbers the horizontal directions in clockwise order starting at SOUTH; vertical directions
	 * fall back to 0, the same as SOUTH.
	 */
	private static int horizontalIndex(class_2350 direction) {
		return switch (direction) {
			case field_11035 -> 0;
			case field_11039 -> 1;
			case field_11043 -> 2;
			case field_11034 -> 3;
			default -> 0;
		};
	}

	/**
	 * Outcome of a placement attempt, each value paired with the translation key of its message.
	 */
	public enum Result {
		SUCCESS(""),
		TEMPLATE_MISSING("message.colombus_trade.outpost_placement.template_missing"),
		TEMPLATE_INVALID("message.colombus_trade.outpost_placement.template_invalid"),
		OUTSIDE_WORLD("message.colombus_trade.outpost_placement.outside_world"),
		AREA_NOT_LOADED("message.colombus_trade.outpost_placement.area_not_loaded"),
		TOO_CLOSE("message.colombus_trade.outpost_placement.too_close"),
		UNDERWATER("message.colombus_trade.outpost_placement.underwater"),
		UNEVEN_GROUND("message.colombus_trade.outpost_placement.uneven_ground"),
		OBSTRUCTED("message.colombus_trade.outpost_placement.obstructed"),
		NOT_ALLOWED("message.colombus_trade.outpost_placement.not_allowed"),
		PLACEMENT_FAILED("message.colombus_trade.outpost_placement.failed");

		private final String translationKey;

		Result(String translationKey) {
			this.translationKey = translationKey;
		}

		public String translationKey() {
			return translationKey;
		}
	}
}
