// Stand-in for Minecraft's CreativeModeTab (class_1761): a tab's entries, as the item group events give them.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import net.fabricmc.fabric.api.itemgroup.v1.FabricItemGroupEntries;
import net.fabricmc.fabric.api.itemgroup.v1.ItemGroupEvents;

public class class_1761 {
	private class_1761() {
	}

	/** The host's part: builds the entries of a tab the way the game does when the tab is shown. */
	public static List<class_1799> displayItems(class_5321<class_1761> tab) {
		List<class_1799> items = new ArrayList<>();
		ItemGroupEvents.modifyEntriesEvent(tab).invoker().modifyEntries(new FabricItemGroupEntries(items));
		return items;
	}

	public interface class_7704 {
		void method_45421(class_1935 item);
	}
}
