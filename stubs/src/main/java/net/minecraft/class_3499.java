// Stand-in for Minecraft's StructureTemplate (class_3499): a size and blocks from a structure file, found, bounded and placed turned about a pivot.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import net.kyori.adventure.nbt.BinaryTag;
import net.kyori.adventure.nbt.CompoundBinaryTag;
import net.kyori.adventure.nbt.ListBinaryTag;

public class class_3499 {
	private final class_2338 size;
	private final List<class_3501> blocks = new ArrayList<>();

	/** Reads the size, palette and blocks of a structure file. */
	class_3499(CompoundBinaryTag tag) {
		this.size = pos(tag.getList("size"));
		List<class_2680> palette = new ArrayList<>();
		for (BinaryTag entry : tag.getList("palette")) {
			palette.add(state((CompoundBinaryTag) entry));
		}
		for (BinaryTag entry : tag.getList("blocks")) {
			CompoundBinaryTag block = (CompoundBinaryTag) entry;
			this.blocks.add(new class_3501(pos(block.getList("pos")), palette.get(block.getInt("state")), block.get("nbt")));
		}
	}

	private static class_2338 pos(ListBinaryTag list) {
		return new class_2338(list.getInt(0), list.getInt(1), list.getInt(2));
	}

	/** A palette entry {Name, Properties}; an unknown block reads as air, unknown properties are left at default. */
	private static class_2680 state(CompoundBinaryTag entry) {
		class_2248 block = class_7923.field_41175.method_10223(class_2960.method_60654(entry.getString("Name")));
		if (block == null) {
			return class_2246.field_10124.method_9564();
		}
		class_2680 state = block.method_9564();
		CompoundBinaryTag properties = entry.getCompound("Properties");
		for (String name : properties.keySet()) {
			class_2769<?> property = state.method_26204().method_9595().method_11663(name);
			if (property != null) {
				state = with(state, property, properties.getString(name));
			}
		}
		return state;
	}

	private static <T extends Comparable<T>> class_2680 with(class_2680 state, class_2769<T> property, String value) {
		return property.method_11900(value).map(parsed -> state.method_11657(property, parsed)).orElse(state);
	}

	/** A template position turned about the settings' pivot, then moved to the origin. */
	private static class_2338 transform(class_2338 pos, class_3492 settings, class_2338 origin) {
		return settings.rotation().rotate(pos, settings.position()).method_10081(origin);
	}

	/** The blocks of this kind, at their placed positions. */
	public List<class_3501> method_16445(class_2338 origin, class_3492 settings, class_2248 block) {
		List<class_3501> found = new ArrayList<>();
		for (class_3501 info : this.blocks) {
			if (info.comp_1342().method_27852(block)) {
				found.add(new class_3501(transform(info.comp_1341(), settings, origin), info.comp_1342(), info.comp_1343()));
			}
		}
		return found;
	}

	/** The box the whole template covers once placed. */
	public class_3341 method_16187(class_3492 settings, class_2338 origin) {
		class_2338 first = transform(class_2338.field_10980, settings, origin);
		class_2338 last = transform(this.size.method_10069(-1, -1, -1), settings, origin);
		return new class_3341(first.method_10263(), first.method_10264(), first.method_10260(),
				last.method_10263(), last.method_10264(), last.method_10260());
	}

	/**
	 * Sets every block the processors keep, turned with the settings' rotation about their position.
	 * The game hands the pivot argument to processors only; the stand-in's processors need just the block.
	 */
	public boolean method_15172(class_5425 level, class_2338 origin, class_2338 pivot, class_3492 settings, class_5819 random, int flags) {
		if (this.blocks.isEmpty()) {
			return false;
		}
		for (class_3501 info : this.blocks) {
			if (settings.processors().stream().allMatch(processor -> processor.keeps(info))) {
				level.method_8652(transform(info.comp_1341(), settings, origin), info.comp_1342().method_26186(settings.rotation()), flags);
			}
		}
		return true;
	}

	/** A block of the template: its position, state and saved block entity tag (null when none). */
	public record class_3501(class_2338 comp_1341, class_2680 comp_1342, Object comp_1343) {
	}
}
