// Stand-in for Minecraft's Level (class_1937): blocks by chunk over a flat terrain, entities, border, height and events.
package net.minecraft;

import com.mojang.serialization.Codec;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import net.minecraft.server.MinecraftServer;

/**
 * Every dimension shares one build range, from -64 up to 320. Sounds and game events are only
 * logged as text in events and never reach players.
 */
public abstract class class_1937 implements class_1922 {
	public static final class_5321<class_1937> field_25179 = class_5321.method_29179(class_7924.field_41223, class_2960.method_60656("overworld"));
	public static final class_5321<class_1937> field_25180 = class_5321.method_29179(class_7924.field_41223, class_2960.method_60656("the_nether"));
	public static final Codec<class_5321<class_1937>> field_25178 = class_2960.field_25139.xmap(
			id -> class_5321.method_29179(class_7924.field_41223, id), class_5321::method_29177);
	private static final int MIN_Y = -64;
	private static final int HEIGHT = 384;

	private final class_5321<class_1937> dimension;
	private final class_2784 border = new class_2784();
	private final class_5819 random = class_5819.method_43047();
	protected final Map<Long, class_2818> chunks = new HashMap<>();
	private final List<class_1297> entities = new ArrayList<>();
	/** What the level heard: sounds played and game events emitted, in order. */
	public final List<String> events = new ArrayList<>();

	protected class_1937(class_5321<class_1937> dimension) {
		this.dimension = dimension;
	}

	public class_5321<class_1937> method_27983() {
		return this.dimension;
	}

	public boolean method_8608() {
		return false;
	}

	public abstract MinecraftServer method_8503();

	public abstract long method_75260();

	/** The chunk holding this position, loading it first when it is not loaded. */
	public abstract class_2818 method_8500(class_2338 pos);


	public boolean method_31601(int y) {
		return y < MIN_Y || y >= MIN_Y + HEIGHT;
	}

	public class_2784 method_8621() {
		return this.border;
	}

	public class_5819 method_8409() {
		return this.random;
	}

	public class_7699 method_45162() {
		return new class_7699(true);
	}

	@Override
	public class_2680 method_8320(class_2338 pos) {
		// Heights outside the range give plain air here, where Minecraft gives void air.
		return method_31601(pos.method_10264()) ? class_2246.field_10124.method_9564() : method_8500(pos).method_8320(pos);
	}

	@Override
	public class_2586 method_8321(class_2338 pos) {
		return method_31601(pos.method_10264()) ? null : method_8500(pos).method_12201(pos, class_2818.class_2819.field_12859);
	}

	@Override
	public class_3610 method_8316(class_2338 pos) {
		return method_8320(pos).method_26227();
	}

	/** Sets a block; flag 256 skips the old block entity's removal side effects. */
	public boolean method_8652(class_2338 pos, class_2680 state, int flags) {
		if (method_31601(pos.method_10264())) {
			return false;
		}
		// Only bit 256 of flags is read; Minecraft's Level also uses the other bits for neighbor
		// updates and client sync.
		return method_8500(pos).setBlockState(pos.method_10062(), state, (flags & 256) == 0);
	}

	void markChanged(class_2338 pos) {
		method_8500(pos).dirty = true;
	}

	public boolean method_8649(class_1297 entity) {
		this.entities.add(entity);
		return true;
	}

	public void removeEntity(class_1297 entity) {
		this.entities.remove(entity);
	}

	public List<class_1297> entities() {
		return List.copyOf(this.entities);
	}

	public <T extends class_1297> List<T> method_8390(Class<T> type, class_238 box, Predicate<? super T> predicate) {
		return this.entities.stream().filter(type::isInstance).map(type::cast)
				.filter(entity -> entity.method_5829().method_994(box) && predicate.test(entity)).toList();
	}

	/** Whether no block's collision shape meets the box. */
	public boolean method_8587(class_1297 entity, class_238 box) {
		for (class_2338 pos : class_2338.method_10094((int) Math.floor(box.field_1323), (int) Math.floor(box.field_1322),
				(int) Math.floor(box.field_1321), (int) Math.ceil(box.field_1320) - 1, (int) Math.ceil(box.field_1325) - 1,
				(int) Math.ceil(box.field_1324) - 1)) {
			for (class_238 part : method_8320(pos).method_26220(this, pos).method_1090()) {
				if (part.method_989(pos.method_10263(), pos.method_10264(), pos.method_10260()).method_994(box)) {
					return false;
				}
			}
		}
		return true;
	}

	public void method_8396(class_1657 player, class_2338 pos, class_3414 sound, class_3419 source, float volume, float pitch) {
		this.events.add("sound " + sound.id() + " at " + pos.method_10263() + " " + pos.method_10264() + " " + pos.method_10260());
	}

	public void method_43276(class_6880<class_5712> event, class_2338 pos, class_5712.class_7397 emitter) {
		this.events.add("event " + event.comp_349().name() + " at " + pos.method_10263() + " " + pos.method_10264() + " " + pos.method_10260());
	}
}
