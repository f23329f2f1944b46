/*
 * Mod entry point that registers, for each tier in TIERS, a family of blocks, block items,
 * material items, a goo block with its block entity type, coal items and blocks, and a set of gear
 * items. It also adds the goo and reinforcement recipe types and serializers. Entries go into
 * static DeferredRegisters, and their factories run later when the registries fire, which is why
 * each factory reaches other entries through get(). ITEM_MAP and BLOCK_MAP index entries by
 * registry path, POWERED lists every gear item for capability registration, and GOOS collects the
 * goo block entity types. The static helpers turn a tier index from 0 to 2 into armor, tool and
 * gear properties. Listeners add capabilities and creative tab entries, scale damage from arrows
 * shot by the mod's bows, and send selected recipe types to clients on datapack sync.
 */
package sysaria;

import com.direwolf20.justdirethings.common.capabilities.EnergyStorageItemstack;
import com.direwolf20.justdirethings.common.capabilities.FluidHandlerItemStack;
import com.direwolf20.justdirethings.common.containers.handlers.PotionCanisterHandler;
import com.direwolf20.justdirethings.common.items.datacomponents.JustDireDataComponents;
import com.direwolf20.justdirethings.common.items.interfaces.FluidContainingItem;
import com.direwolf20.justdirethings.common.items.interfaces.PoweredItem;
import com.direwolf20.justdirethings.setup.JDTRegistration;
import com.direwolf20.justdirethings.setup.ModSetup;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.allthemods.allthemodium.core.registry.ATMArmorMaterials;
import net.allthemods.allthemodium.core.registry.ATMToolMaterials;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.tags.TagKey;
import net.minecraft.util.Unit;
import net.minecraft.world.entity.projectile.arrow.AbstractArrow;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.ToolMaterial;
import net.minecraft.world.item.crafting.CraftingRecipe;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.item.equipment.ArmorMaterial;
import net.minecraft.world.item.equipment.ArmorType;
import net.minecraft.world.item.equipment.EquipmentAssets;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.capabilities.Capabilities;
import net.neoforged.neoforge.capabilities.RegisterCapabilitiesEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.BuildCreativeModeTabContentsEvent;
import net.neoforged.neoforge.event.OnDatapackSyncEvent;
import net.neoforged.neoforge.event.entity.living.LivingIncomingDamageEvent;
import net.neoforged.neoforge.registries.DeferredBlock;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredItem;
import net.neoforged.neoforge.registries.DeferredRegister;
import net.neoforged.neoforge.transfer.access.ItemAccess;
import net.neoforged.neoforge.transfer.fluid.FluidResource;

@Mod("sysaria")
public class SysaRia {
    public static final String ID = "sysaria";
    /**
     * A tier is its index in this array. armor and the stat arrays in gearProperties index by it,
     * so only 0 to 2 are valid there.
     */
    public static final String[] TIERS = {"allthemodium", "vibranium", "unobtainium"};
    /**
     * Each name selects a case in gearProperties and is passed as-is to ReinforcedGear.make.
     */
    public static final String[] GEAR = {
            "helmet", "chestplate", "leggings", "boots", "sword", "pickaxe", "axe",
            "shovel", "hoe", "paxel", "bow"
    };

    /**
     * These registers only collect entries; nothing reaches the game registries until they are
     * attached to the bus in the constructor.
     */
    public static final DeferredRegister.Items ITEMS = DeferredRegister.createItems(ID);
    public static final DeferredRegister.Blocks BLOCKS = DeferredRegister.createBlocks(ID);
    public static final DeferredRegister<BlockEntityType<?>> ENTITIES =
            DeferredRegister.create(Registries.BLOCK_ENTITY_TYPE, ID);
    public static final DeferredRegister<RecipeSerializer<?>> SERIALIZERS =
            DeferredRegister.create(Registries.RECIPE_SERIALIZER, ID);
    public static final DeferredRegister<RecipeType<?>> RECIPE_TYPES =
            DeferredRegister.create(Registries.RECIPE_TYPE, ID);
    public static final DeferredHolder<RecipeType<?>, RecipeType<CraftingRecipe>> GOO_TYPE =
            RECIPE_TYPES.register("goo_conversion", () -> new RecipeType<>() {
                // This makes the type print as sysaria:goo_conversion.
                @Override public String toString() { return ID + ":goo_conversion"; }
            });
    /**
     * Uses the same path as GOO_TYPE, which is allowed because it is in the serializer registry.
     */
    public static final DeferredHolder<RecipeSerializer<?>, RecipeSerializer<AlloyGooRecipe>> GOO_SERIALIZER =
            SERIALIZERS.register("goo_conversion", () -> new RecipeSerializer<>(AlloyGooRecipe.CODEC, AlloyGooRecipe.STREAM_CODEC));

