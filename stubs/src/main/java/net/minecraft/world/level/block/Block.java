// Stand-in for Minecraft's Block: state definition and default state, item form, drops, and the hoe's tool-modified state.
package net.minecraft.world.level.block;

import com.google.gson.*;
import java.util.*;
import net.minecraft.core.*;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.*;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.*;
import net.minecraft.util.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.item.*;
import net.minecraft.world.item.context.*;
import net.minecraft.world.item.enchantment.ItemEnchantments;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.entity.*;
import net.minecraft.world.level.block.state.*;
import net.neoforged.neoforge.common.*;

public class Block extends BlockBehaviour implements ItemLike {
    public static final int UPDATE_NEIGHBORS = 1, UPDATE_CLIENTS = 2, UPDATE_KNOWN_SHAPE = 16, UPDATE_ALL = 3;

    private StateDefinition<Block, BlockState> stateDefinition;
    private BlockState defaultState;

    public Block(Properties properties) { super(properties); }
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) { }

    public StateDefinition<Block, BlockState> getStateDefinition() {
        if (stateDefinition == null) {
            StateDefinition.Builder<Block, BlockState> builder = new StateDefinition.Builder<>(this);
            createBlockStateDefinition(builder);
            stateDefinition = builder.create((definition, values) -> new BlockState(this, definition, values));
        }
        return stateDefinition;
    }

    protected final void registerDefaultState(BlockState state) { defaultState = state; }

    public final BlockState defaultBlockState() {
        if (defaultState == null) defaultState = getStateDefinition().any();
        return defaultState;
    }

    public Holder<Block> builtInRegistryHolder() { return BuiltInRegistries.BLOCK.wrapAsHolder(this); }

    @Override public Item asItem() {
        for (Item item : BuiltInRegistries.ITEM) if (item instanceof BlockItem blockItem && blockItem.getBlock() == this) return item;
        return Items.AIR;
    }

    public void animateTick(BlockState state, Level level, BlockPos pos, RandomSource random) { }

    public BlockState getToolModifiedState(BlockState state, UseOnContext context, ItemAbility ability, boolean simulate) {
        // Only dirt tills here; Minecraft also tills grass blocks and dirt paths, and handles axe
        // and shovel abilities.
        return ability == ItemAbilities.HOE_TILL && this == Blocks.DIRT && context.getClickedFace() != Direction.DOWN
                && context.getLevel().getBlockState(context.getClickedPos().above()).isAir() ? Blocks.FARMLAND.defaultBlockState() : null;
    }

    protected List<ItemStack> lootDrops(BlockState state, ItemStack tool, RandomSource random) {
        List<ItemStack> drops = new ArrayList<>();
        if (!properties.noLootTable && asItem() != Items.AIR) drops.add(new ItemStack(asItem()));
        return drops;
    }

    public static List<ItemStack> getDrops(BlockState state, ServerLevel level, BlockPos pos, BlockEntity blockEntity) {
        return getDrops(state, level, pos, blockEntity, null, ItemStack.EMPTY);
    }

    /** Rolls the block's loot table; with none, a block of a namespace that ships loot tables drops nothing, a stand-in's block what it models. */
    public static List<ItemStack> getDrops(BlockState state, ServerLevel level, BlockPos pos, BlockEntity blockEntity, Entity entity, ItemStack tool) {
        // The pos, blockEntity and entity arguments go unused; Minecraft's loot context passes
        // them to conditions and functions.
        Identifier id = BuiltInRegistries.BLOCK.getKey(state.getBlock());
        Map<Identifier, JsonObject> tables = level.getServer().lootTables();
        JsonObject table = tables.get(Identifier.fromNamespaceAndPath(id.getNamespace(), "blocks/" + id.getPath()));
        if (table == null && tables.keySet().stream().noneMatch(key -> key.getNamespace().equals(id.getNamespace())))
            return state.getBlock().lootDrops(state, tool, level.getRandom());
        List<ItemStack> drops = new ArrayList<>();
        // rolls must be a plain integer and bonus_rolls are ignored; Minecraft also accepts number
        // providers such as uniform ranges.
        if (table != null) for (JsonElement pool : table.getAsJsonArray("pools"))
            for (int roll = 0; roll < pool.getAsJsonObject().get("rolls").getAsInt(); roll++)
                for (JsonElement entry : pool.getAsJsonObject().getAsJsonArray("entries")) rollEntry(entry.getAsJsonObject(), tool, level.getRandom(), drops);
        return drops;
    }

    // Knows the item and alternatives entries, the match_tool enchantment condition and a uniform set_count.
    private static boolean rollEntry(JsonObject entry, ItemStack tool, RandomSource random, List<ItemStack> drops) {
        // Each condition is read as a match_tool enchantment check; Minecraft evaluates conditions
        // by type, such as random_chance.
        if (entry.has("conditions")) for (JsonElement condition : entry.getAsJsonArray("conditions")) {
            JsonObject wanted = condition.getAsJsonObject().getAsJsonObject("predicate").getAsJsonObject("predicates")
                    .getAsJsonArray("minecraft:enchantments").get(0).getAsJsonObject();
            if (tool.getOrDefault(DataComponents.ENCHANTMENTS, ItemEnchantments.EMPTY).levels().entrySet().stream().noneMatch(enchantment ->
                    enchantment.getKey().unwrapKey().orElseThrow().identifier().toString().equals(wanted.get("enchantments").getAsString())
                    && enchantment.getValue() >= wanted.getAsJsonObject("levels").get("min").getAsInt())) return false;
        }
        if (entry.has("children")) {
            for (JsonElement child : entry.getAsJsonArray("children")) if (rollEntry(child.getAsJsonObject(), tool, random, drops)) return true;
            return false;
        }
        ItemStack stack = new ItemStack(BuiltInRegistries.ITEM.getValue(Identifier.parse(entry.get("name").getAsString())));
        // Only the first function runs, as a uniform set_count; Minecraft applies every function,
        // such as fortune bonuses, and allows constant counts.
        if (entry.has("functions")) {
            JsonObject count = entry.getAsJsonArray("functions").get(0).getAsJsonObject().getAsJsonObject("count");
            stack.setCount(count.get("min").getAsInt() + random.nextInt(count.get("max").getAsInt() - count.get("min").getAsInt() + 1));
        }
        drops.add(stack);
        return true;
    }

    @Override public String toString() { return "Block{" + BuiltInRegistries.BLOCK.getKey(this) + "}"; }
}
