/*
 * Three-tier Eclipsegate wand whose ability ranges and energy capacity grow with tier. The top
 * tier also has a return gesture. register adds one wand for each entry of TIERS and adds the
 * tooltip listener. On tier 2, using the wand from the off hand while sneaking skips the parent
 * abilities and calls returnToDeparture. That method teleports the player back to a departure
 * point that remember stored on the stack. A successful return removes the point and writes a
 * game-time cooldown, so each stored point can be used once.
 */
package sysaria;

import com.direwolf20.justdirethings.common.items.EclipsegateWand;
import com.direwolf20.justdirethings.common.items.interfaces.Ability;
import com.direwolf20.justdirethings.common.items.interfaces.AbilityParams;
import com.direwolf20.justdirethings.common.items.interfaces.PoweredItem;
import com.direwolf20.justdirethings.common.items.interfaces.ToggleableTool;

import java.util.Set;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.core.component.DataComponents;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.component.CustomData;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.player.ItemTooltipEvent;
import net.neoforged.neoforge.registries.DeferredItem;

public final class AlloyWand extends EclipsegateWand {
    /**
     * Ranges for each tier, passed to the Voidshift, Eclipsegate and Airburst abilities and
     * indexed by tier 0 to 2. SHIFT[2] also caps the return distance.
     */
    public static final int[] SHIFT = {96, 128, 192};
    public static final int[] GATE = {24, 28, 32};
    public static final int[] BURST = {10, 12, 16};
    /**
     * Custom-data keys: BOOKMARK holds the saved departure compound, and READY holds the game time
     * before which a return is refused.
     */
    public static final String BOOKMARK = "sysaria_wand_departure";
    public static final String READY = "sysaria_wand_return_ready";

    public final int tier;

    public AlloyWand(Item.Properties properties, int tier) {
        super(properties);
        this.tier = tier;
        registerAbility(Ability.VOIDSHIFT, new AbilityParams(1, SHIFT[tier], 1, 60));
        registerAbility(Ability.ECLIPSEGATE, new AbilityParams(1, GATE[tier], 1, 20));
        registerAbility(Ability.AIRBURST, new AbilityParams(1, BURST[tier], 1, 8));
    }

    public static void register() {
        for (int i = 0; i < SysaRia.TIERS.length; i++) {
            int tier = i;
            String path = SysaRia.TIERS[i] + "_eclipsegate_wand";
            DeferredItem<Item> wand = SysaRia.ITEMS.registerItem(path,
                    properties -> new AlloyWand(properties.stacksTo(1).fireResistant().rarity(Rarity.EPIC), tier));
            SysaRia.ITEM_MAP.put(path, wand);
            SysaRia.POWERED.add(wand);
        }
        NeoForge.EVENT_BUS.addListener(AlloyWand::tooltip);
    }

    @Override
    public int getMaxEnergy() {
        // Capacity is 150000 at tier 0, 250000 at tier 1 and 350000 at tier 2.
        return 150000 + 100000 * tier;
    }

    private boolean returnGesture(Player player, InteractionHand hand) {
        // Only the top tier has the gesture: off hand while sneaking.
        return tier == 2 && hand == InteractionHand.OFF_HAND && player.isShiftKeyDown();
    }

    @Override
    public InteractionResult use(Level level, Player player, InteractionHand hand) {
        if (returnGesture(player, hand)) {
            // The client only reports success. The server runs the return and shows any failure as
            // an overlay message. Either way the parent's ability never runs for this gesture.
            if (!level.isClientSide()) returnToDeparture(player, player.getItemInHand(hand));
            return InteractionResult.SUCCESS;
        }
        return super.use(level, player, hand);
    }

    @Override
    public InteractionResult useOn(UseOnContext context) {
        Player player = context.getPlayer();
        // Block clicks take the same path. A null player falls through to the parent behaviour.
        if (player != null && returnGesture(player, context.getHand())) {
            if (!context.getLevel().isClientSide()) returnToDeparture(player, context.getItemInHand());
            return InteractionResult.SUCCESS;
        }
        return super.useOn(context);
    }

    /** Snapshot of where a player stood, used as the wand's return point. */
    public record Departure(String owner, String dimension, Vec3 position, float yaw, float pitch) {
        /**
         * The UUID and dimension id are stored as strings, and returnToDeparture later compares
         * them as strings with the returning player.
         */
        public static Departure of(Player player) {
            return new Departure(player.getUUID().toString(), player.level().dimension().identifier().toString(),
                    player.position(), player.getYRot(), player.getXRot());
        }
    }

    /** Stores the departure point on the wand stack. */
    public static void remember(ItemStack stack, Departure departure) {
        // Replaces any earlier bookmark on the stack. READY is left untouched, so a pending
        // cooldown still applies.
        CustomData.update(DataComponents.CUSTOM_DATA, stack, data -> {
            CompoundTag bookmark = new CompoundTag();
            bookmark.putString("owner", departure.owner());
            bookmark.putString("dimension", departure.dimension());
            bookmark.putDouble("x", departure.position().x);
            bookmark.putDouble("y", departure.position().y);
            bookmark.putDouble("z", departure.position().z);
            bookmark.putFloat("yaw", departure.yaw());
            bookmark.putFloat("pitch", departure.pitch());
            data.put(BOOKMARK, bookmark);
        });
    }

