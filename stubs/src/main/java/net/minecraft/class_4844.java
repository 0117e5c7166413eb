// Stand-in for Minecraft's UUIDUtil (class_4844): UUIDs saved as four ints, and sets of them.
package net.minecraft;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

public final class class_4844 {
	/**
	 * Decodes from and encodes to a plain list of four ints, where Minecraft's UUIDUtil codec uses
	 * an int stream.
	 */
	public static final Codec<UUID> field_25122 = Codec.INT.listOf().comapFlatMap(
			ints -> ints.size() == 4
					? DataResult.success(new UUID((long) ints.get(0) << 32 | ints.get(1) & 0xFFFFFFFFL, (long) ints.get(2) << 32 | ints.get(3) & 0xFFFFFFFFL))
					: DataResult.error(() -> "A UUID needs 4 ints: " + ints),
			uuid -> List.of((int) (uuid.getMostSignificantBits() >> 32), (int) uuid.getMostSignificantBits(),
					(int) (uuid.getLeastSignificantBits() >> 32), (int) uuid.getLeastSignificantBits()));
	public static final Codec<Set<UUID>> field_47491 = field_25122.listOf().xmap(LinkedHashSet::new, List::copyOf);

	private class_4844() {
	}
}
