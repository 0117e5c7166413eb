/*
 * Places an outpost core by building a whole structure rather than a single block. After checking
 * the item's block, the placement context, the level and the player, it passes the clicked
 * position, the opposite of the clicked face, the player and the stack to
 * OutpostStructurePlacer.place. On failure it shows the result's translation key to the player and
 * returns field_5814. On success it fires a criterion trigger, plays the core state's sound, emits
 * a game event and takes one item.
 */
package io.github.calletec.colombustrade.outpost;

import net.minecraft.class_1269;
import net.minecraft.class_174;
import net.minecraft.class_1747;
import net.minecraft.class_1750;
import net.minecraft.class_1792;
import net.minecraft.class_2248;
import net.minecraft.class_2498;
import net.minecraft.class_2561;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3419;
import net.minecraft.class_5712;

public final class OutpostPlacementItem extends class_1747 {
    public OutpostPlacementItem(class_2248 block, class_1792.class_1793 properties) {
        super(block, properties);
    }

    @Override
    public class_1269 method_7712(class_1750 context) {
        if (!method_7711().method_45382(context.method_8045().method_45162())
                || !context.method_7716()) {
            return class_1269.field_5814;
        }

        // When method_8608 holds, returns field_5812 without placing; placement goes on only for a
        // class_3218 level and a class_3222 player.
        if (context.method_8045().method_8608()) {
            return class_1269.field_5812;
        }

        if (!(context.method_8045() instanceof class_3218 level) || !(context.method_8036() instanceof class_3222 player)) {
            return class_1269.field_5814;
        }

        if (!(method_7711() instanceof OutpostCoreBlock coreBlock)) {
            return class_1269.field_5814;
        }

        OutpostStructurePlacer.Result result = OutpostStructurePlacer.place(
                level,
                context.method_8037(),
                context.method_8042().method_10153(),
                player,
                context.method_8041(),
                coreBlock);

        if (result != OutpostStructurePlacer.Result.SUCCESS) {
            player.method_7353(class_2561.method_43471(result.translationKey()), true);
            return class_1269.field_5814;
        }

        // The state is read after placement, so the sound and the event use the block that was
        // actually placed.
        class_2680 coreState = level.method_8320(context.method_8037());
        class_174.field_1191.method_23889(player, context.method_8037(), context.method_8041());

        class_2498 sound = coreState.method_26231();
        level.method_8396(
                null,
                context.method_8037(),
                method_19260(coreState),
                class_3419.field_15245,
                (sound.method_10597() + 1.0F) / 2.0F,
                sound.method_10599() * 0.8F);
        level.method_43276(class_5712.field_28164, context.method_8037(), class_5712.class_7397.method_43286(player, coreState));
        // Exactly one item is taken, and only after a successful placement.
        context.method_8041().method_57008(1, player);
        return class_1269.field_5812;
    }
}
