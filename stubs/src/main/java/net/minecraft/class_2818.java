// Stand-in for Minecraft's LevelChunk (class_2818): a 16x16 column of changed blocks over the flat terrain, and its block entities.
package net.minecraft;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerBlockEntityEvents;

public class class_2818 {
	private final class_3218 level;
	private final int x;
	private final int z;
	/**
	 * Only positions that differ from the flat terrain are kept, at any height; the game's
	 * LevelChunk stores every block in sections within the level's height range.
	 */
	private final Map<class_2338, class_2680> blocks = new HashMap<>();
	private final Map<class_2338, class_2586> blockEntities = new HashMap<>();
	boolean dirty;

	class_2818(class_3218 level, int x, int z) {
		this.level = level;
		this.x = x;
		this.z = z;
	}

	/** The flat terrain: bedrock at the bottom, stone, three layers of dirt and grass at y 64. */
	static class_2680 terrain(int y) {
		class_2248 block = y == -64 ? class_2246.field_9987 : y < 61 ? class_2246.field_10340
				: y < 64 ? class_2246.field_10566 : y == 64 ? class_2246.field_10219 : class_2246.field_10124;
		return block.method_9564();
	}

	public int x() {
		return this.x;
	}

	public int z() {
		return this.z;
	}

	public class_2680 method_8320(class_2338 pos) {
		return this.blocks.getOrDefault(pos, terrain(pos.method_10264()));
	}

	public class_2586 method_12201(class_2338 pos, class_2819 creation) {
		class_2586 blockEntity = this.blockEntities.get(pos);
		if (blockEntity == null && creation == class_2819.field_12859
				&& method_8320(pos).method_26204() instanceof class_2343 entityBlock) {
			blockEntity = entityBlock.method_10123(pos, method_8320(pos));
			if (blockEntity != null) {
				addBlockEntity(blockEntity);
			}
		}
		return blockEntity;
	}

	Iterable<class_2586> blockEntities() {
		return List.copyOf(this.blockEntities.values());
	}

	private void addBlockEntity(class_2586 blockEntity) {
		blockEntity.method_31662(this.level);
		blockEntity.method_10996();
		this.blockEntities.put(blockEntity.method_11016(), blockEntity);
		this.dirty = true;
		ServerBlockEntityEvents.BLOCK_ENTITY_LOAD.invoker().onLoad(blockEntity, this.level);
	}

	/**
	 * Returns whether anything changed, where the game returns the old state or null; the new
	 * state's placement hook is never called here, unlike the game.
	 */
	boolean setBlockState(class_2338 pos, class_2680 state, boolean sideEffects) {
		class_2680 old = method_8320(pos);
		if (old == state) {
			return false;
		}
		class_2586 oldEntity = this.blockEntities.get(pos);
		boolean sameBlock = old.method_26204() == state.method_26204();
		if (oldEntity != null && !sameBlock && sideEffects) {
			oldEntity.method_66473(pos, old);
		}
		if (state == terrain(pos.method_10264())) {
			this.blocks.remove(pos);
		} else {
			this.blocks.put(pos, state);
		}
		this.dirty = true;
		if (oldEntity != null && sameBlock) {
			oldEntity.method_31664(state);
		} else {
			if (oldEntity != null) {
				this.blockEntities.remove(pos).method_11012();
			}
			if (state.method_26204() instanceof class_2343 entityBlock) {
				class_2586 created = entityBlock.method_10123(pos, state);
				if (created != null) {
					addBlockEntity(created);
				}
			}
		}
		return true;
	}

	/** The chunk as a plain tree: its changed blocks and its saved block entities. */
	Map<String, Object> save() {
		List<Object> savedBlocks = new ArrayList<>();
		this.blocks.forEach((pos, state) -> {
			Map<String, Object> entry = stateTree(state);
			entry.put("pos", List.of(pos.method_10263(), pos.method_10264(), pos.method_10260()));
			savedBlocks.add(entry);
		});
		List<Object> savedEntities = new ArrayList<>();
		this.blockEntities.values().forEach(blockEntity -> savedEntities.add(blockEntity.saveWithId()));
		Map<String, Object> tree = new LinkedHashMap<>();
		tree.put("blocks", savedBlocks);
		tree.put("block_entities", savedEntities);
		return tree;
	}

	/** Fills a new chunk from a tree that save wrote; its block entities then load into the level. */
	@SuppressWarnings("unchecked")
	void load(Map<String, Object> tree) {
		for (Object entry : (List<Object>) tree.get("blocks")) {
			Map<String, Object> block = (Map<String, Object>) entry;
			List<Number> pos = (List<Number>) block.get("pos");
			this.blocks.put(new class_2338(pos.get(0).intValue(), pos.get(1).intValue(), pos.get(2).intValue()), stateFrom(block));
		}
		for (Object entry : (List<Object>) tree.get("block_entities")) {
			Map<String, Object> saved = (Map<String, Object>) entry;
			class_2338 pos = new class_2338(((Number) saved.get("x")).intValue(), ((Number) saved.get("y")).intValue(), ((Number) saved.get("z")).intValue());
			class_2586 blockEntity = class_2586.loadStatic(pos, method_8320(pos), saved);
			if (blockEntity != null) {
				addBlockEntity(blockEntity);
			}
		}
		this.dirty = false;
	}

	void unload() {
		this.blockEntities.values().forEach(class_2586::method_11012);
	}

	private static Map<String, Object> stateTree(class_2680 state) {
		Map<String, Object> tree = new LinkedHashMap<>();
		tree.put("Name", class_7923.field_41175.method_10221(state.method_26204()).toString());
		Map<String, Object> properties = new LinkedHashMap<>();
		state.method_26204().method_9595().method_11659().forEach(property -> properties.put(property.method_11899(), valueName(state, property)));
		tree.put("Properties", properties);
		return tree;
	}

	private static <T extends Comparable<T>> String valueName(class_2680 state, class_2769<T> property) {
		return property.method_11901(state.method_11654(property));
	}

	@SuppressWarnings("unchecked")
	private static class_2680 stateFrom(Map<String, Object> tree) {
		class_2248 block = class_7923.field_41175.method_10223(class_2960.method_60654((String) tree.get("Name")));
		class_2680 state = block == null ? class_2246.field_10124.method_9564() : block.method_9564();
		for (Map.Entry<String, Object> entry : ((Map<String, Object>) tree.get("Properties")).entrySet()) {
			state = withValue(state, state.method_26204().method_9595().method_11663(entry.getKey()), (String) entry.getValue());
		}
		return state;
	}

	private static <T extends Comparable<T>> class_2680 withValue(class_2680 state, class_2769<T> property, String value) {
		return property == null ? state : property.method_11900(value).map(parsed -> state.method_11657(property, parsed)).orElse(state);
	}

	public enum class_2819 {
		field_12859,
		field_12861,
		field_12860
	}
}