    /**
     * Revalidates owner, same-dimension, chunk/collision/world-border safety and cooldown before a
     * full Voidshift-scaled FE cost is extracted via the shared {@link PoweredItem#consumeEnergy}.
     */
    public static boolean returnToDeparture(Player player, ItemStack stack) {
        // Non-server players, other items and lower tiers are refused without any message.
        if (!(player instanceof ServerPlayer serverPlayer) || !(stack.getItem() instanceof AlloyWand wand) || wand.tier != 2) {
            return false;
        }
        if (!wand.getEnabled(stack)) return fail(player, "disabled");
        ServerLevel level = serverPlayer.level();
        // Reads from a copy of the tag; the stack itself is only written after the teleport
        // succeeds.
        CompoundTag data = stack.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY).copyTag();
        CompoundTag bookmark = data.getCompound(BOOKMARK).orElse(null);
        if (bookmark == null) return fail(player, "missing");
        if (!bookmark.getStringOr("owner", "").equals(player.getUUID().toString())) return fail(player, "owner");
        if (!bookmark.getStringOr("dimension", "").equals(level.dimension().identifier().toString())) return fail(player, "dimension");
        // READY holds an absolute game time. A missing value reads as 0, which means no cooldown.
        if (data.getLongOr(READY, 0L) > level.getGameTime()) return fail(player, "cooldown");

        // A missing coordinate reads as NaN and is rejected as unsafe instead of becoming a
        // position.
        Vec3 destination = new Vec3(bookmark.getDoubleOr("x", Double.NaN), bookmark.getDoubleOr("y", Double.NaN), bookmark.getDoubleOr("z", Double.NaN));
        if (!Double.isFinite(destination.x) || !Double.isFinite(destination.y) || !Double.isFinite(destination.z)) return fail(player, "unsafe");
        BlockPos pos = BlockPos.containing(destination);
        double distance = player.position().distanceTo(destination);
        if (distance > SHIFT[2]) return fail(player, "range");
        // The player's current box, shifted by the travel vector, is used for the world-border,
        // height and collision checks at the destination.
        AABB movedBox = player.getBoundingBox().move(destination.subtract(player.position()));
        // Also requires a loaded chunk, no fluid in the feet block or the block above it, and a
        // block below with a collision shape to stand on.
        if (player.isPassenger() || !level.getWorldBorder().isWithinBounds(movedBox)
                || destination.y < level.getMinY() || movedBox.maxY > level.getMaxY()
                || !level.hasChunkAt(pos) || !level.noCollision(player, movedBox)
                || !level.getFluidState(pos).isEmpty() || !level.getFluidState(pos.above()).isEmpty()
                || level.getBlockState(pos.below()).getCollisionShape(level, pos.below()).isEmpty()) {
            return fail(player, "unsafe");
        }

        int cost = returnCost(distance);
        // Energy is only checked here and is taken after the teleport succeeds, so a failed
        // teleport costs nothing.
        if (!PoweredItem.hasEnoughEnergy(stack, cost)) return fail(player, "energy");
        Vec3 origin = player.position();
        if (!serverPlayer.teleportTo(level, destination.x, destination.y, destination.z, Set.of(), bookmark.getFloatOr("yaw", 0f), bookmark.getFloatOr("pitch", 0f), false)) {
            return fail(player, "unsafe");
        }
        PoweredItem.consumeEnergy(player, stack, cost);
        // Clears momentum and fall distance so the player does not arrive moving or take fall
        // damage. hurtMarked makes the zeroed velocity get sent to the client.
        player.setDeltaMovement(Vec3.ZERO);
        player.hurtMarked = true;
        player.resetFallDistance();
        CustomData.update(DataComponents.CUSTOM_DATA, stack, updated -> {
            updated.remove(BOOKMARK);
            // The bookmark is consumed, and a 20-tick cooldown starts from the current game time.
            updated.putLong(READY, level.getGameTime() + 20L);
        });
        ToggleableTool.teleportParticles(level, origin);
        ToggleableTool.teleportParticles(level, destination);
        level.playSound(null, destination.x, destination.y, destination.z, SoundEvents.PLAYER_TELEPORT, SoundSource.PLAYERS, 1f, 1f);
        player.sendOverlayMessage(Component.translatable("message.sysaria.wand.returned"));
        return true;
    }

    public static int returnCost(double blocks) {
        // Charges for each started block times the Voidshift FE cost. A 10.2-block return is
        // charged for 11 blocks, and a zero-distance one for 1.
        return Math.max(1, (int) Math.ceil(blocks)) * Ability.VOIDSHIFT.getFeCost();
    }

    /**
     * Shows the translated reason and returns false, so each check can end with return fail(...).
     */
    private static boolean fail(Player player, String reason) {
        player.sendOverlayMessage(Component.translatable("message.sysaria.wand." + reason));
        return false;
    }

    private static void tooltip(ItemTooltipEvent event) {
        // Every tier shows its Voidshift and Eclipsegate ranges. Tier 2 adds the return hint and,
        // when a bookmark is stored, a saved-point line.
        if (!(event.getItemStack().getItem() instanceof AlloyWand wand)) return;
        event.getToolTip().add(Component.translatable("tooltip.sysaria.wand.ranges", SHIFT[wand.tier], GATE[wand.tier]).withStyle(ChatFormatting.AQUA));
        if (wand.tier == 2) {
            event.getToolTip().add(Component.translatable("tooltip.sysaria.wand.return").withStyle(ChatFormatting.LIGHT_PURPLE));
            if (event.getItemStack().getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY).copyTag().contains(BOOKMARK)) {
                event.getToolTip().add(Component.translatable("tooltip.sysaria.wand.saved").withStyle(ChatFormatting.GRAY));
            }
        }
    }
}
