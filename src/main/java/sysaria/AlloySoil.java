/*
 * Tiered farmland, plus the hoe hook that creates it. register adds one block and one block item
 * for each entry of SysaRia.TIERS, then adds two listeners. The first lets the base goo-soil block
 * entity type accept these blocks. The second converts the ground when an enabled
 * ReinforcedGear.Hoe tills it. On each random tick the inherited bonemeal helper runs more times
 * at higher tiers.
 */
package sysaria;

import com.direwolf20.justdirethings.common.blockentities.GooSoilBE;
import com.direwolf20.justdirethings.common.blocks.soil.GooSoilBase;
import com.direwolf20.justdirethings.setup.JDTRegistration;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.ScheduledTickAccess;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.FarmlandBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.common.ItemAbilities;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.BlockEntityTypeAddBlocksEvent;
import net.neoforged.neoforge.event.level.BlockEvent;
import net.neoforged.neoforge.registries.DeferredBlock;

public final class AlloySoil extends GooSoilBase implements EntityBlock {
    public final int tier;

    public AlloySoil(int tier, BlockBehaviour.Properties properties) {
        super(properties);
        this.tier = tier;
    }

    public static AlloySoil soil(int index) {
        // Reads the registry map, so the index must be a valid TIERS index and registration must
        // already have run.
        return (AlloySoil) SysaRia.BLOCK_MAP.get(SysaRia.TIERS[index] + "_farmland").get();
    }

    public static void register(IEventBus bus) {
        for (int i = 0; i < SysaRia.TIERS.length; i++) {
            int tier = i;
            String path = SysaRia.TIERS[i] + "_farmland";
            DeferredBlock<Block> block = SysaRia.BLOCKS.register(path, id -> new AlloySoil(tier,
                    BlockBehaviour.Properties.ofFullCopy(JDTRegistration.GooSoil_Tier4.get()).setId(ResourceKey.create(Registries.BLOCK, id))));
            SysaRia.BLOCK_MAP.put(path, block);
            SysaRia.ITEM_MAP.put(path, SysaRia.ITEMS.registerItem(path,
                    props -> new BlockItem(block.get(), props.useBlockDescriptionPrefix())));
        }
        bus.addListener(AlloySoil::extendNativeEntity);
        NeoForge.EVENT_BUS.addListener(AlloySoil::till);
    }

    private static void extendNativeEntity(BlockEntityTypeAddBlocksEvent event) {
        // newBlockEntity returns a GooSoilBE, so that type must list these blocks as valid. This
        // call names soils 0 to 2.
        event.modify(JDTRegistration.GooSoilBE.get(), soil(0), soil(1), soil(2));
    }

    private static void till(BlockEvent.BlockToolModificationEvent event) {
        if (event.getItemAbility() != ItemAbilities.HOE_TILL
                || !(event.getHeldItemStack().getItem() instanceof ReinforcedGear.Hoe hoe)
                || !hoe.getEnabled(event.getHeldItemStack())) {
            return;
        }
        BlockState state = event.getState();
        UseOnContext context = event.getContext();
        boolean existingFarmland = state.getBlock() instanceof FarmlandBlock;
        // Simulates tilling: a block counts as tillable only when the tilling logic would turn it
        // into vanilla farmland.
        BlockState tilledState = state.getBlock().getToolModifiedState(state, context, ItemAbilities.HOE_TILL, true);
        if (!existingFarmland && (tilledState == null || !tilledState.is(Blocks.FARMLAND))) {
            return;
        }
        // Existing farmland is upgraded under the usual tilling rule: the click must not be on the
        // bottom face, and the block above must be air.
        if (existingFarmland && (context.getClickedFace() == Direction.DOWN
                || !context.getLevel().getBlockState(context.getClickedPos().above()).isAir())) {
            return;
        }
        // Never downgrades. A tier-1 hoe upgrades tier-0 soil but leaves tier-1 and tier-2 soil
        // unchanged. The hoe's alloyTier also indexes soil(), so it must be 0 to 2.
        if (state.getBlock() instanceof AlloySoil soil && soil.tier >= hoe.alloyTier()) return;
        BlockState result = soil(hoe.alloyTier()).defaultBlockState();
        // Replaced farmland keeps its moisture; newly tilled ground takes the default moisture.
        if (existingFarmland) result = result.setValue(FarmlandBlock.MOISTURE, state.getValue(FarmlandBlock.MOISTURE));
        event.setFinalState(result);
    }

    @Override
    protected void randomTick(BlockState state, ServerLevel level, BlockPos pos, RandomSource source) {
        super.randomTick(state, level, pos, source);
        // Runs the bonemeal helper tier + 5 times per random tick, which is 5 times at tier 0 and
        // 7 at tier 2, and then harvests.
        for (int i = 0; i < tier + 5; i++) bonemealMe(level, pos);
        autoHarvest(level, pos);
    }

    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        return new GooSoilBE(pos, state);
    }

    @Override
    protected BlockState updateShape(BlockState state, LevelReader level, ScheduledTickAccess scheduledTickAccess,
                                     BlockPos pos, Direction direction, BlockPos neighbor, BlockState neighborState,
                                     RandomSource source) {
        // A change directly above starts a harvest attempt at once, but only on the server level.
        if (direction == Direction.UP && level instanceof ServerLevel serverLevel) autoHarvest(serverLevel, pos);
        return super.updateShape(state, level, scheduledTickAccess, pos, direction, neighbor, neighborState, source);
    }
}
