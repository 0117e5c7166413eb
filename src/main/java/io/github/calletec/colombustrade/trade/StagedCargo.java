/*
 * Serializable snapshot of one outpost's staged dispatch items, read from the keys outpost and
 * items; items is optional and defaults to an empty list. Because the constructor normalizes the
 * list, the TradeNetworkState loader can read every slot index below
 * TradeRules.MAX_DISPATCH_SLOT_COUNT without a size check.
 */
package io.github.calletec.colombustrade.trade;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.class_1799;
import net.minecraft.class_4844;

record StagedCargo(UUID outpostId, List<class_1799> items) {
	static final Codec<StagedCargo> CODEC = RecordCodecBuilder.create(instance -> instance.group(
		class_4844.field_25122.fieldOf("outpost").forGetter(StagedCargo::outpostId),
		class_1799.field_49266.listOf()
			.optionalFieldOf("items", List.of())
			.forGetter(StagedCargo::items))
		.apply(instance, StagedCargo::new));

	StagedCargo {
		// Always six entries, padded with empty stacks or truncated.
		List<class_1799> normalized = new ArrayList<>(TradeRules.MAX_DISPATCH_SLOT_COUNT);
		for (int slot = 0; slot < TradeRules.MAX_DISPATCH_SLOT_COUNT; slot++) {
			normalized.add(slot < items.size() ? items.get(slot).method_7972() : class_1799.field_8037);
		}
		items = List.copyOf(normalized);
	}
}