    /**
     * Insertion order follows registration order, and the creative listener lists items in that
     * order.
     */
    public static final Map<String, DeferredItem<Item>> ITEM_MAP = new LinkedHashMap<>();
    public static final Map<String, DeferredBlock<? extends Block>> BLOCK_MAP = new LinkedHashMap<>();
    public static final List<DeferredItem<Item>> POWERED = new ArrayList<>();
    /**
     * One block entity type per tier, in tier order.
     */
    public static final List<DeferredHolder<BlockEntityType<?>, BlockEntityType<AlloyGooEntity>>> GOOS = new ArrayList<>();

    public static final DeferredHolder<RecipeSerializer<?>, RecipeSerializer<ReinforcementRecipe>> REINFORCEMENT =
            SERIALIZERS.register("reinforcement", () -> new RecipeSerializer<>(ReinforcementRecipe.CODEC, ReinforcementRecipe.STREAM_CODEC));
    public static final DeferredHolder<RecipeSerializer<?>, RecipeSerializer<CropCleanupRecipe>> CROP_CLEANUP =
            SERIALIZERS.register("crop_cleanup", () -> new RecipeSerializer<>(CropCleanupRecipe.CODEC, CropCleanupRecipe.STREAM_CODEC));

    public SysaRia(IEventBus bus) {
        // Every name is TIERS[i] + "_" + suffix. For example, tier 1 gives
        // vibranium_infused_block, vibranium_goo and vibranium_eclipse_bow.
        for (int i = 0; i < TIERS.length; i++) {
            // Copied into a final local so the factory lambdas below can capture this tier.
            final int tier = i;
            String base = TIERS[i];
            for (String suffix : new String[]{"infused_block", "awakened_block", "raw_alloy_ore", "alloy_block"}) {
                String name = base + "_" + suffix;
                DeferredBlock<?> block = BLOCKS.register(name, identifier -> {
                    var properties = BlockBehaviour.Properties.of().setId(ResourceKey.create(Registries.BLOCK, identifier))
                            .strength(5F, 9F).sound(SoundType.METAL).requiresCorrectToolForDrops();
                    // Raw alloy ore becomes a non-occluding AlloyRawOre; the other three suffixes
                    // are plain blocks with the same strength.
                    return suffix.equals("raw_alloy_ore") ? new AlloyRawOre(properties.noOcclusion()) : new Block(properties);
                });
                BLOCK_MAP.put(name, block);
                // block.get() runs only inside the item factory, when the block registry has
                // already been filled.
                ITEM_MAP.put(name, ITEMS.registerItem(name, props -> new BlockItem(block.get(), props.useBlockDescriptionPrefix())));
            }

            String goo = base + "_goo";
            DeferredBlock<AlloyGooBlock> gooBlock = BLOCKS.register(goo, identifier ->
                    new AlloyGooBlock(tier, BlockBehaviour.Properties.of().setId(ResourceKey.create(Registries.BLOCK, identifier))
                            .strength(.8F).sound(SoundType.FUNGUS)));
            BLOCK_MAP.put(goo, gooBlock);
            ITEM_MAP.put(goo, ITEMS.registerItem(goo, props -> new BlockItem(gooBlock.get(), props.useBlockDescriptionPrefix())));
            // The type is valid only on this tier's goo block, and each block entity it creates is
            // given the tier.
            GOOS.add(ENTITIES.register(goo, () -> new BlockEntityType<>((pos, state) -> new AlloyGooEntity(tier, pos, state), gooBlock.get())));

            for (String material : new String[]{"raw_alloy", "alloy_ingot", "reinforcement_plate", "upgrade_template"}) {
                String name = base + "_" + material;
                // Material items use the plain Item constructor with fire resistance and epic
                // rarity added to their properties.
                ITEM_MAP.put(name, ITEMS.registerItem(name, Item::new, props -> props.fireResistant().rarity(Rarity.EPIC)));
            }
            for (String gear : GEAR) {
                String name = base + "_eclipse_" + gear;
                // gearProperties fills the properties first, then ReinforcedGear.make picks the
                // item class for this gear name and tier.
                DeferredItem<Item> item = ITEMS.registerItem(name, props -> ReinforcedGear.make(gear, tier, gearProperties(props, tier, gear)));
                ITEM_MAP.put(name, item);
                // Every gear item goes into POWERED, and the capabilities listener later casts
                // each one to PoweredItem.
                POWERED.add(item);
            }
            for (String suffix : new String[]{"raw_coal_ore", "coal_block"}) {
                String name = base + "_" + suffix;
                DeferredBlock<Block> block = BLOCKS.register(name, identifier -> {
                    var properties = BlockBehaviour.Properties.of().setId(ResourceKey.create(Registries.BLOCK, identifier))
                            .strength(5F, 9F).requiresCorrectToolForDrops();
                    // Unlike the alloy blocks, these set no sound type. The coal block is a
                    // tier-aware AlloyCoal.StorageBlock.
                    return suffix.equals("raw_coal_ore") ? new AlloyRawOre(properties.noOcclusion()) : new AlloyCoal.StorageBlock(tier, properties);
                });
                BLOCK_MAP.put(name, block);
                ITEM_MAP.put(name, ITEMS.registerItem(name, props -> new BlockItem(block.get(), props.useBlockDescriptionPrefix())));
            }
            ITEM_MAP.put(base + "_coal", ITEMS.registerItem(base + "_coal", props -> new AlloyCoal(tier, props)));
        }

        // These run before the mod's registers are attached to the bus below; FuelFluids and
        // AlloySoil are given the bus directly.
        AlloyWand.register();
        OtherAlloyWands.register();
        FuelFluids.register(bus);
        AlloySoil.register(bus);
        // Attaching the registers comes after every register call above, because a
        // DeferredRegister does not accept new entries once its registry event has fired.
        BLOCKS.register(bus); ITEMS.register(bus); ENTITIES.register(bus); SERIALIZERS.register(bus); RECIPE_TYPES.register(bus);
        // capabilities and creative listen on the mod bus, while bowDamage and syncRecipes listen
        // on the game event bus below.
        bus.addListener(this::capabilities);
        bus.addListener(this::creative);
        DarknessProtection.install();
        VanillaCropCleanup.install();
        // Boolean.getBoolean reads a JVM system property, so the audit installs only when the game
        // starts with -Dsysaria.cropAudit=true.
        if (Boolean.getBoolean("sysaria.cropAudit")) CropCleanupSelfTest.installAudit();
        NeoForge.EVENT_BUS.addListener(this::bowDamage);
        NeoForge.EVENT_BUS.addListener(this::syncRecipes);
        if (Boolean.getBoolean("sysaria.selftest")) SelfTest.install();
    }

