/*
 * Defines the placeable outpost core, a horizontally facing block that carries an
 * OutpostCoreBlockEntity and a fixed OutpostType. On the server, placing it records the placer as
 * owner and then has the block entity establish its identity and register. Using it opens the
 * block entity's menu. Breaking it takes a fixed time regardless of tool unless the player's
 * ability flag allows instant breaking.
 */
package io.github.calletec.colombustrade.outpost;

import com.mojang.serialization.MapCodec;

import net.minecraft.class_1269;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1750;
import net.minecraft.class_1799;
import net.minecraft.class_1922;
import net.minecraft.class_1937;
import net.minecraft.class_2237;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2415;
import net.minecraft.class_2464;
import net.minecraft.class_2470;
import net.minecraft.class_2586;
import net.minecraft.class_265;
import net.minecraft.class_2680;
import net.minecraft.class_2689;
import net.minecraft.class_2741;
import net.minecraft.class_2769;
import net.minecraft.class_3218;
import net.minecraft.class_3726;
import net.minecraft.class_3965;
import net.minecraft.class_4970;

import org.jspecify.annotations.Nullable;

public final class OutpostCoreBlock extends class_2237 {
    /**
     * Break time in ticks: method_9594 adds 1/80 progress per tick, so a full break takes 80
     * ticks.
     */
    public static final int FIXED_OUTPOST_BREAK_TICKS = 80;
    public static final class_2769<class_2350> FACING = class_2741.field_12481;

    private final MapCodec<OutpostCoreBlock> codec;
    private final OutpostType outpostType;

    public OutpostCoreBlock(class_4970.class_2251 properties, OutpostType outpostType) {
        super(properties);
        this.outpostType = outpostType;
        // The codec lambda captures outpostType, so blocks rebuilt from the codec keep the same
        // type as this instance.
        this.codec = method_54094(codecProperties -> new OutpostCoreBlock(codecProperties, outpostType));
        // The default state faces field_11043 until placement supplies a direction.
        method_9590(field_10647.method_11664().method_11657(FACING, class_2350.field_11043));
    }

    @Override
    protected MapCodec<OutpostCoreBlock> method_53969() {
        return codec;
    }

    public OutpostType getOutpostType() {
        return outpostType;
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        builder.method_11667(FACING);
    }

    @Override
    public @Nullable class_2680 method_9605(class_1750 context) {
        // Placement sets facing to the opposite of the direction read from the context, so the
        // block's front turns back toward the placer.
        return method_9564().method_11657(FACING, context.method_8042().method_10153());
    }

    @Override
    protected class_2680 method_9598(class_2680 state, class_2470 rotation) {
        return state.method_11657(FACING, rotation.method_10503(state.method_11654(FACING)));
    }

    @Override
    protected class_2680 method_9569(class_2680 state, class_2415 mirror) {
        return state.method_26186(mirror.method_10345(state.method_11654(FACING)));
    }

    @Override
    protected class_2464 method_9604(class_2680 state) {
        return class_2464.field_11458;
    }

    // Reuses the outline of a vanilla block, turned to this block's facing.
    @Override
    protected class_265 method_9530(class_2680 state, class_1922 level, class_2338 pos, class_3726 context) {
        return class_2246.field_16330.method_9564()
                .method_11657(FACING, state.method_11654(FACING))
                .method_26172(level, pos, context);
    }

    @Override
    protected float method_9594(class_2680 state, class_1657 player, class_1922 level, class_2338 pos) {
        // Returns 1.0 when the player's ability flag is set, which breaks the block in one tick.
        // Otherwise it returns 1/80 per tick with no tool or hardness factor.
        return player.method_31549().field_7477 ? 1.0F : 1.0F / FIXED_OUTPOST_BREAK_TICKS;
    }

    @Override
    public @Nullable class_2586 method_10123(class_2338 pos, class_2680 state) {
        return new OutpostCoreBlockEntity(pos, state);
    }

    @Override
    public void method_9567(class_1937 level, class_2338 pos, class_2680 state, @Nullable class_1309 placer, class_1799 stack) {
        super.method_9567(level, pos, state, placer, stack);
        // Ownership and registration happen only on the server level and only if the placed block
        // entity is an OutpostCoreBlockEntity.
        if (level instanceof class_3218 serverLevel
                && level.method_8321(pos) instanceof OutpostCoreBlockEntity outpost) {
            // A non-player placer, or none at all, leaves the owner null. The owner is set before
            // registering so that registration sees it.
            outpost.setOwnerId(placer instanceof class_1657 player ? player.method_5667() : null);
            outpost.ensureIdentityAndRegister(serverLevel);
        }
    }

    @Override
    protected class_1269 method_55766(
            class_2680 state,
            class_1937 level,
            class_2338 pos,
            class_1657 player,
            class_3965 hitResult
    ) {
        // The menu opens only on the server, with the block entity as the menu provider. The
        // client does nothing here.
        if (level instanceof class_3218 && level.method_8321(pos) instanceof OutpostCoreBlockEntity outpost) {
            player.method_17355(outpost);
        }
        // The same result is returned on both sides and whether or not a menu was opened.
        return class_1269.field_5812;
    }
}
