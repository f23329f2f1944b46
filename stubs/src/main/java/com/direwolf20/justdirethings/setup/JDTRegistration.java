// Stand-in for Just Dire Things' JDTRegistration: the JDT content that sysaria and its data name.
package com.direwolf20.justdirethings.setup;

import com.direwolf20.justdirethings.common.blockentities.*;
import com.direwolf20.justdirethings.common.blockentities.gooblocks.GooBlockBE_Tier4;
import com.direwolf20.justdirethings.common.blocks.GeneratorFluidT1;
import com.direwolf20.justdirethings.common.blocks.gooblocks.GooBlock_Base;
import com.direwolf20.justdirethings.common.blocks.resources.CoalBlock_T1;
import com.direwolf20.justdirethings.common.blocks.soil.GooSoilBase;
import com.direwolf20.justdirethings.common.entities.TimeWandEntity;
import com.direwolf20.justdirethings.common.fluids.basefluids.RefinedFuel;
import com.direwolf20.justdirethings.common.items.*;
import com.direwolf20.justdirethings.common.items.armors.*;
import com.direwolf20.justdirethings.common.items.interfaces.*;
import com.direwolf20.justdirethings.common.items.tools.*;
import com.direwolf20.justdirethings.common.items.tools.basetools.*;
import com.direwolf20.justdirethings.datagen.recipes.*;
import java.util.function.Function;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.world.entity.*;
import net.minecraft.world.item.*;
import net.minecraft.world.item.crafting.*;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.entity.*;
import net.minecraft.world.level.block.state.BlockBehaviour.Properties;
import net.minecraft.world.level.block.state.*;
import net.minecraft.world.level.material.Fluid;
import net.neoforged.neoforge.fluids.*;
import net.neoforged.neoforge.registries.*;

/**
 * Static initialisation runs in textual order: first the blocks and tools above the static block,
 * then the coal block, the fluid sets kept in no field and the remaining tools, then the block
 * entity, entity and recipe holders below. Those holders look up their blocks only when their
 * suppliers run.
 */
public class JDTRegistration {
    public static final String MODID = "justdirethings";
    public static final DeferredRegister.Blocks BLOCKS = DeferredRegister.createBlocks(MODID);
    public static final DeferredRegister.Items ITEMS = DeferredRegister.createItems(MODID);
    public static final DeferredRegister<BlockEntityType<?>> BLOCK_ENTITIES = DeferredRegister.create(Registries.BLOCK_ENTITY_TYPE, MODID);
    public static final DeferredRegister<FluidType> FLUID_TYPES = DeferredRegister.create(NeoForgeRegistries.Keys.FLUID_TYPES, MODID);
    public static final DeferredRegister<Fluid> FLUIDS = DeferredRegister.create(Registries.FLUID, MODID);
    public static final DeferredRegister<EntityType<?>> ENTITY_TYPES = DeferredRegister.create(Registries.ENTITY_TYPE, MODID);
    public static final DeferredRegister<RecipeType<?>> RECIPE_TYPES = DeferredRegister.create(Registries.RECIPE_TYPE, MODID);
    public static final DeferredRegister<RecipeSerializer<?>> RECIPE_SERIALIZERS = DeferredRegister.create(Registries.RECIPE_SERIALIZER, MODID);

    public static final DeferredBlock<GooBlock_Base> GooBlock_Tier4 = BLOCKS.registerBlock("gooblock_tier4", props -> new GooBlock_Base(props) {
        @Override public BlockEntity newBlockEntity(BlockPos pos, BlockState state) { return new GooBlockBE_Tier4(pos, state); }
    }, Properties.of().strength(0.8F).sound(SoundType.FUNGUS));
    public static final DeferredBlock<GooSoilBase> GooSoil_Tier4 = BLOCKS.registerBlock("goosoil_tier4", GooSoilBase::new, Properties.of().strength(0.6F).randomTicks());
    public static final DeferredBlock<GeneratorFluidT1> GeneratorFluidT1 = BLOCKS.registerBlock("generatorfluidt1", GeneratorFluidT1::new, Properties.of().strength(2F));
    public static final DeferredBlock<Block> EclipseGateBlock = BLOCKS.registerBlock("eclipsegateblock", Block::new, Properties.of().noCollision().noLootTable());

