// Stand-in for Just Dire Things' AbilityMethods: voidshift (teleport along the look) and eclipse gate, for FE.
package com.direwolf20.justdirethings.common.items.interfaces;

import com.direwolf20.justdirethings.setup.JDTRegistration;
import net.minecraft.core.BlockPos;
import net.minecraft.sounds.*;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;

public class AbilityMethods {
    private static boolean clear(Level level, BlockPos pos) { return level.getBlockState(pos).getCollisionShape(level, pos).isEmpty(); }

    public static BlockPos getShiftPosition(Level level, Player player, ItemStack stack) {
        double yaw = Math.toRadians(player.getYRot()), pitch = Math.toRadians(player.getXRot());
        Vec3 look = new Vec3(-Math.sin(yaw) * Math.cos(pitch), -Math.sin(pitch), Math.cos(yaw) * Math.cos(pitch));
        for (int distance = ToggleableTool.getToolValue(stack, Ability.VOIDSHIFT.getName()); distance >= 1; distance--) {
            BlockPos pos = BlockPos.containing(player.position().add(look.scale(distance)));
            if (clear(level, pos) && clear(level, pos.above())) return pos;
        }
        return null;
    }

    public static boolean voidShift(Level level, Player player, ItemStack stack) {
        if (!(stack.getItem() instanceof ToggleableTool tool) || !tool.canUseAbility(stack, Ability.VOIDSHIFT)) return false;
        BlockPos pos = getShiftPosition(level, player, stack);
        if (pos == null) return false;
        Vec3 origin = player.position(), target = new Vec3(pos.getX() + 0.5D, pos.getY(), pos.getZ() + 0.5D);
        if (!PoweredItem.consumeEnergy(player, stack, (int) Math.max(1, Math.ceil(origin.distanceTo(target))) * Ability.VOIDSHIFT.getFeCost())) return false;
        player.teleportTo(target.x, target.y, target.z);
        player.resetFallDistance();
        ToggleableTool.teleportParticles(level, origin);
        ToggleableTool.teleportParticles(level, target);
        level.playSound(null, target.x, target.y, target.z, SoundEvents.PLAYER_TELEPORT, SoundSource.PLAYERS, 1F, 1F);
        return true;
    }

    public static boolean eclipseGate(UseOnContext context) {
        ItemStack stack = context.getItemInHand();
        Level level = context.getLevel();
        if (!(stack.getItem() instanceof ToggleableTool tool) || !tool.canUseAbility(stack, Ability.ECLIPSEGATE)) return false;
        BlockState gate = JDTRegistration.EclipseGateBlock.get().defaultBlockState();
        boolean converted = false;
        for (int i = 0; i < ToggleableTool.getToolValue(stack, Ability.ECLIPSEGATE.getName()); i++) {
            BlockPos pos = context.getClickedPos().relative(context.getClickedFace().getOpposite(), i);
            BlockState state = level.getBlockState(pos);
            if (state.isAir() || state == gate || level.getBlockEntity(pos) != null) continue;
            if (!PoweredItem.consumeEnergy(context.getPlayer(), stack, Ability.ECLIPSEGATE.getFeCost())) break;
            converted = level.setBlock(pos, gate, 3) || converted;
        }
        return converted;
    }
}