    public static Identifier id(String path) { return Identifier.fromNamespaceAndPath(ID, path); }
    public static ArmorMaterial armor(int tier) {
        // This copies the borrowed material's stats but points the equipment asset at this mod.
        // For example, tier 1 gives sysaria:vibranium_eclipse. A tier outside TIERS reaches
        // the default case but then fails in TIERS[tier].
        ArmorMaterial a = switch (tier) { case 0 -> ATMArmorMaterials.ALLTHEMODIUM; case 1 -> ATMArmorMaterials.VIBRANIUM; default -> ATMArmorMaterials.UNOBTAINIUM; };
        return new ArmorMaterial(a.durability(), a.defense(), a.enchantmentValue(), a.equipSound(), a.toughness(), a.knockbackResistance(),
                a.repairIngredient(), ResourceKey.create(EquipmentAssets.ROOT_ID, id(TIERS[tier] + "_eclipse")));
    }
    /**
     * Same mapping as armor but with no array lookup, so every tier other than 0 or 1 gets the
     * third material without failing.
     */
    public static ToolMaterial tool(int tier) { return switch (tier) { case 0 -> ATMToolMaterials.ALLTHEMODIUM; case 1 -> ATMToolMaterials.VIBRANIUM; default -> ATMToolMaterials.UNOBTAINIUM; }; }
    public static Item.Properties gearProperties(Item.Properties properties, int tier, String gear) {
        // Applied to every gear: single stack, fire resistant, epic rarity.
        properties.stacksTo(1).fireResistant().rarity(Rarity.EPIC);
        var tool = tool(tier);
        switch (gear) {
            case "helmet" -> properties.humanoidArmor(armor(tier), ArmorType.HELMET);
            case "chestplate" -> properties.humanoidArmor(armor(tier), ArmorType.CHESTPLATE);
            case "leggings" -> properties.humanoidArmor(armor(tier), ArmorType.LEGGINGS);
            case "boots" -> properties.humanoidArmor(armor(tier), ArmorType.BOOTS);
            // Damage and speed come from three-element arrays indexed by tier. For example, tier 2
            // gives a sword 15 damage and 0.5 speed. A tier outside 0 to 2 throws
            // ArrayIndexOutOfBoundsException.
            case "sword" -> properties.sword(tool, (new float[]{5,10,15})[tier], (new float[]{-1.5f,-.5f,.5f})[tier]);
            case "pickaxe" -> properties.pickaxe(tool, (new float[]{2,4,6})[tier], (new float[]{-1,-.8f,-.6f})[tier]);
            case "axe" -> properties.axe(tool, (new float[]{9,12,15})[tier], (new float[]{-3.2f,-3,-2.8f})[tier]);
            case "shovel" -> properties.shovel(tool, (new float[]{2,4,6})[tier], (new float[]{-1,-.8f,-.6f})[tier]);
            case "hoe" -> properties.hoe(tool, (new float[]{-3,-2,-1})[tier], 0);
            // The paxel mines blocks in the sysaria:mineable/paxel block tag and uses the same
            // numbers as the pickaxe and shovel.
            case "paxel" -> properties.tool(tool, TagKey.create(Registries.BLOCK, id("mineable/paxel")), (new float[]{2,4,6})[tier], (new float[]{-1,-.8f,-.6f})[tier], 0);
            // The bow takes only durability and enchantability from the tool material. A name
            // matching no case gets just the common properties.
            case "bow" -> properties.durability(tool.durability()).enchantable(tool.enchantmentValue());
        }
        // Every gear item, armor included, is marked unbreakable.
        return properties.component(DataComponents.UNBREAKABLE, Unit.INSTANCE);
    }
    private void capabilities(RegisterCapabilitiesEvent event) {
        for (var holder : POWERED) {
            var item = holder.get();
            // The energy handler uses the given carrier, or wraps the stack itself when there is
            // none, and its capacity comes from the item's getMaxEnergy. The cast fails if an
            // entry in POWERED is not a PoweredItem.
            event.registerItem(Capabilities.Energy.ITEM, (stack, carrier) ->
                            new EnergyStorageItemstack(carrier != null ? carrier : ItemAccess.forStack(stack),
                                    ((PoweredItem) item).getMaxEnergy()),
                    item);
            if (item instanceof FluidContainingItem fluid) {
                // Only gear items that implement FluidContainingItem get a fluid handler, which
                // stores its contents in the fluid container data component and is capped at
                // getMaxMB.
                event.registerItem(Capabilities.Fluid.ITEM, (stack, carrier) ->
                        new FluidHandlerItemStack(carrier != null ? carrier : ItemAccess.forStack(stack),
                                JustDireDataComponents.FLUID_CONTAINER.get(), fluid.getMaxMB()) {
                            @Override public boolean isFluidValid(FluidResource resource) {
                                // Accepts exactly one fluid type, compared by identity: the time
                                // fluid type for OtherAlloyWands.Time items and the polymorphic
                                // fluid type for any other item.
                                return resource.getFluidType() == (item instanceof OtherAlloyWands.Time
                                        ? JDTRegistration.TIME_FLUID_TYPE.get()
                                        : JDTRegistration.POLYMORPHIC_FLUID_TYPE.get());
                            }
                        }, item);
            }
            if (item instanceof ReinforcedGear.Bow) {
                // Bows get a one-slot item handler whose contents are kept in the tool contents
                // data component.
                event.registerItem(Capabilities.Item.ITEM, (stack, carrier) ->
                        new PotionCanisterHandler(carrier != null ? carrier : ItemAccess.forStack(stack),
                                JustDireDataComponents.TOOL_CONTENTS.get(), 1), item);
            }
        }
    }
    private void creative(BuildCreativeModeTabContentsEvent event) {
        // Entries are added only to this one tab and ignored for every other tab event.
        if (event.getTabKey().equals(ModSetup.TAB_JUSTDIRETHINGS.getKey())) {
            ITEM_MAP.forEach((name, item) -> {
                // Infused and awakened blocks are left out of the tab; every other entry,
                // including ores, goo, coal and gear, is added in map order.
                if (!name.endsWith("_infused_block") && !name.endsWith("_awakened_block")) {
                    event.accept(item);
                }
            });
        }
    }
    private void bowDamage(LivingIncomingDamageEvent event) {
        // Applies only when the direct damage source is an arrow whose recorded weapon is one of
        // the mod's bows; other hits keep their amount.
        if (event.getSource().getDirectEntity() instanceof AbstractArrow arrow
                && arrow.getWeaponItem() != null
                && arrow.getWeaponItem().getItem() instanceof ReinforcedGear.Bow bow) {
            // The damage is scaled by the bow's multiplier. For example, 6 damage with a
            // multiplier of 1.5 becomes 9.
            event.setAmount(event.getAmount() * bow.damageMultiplier());
        }
    }

    private void syncRecipes(OnDatapackSyncEvent event) {
        // On each datapack sync, recipes of the goo conversion type and the smithing type are sent
        // to clients.
        event.sendRecipes(GOO_TYPE.get(), RecipeType.SMITHING);
    }
}
