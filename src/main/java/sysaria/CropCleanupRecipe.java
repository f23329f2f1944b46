/*
 * Crafting recipe that takes exactly one stack carrying crop traits and returns a single copy with
 * the traits stripped. VanillaCropCleanup does both the trait test and the stripping.
 */
package sysaria;

import com.mojang.serialization.MapCodec;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.CraftingInput;
import net.minecraft.world.item.crafting.CustomRecipe;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.level.Level;

public final class CropCleanupRecipe extends CustomRecipe {
    /**
     * The recipe holds no data. The map codec has no fields, the stream codec writes nothing, and
     * decoding just builds a fresh instance.
     */
    public static final MapCodec<CropCleanupRecipe> CODEC =
            MapCodec.unit(CropCleanupRecipe::new);
    public static final StreamCodec<RegistryFriendlyByteBuf, CropCleanupRecipe>
            STREAM_CODEC = StreamCodec.of((buffer, recipe) -> {}, buffer -> new CropCleanupRecipe());

    /** Returns the single non-empty stack in the grid, or empty if there are none or several. */
    private ItemStack ingredient(CraftingInput input) {
        ItemStack found = ItemStack.EMPTY;
        for (var stack : input.items()) {
            if (stack.isEmpty()) continue;
            if (!found.isEmpty()) return ItemStack.EMPTY;
            found = stack;
        }
        return found;
    }

    @Override public boolean matches(CraftingInput input, Level level) {
        return VanillaCropCleanup.hasTraits(ingredient(input));
    }

    @Override public ItemStack assemble(CraftingInput input) {
        var source = ingredient(input);
        // assemble can be reached without matches having been called, so the trait check is
        // repeated here.
        if (!VanillaCropCleanup.hasTraits(source)) return ItemStack.EMPTY;
        // Copying leaves the grid stack untouched. A count of 1 means a stack of 64 yields one
        // cleaned item per craft.
        var copy = source.copyWithCount(1);
        VanillaCropCleanup.clean(copy);
        return copy;
    }

    @Override public RecipeSerializer<CropCleanupRecipe> getSerializer() {
        return SysaRia.CROP_CLEANUP.get();
    }
}