    /**
     * Each FluidSet registers four entries from its name, so "time" gives time_fluid_type,
     * time_fluid_source, time_fluid_flowing and time_fluid_block; a refinedTier above 0 makes both
     * fluids RefinedFuel of that tier.
     */
    public static final FluidSet TIME_FLUID = new FluidSet("time", 0), POLYMORPHIC_FLUID = new FluidSet("polymorphic", 0);
    public static final DeferredHolder<FluidType, FluidType> TIME_FLUID_TYPE = TIME_FLUID.type, POLYMORPHIC_FLUID_TYPE = POLYMORPHIC_FLUID.type;
    public static final DeferredHolder<Fluid, BaseFlowingFluid> TIME_FLUID_SOURCE = TIME_FLUID.source, POLYMORPHIC_FLUID_SOURCE = POLYMORPHIC_FLUID.source;

    public static final DeferredItem<Item> EclipseAlloyAxe = tool("eclipsealloy_axe", props -> withAbility(new BaseAxe(null, 0, 0, props), Ability.TREEFELLER));
    public static final DeferredItem<Item> EclipseAlloyShovel = tool("eclipsealloy_shovel", props -> withAbility(new BaseShovel(null, 0, 0, props), Ability.SKYSWEEPER));
    public static final DeferredItem<Item> EclipseAlloyHoe = tool("eclipsealloy_hoe", props -> withAbility(new BaseHoe(null, 0, 0, props), Ability.LAWNMOWER));
    public static final DeferredItem<Item> FluidCanister = tool("fluid_canister", Item::new);

    static {
        DeferredBlock<CoalBlock_T1> coalBlock = BLOCKS.registerBlock("coalblock_t4", props -> new CoalBlock_T1(props) {
            @Override public int getBurnSpeedMultiplier() { return 16; }
        }, Properties.of().strength(5F, 6F));
        ITEMS.registerItem("coalblock_t4", props -> new BlockItem(coalBlock.get(), props.useBlockDescriptionPrefix()));
        // Tiers 2 to 4 give six fluid sets: unrefined_t2 to unrefined_t4 as plain fluids, and
        // refined_t2 to refined_t4 as RefinedFuel with their own tier.
        for (int tier = 2; tier <= 4; tier++) {
            new FluidSet("unrefined_t" + tier, 0);
            new FluidSet("refined_t" + tier, tier);
        }
        tool("eclipsealloy_helmet", EclipseAlloyHelmet::new);
        tool("eclipsealloy_chestplate", EclipseAlloyChestplate::new);
        tool("eclipsealloy_leggings", EclipseAlloyLeggings::new);
        tool("eclipsealloy_boots", EclipseAlloyBoots::new);
        tool("eclipsealloy_sword", EclipseAlloySword::new);
        tool("eclipsealloy_pickaxe", EclipseAlloyPickaxe::new);
        tool("eclipsealloy_paxel", EclipseAlloyPaxel::new);
        tool("bow_eclipsealloy", EclipseAlloyBow::new);
        tool("eclipsegate_wand", EclipsegateWand::new);
        tool("blazejet_wand", BlazejetWand::new);
        tool("voidshift_wand", VoidshiftWand::new);
        tool("time_wand", TimeWand::new);
        tool("polymorphic_wand", PolymorphicWand::new);
        tool("polymorphic_wand_v2", PolymorphicWandV2::new);
        tool("fuel_canister", FuelCanister::new);
    }

