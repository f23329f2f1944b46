/*
 * Goo spread recipe that keeps the parent's data format but reports this mod's recipe type and
 * serializer. That lets AlloyGooEntity find it when it scans that type.
 */
package sysaria;

import com.direwolf20.justdirethings.datagen.recipes.GooSpreadRecipe;
import com.mojang.serialization.MapCodec;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.world.item.crafting.CraftingRecipe;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.item.crafting.RecipeType;

public class AlloyGooRecipe extends GooSpreadRecipe {
    /**
     * Both codecs decode a parent recipe and then wrap it. Encoding needs no conversion because
     * the wrapper is itself a GooSpreadRecipe.
     */
    public static final MapCodec<AlloyGooRecipe> CODEC = GooSpreadRecipe.CODEC.xmap(AlloyGooRecipe::new, recipe -> recipe);
    public static final StreamCodec<RegistryFriendlyByteBuf, AlloyGooRecipe> STREAM_CODEC = GooSpreadRecipe.STREAM_CODEC.map(AlloyGooRecipe::new, recipe -> recipe);

    public AlloyGooRecipe(GooSpreadRecipe recipe) {
        super(recipe.getInput(), recipe.getOutput(), recipe.getTierRequirement(), recipe.getCraftingDuration());
    }

    @Override
    public RecipeType<CraftingRecipe> getType() {
        return SysaRia.GOO_TYPE.get();
    }

    @Override
    public RecipeSerializer<AlloyGooRecipe> getSerializer() {
        return SysaRia.GOO_SERIALIZER.get();
    }
}