    public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<GooBlockBE_Tier4>> GooBlockBE_Tier4 = blockEntity("gooblock_tier4", GooBlockBE_Tier4::new, GooBlock_Tier4);
    public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<GooSoilBE>> GooSoilBE = blockEntity("goosoilbe", GooSoilBE::new, GooSoil_Tier4);
    public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<GeneratorFluidT1BE>> GeneratorFluidT1BE = blockEntity("generatorfluidt1be", GeneratorFluidT1BE::new, GeneratorFluidT1);
    public static final DeferredHolder<EntityType<?>, EntityType<TimeWandEntity>> TimeWandEntity = ENTITY_TYPES.register("timewandentity",
            () -> new EntityType<>(TimeWandEntity::new, 0.1F, 0.1F));
    public static final DeferredHolder<RecipeType<?>, RecipeType<CraftingRecipe>> GOO_SPREAD_RECIPE_TYPE = recipeType("goo_spread"), FLUID_DROP_RECIPE_TYPE = recipeType("fluid_drop");
    public static final DeferredHolder<RecipeSerializer<?>, RecipeSerializer<GooSpreadRecipe>> GOO_SPREAD_RECIPE_SERIALIZER =
            RECIPE_SERIALIZERS.register("goo_spread", () -> new RecipeSerializer<>(GooSpreadRecipe.CODEC, GooSpreadRecipe.STREAM_CODEC));
    public static final DeferredHolder<RecipeSerializer<?>, RecipeSerializer<FluidDropRecipe>> FLUID_DROP_RECIPE_SERIALIZER =
            RECIPE_SERIALIZERS.register("fluid_drop", () -> new RecipeSerializer<>(FluidDropRecipe.CODEC, FluidDropRecipe.STREAM_CODEC));

    private static DeferredItem<Item> tool(String name, Function<Item.Properties, ? extends Item> factory) {
        // Every item made through this helper is capped at a stack size of one.
        return ITEMS.registerItem(name, factory, props -> props.stacksTo(1));
    }

    private static <T extends BlockEntity> DeferredHolder<BlockEntityType<?>, BlockEntityType<T>> blockEntity(String name, BlockEntityType.BlockEntitySupplier<T> factory, DeferredBlock<?> block) {
        return BLOCK_ENTITIES.register(name, () -> new BlockEntityType<>(factory, block.get()));
    }

    private static <T extends Item & ToggleableTool> T withAbility(T tool, Ability ability) {
        tool.registerAbility(ability);
        return tool;
    }

    private static DeferredHolder<RecipeType<?>, RecipeType<CraftingRecipe>> recipeType(String name) {
        // The type's toString gives the namespaced id, for example justdirethings:goo_spread.
        return RECIPE_TYPES.register(name, () -> new RecipeType<>() {
            @Override public String toString() { return MODID + ":" + name; }
        });
    }

    public static final class FluidSet {
        public final DeferredHolder<FluidType, FluidType> type;
        public final DeferredHolder<Fluid, BaseFlowingFluid> source, flowing;
        public final DeferredBlock<LiquidBlock> block;

        FluidSet(String name, int refinedTier) {
            String prefix = name + "_fluid";
            type = FLUID_TYPES.register(prefix + "_type", () -> new FluidType(FluidType.Properties.create().density(1000).viscosity(1000)));
            source = FLUIDS.register(prefix + "_source", () -> refinedTier > 0 ? new RefinedFuel.Source(properties(), refinedTier) : new BaseFlowingFluid.Source(properties()));
            flowing = FLUIDS.register(prefix + "_flowing", () -> refinedTier > 0 ? new RefinedFuel.Flowing(properties(), refinedTier) : new BaseFlowingFluid.Flowing(properties()));
            block = BLOCKS.registerBlock(prefix + "_block", props -> new LiquidBlock(source.get(), props), Properties.of().noCollision().strength(100F).noLootTable().liquid().replaceable());
        }

        BaseFlowingFluid.Properties properties() { return new BaseFlowingFluid.Properties(type, source, flowing).block(block); }
    }
}
