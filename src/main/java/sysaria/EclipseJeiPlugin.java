/*
 * Hooks into JEI: adds a category for goo conversion recipes and teaches the vanilla smithing
 * category to show ReinforcementRecipe. registerCategories builds GooCategory, whose static TYPE
 * is the key registerRecipes uses to hand it the GOO_TYPE recipes that JEIRecipeSync collected.
 * JEI then calls setRecipe for each recipe to lay out input, goo and output slots. The smithing
 * extension fills the template, base, addition and result slots straight from the recipe's own
 * ingredients and display.
 */
package sysaria;

import com.direwolf20.justdirethings.client.jei.JEIRecipeSync;
import com.direwolf20.justdirethings.datagen.recipes.BlockOrTagInput;

import java.util.List;

import mezz.jei.api.IModPlugin;
import mezz.jei.api.JeiPlugin;
import mezz.jei.api.gui.builder.IIngredientAcceptor;
import mezz.jei.api.gui.builder.IRecipeLayoutBuilder;
import mezz.jei.api.gui.drawable.IDrawable;
import mezz.jei.api.helpers.IGuiHelper;
import mezz.jei.api.recipe.IFocusGroup;
import mezz.jei.api.recipe.RecipeIngredientRole;
import mezz.jei.api.recipe.category.IRecipeCategory;
import mezz.jei.api.recipe.category.extensions.vanilla.smithing.ISmithingCategoryExtension;
import mezz.jei.api.recipe.types.IRecipeHolderType;
import mezz.jei.api.recipe.types.IRecipeType;
import mezz.jei.api.registration.IRecipeCategoryRegistration;
import mezz.jei.api.registration.IRecipeRegistration;
import mezz.jei.api.registration.IVanillaCategoryExtensionRegistration;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.CraftingRecipe;
import net.minecraft.world.item.crafting.RecipeHolder;
import net.minecraft.world.item.crafting.display.RecipeDisplay;
import net.minecraft.world.item.crafting.display.SmithingRecipeDisplay;
import net.minecraft.world.level.block.state.BlockState;

@JeiPlugin
public class EclipseJeiPlugin implements IModPlugin {
    public Identifier getPluginUid() {
        return SysaRia.id("jei");
    }

    @Override
    public void registerCategories(IRecipeCategoryRegistration registration) {
        registration.addRecipeCategories(new GooCategory(registration.getJeiHelpers().getGuiHelper()));
    }

    @Override
    public void registerRecipes(IRecipeRegistration registration) {
        // The recipe list must be added under the same TYPE that the category reports from
        // getRecipeType, or JEI will not link the recipes to the category.
        registration.addRecipes(GooCategory.TYPE, List.copyOf(JEIRecipeSync.byType(SysaRia.GOO_TYPE.get())));
    }

    @Override
    public void registerVanillaCategoryExtensions(IVanillaCategoryExtensionRegistration registration) {
        registration.getSmithingCategory().addExtension(ReinforcementRecipe.class, new ReinforcementExtension());
    }

    public static class ReinforcementExtension implements ISmithingCategoryExtension<ReinforcementRecipe> {
        /**
         * The template ingredient is optional; when absent the slot is left empty.
         */
        public <T extends IIngredientAcceptor<T>> void setTemplate(ReinforcementRecipe recipe, T slot) {
            recipe.templateIngredient().ifPresent(slot::add);
        }

        public <T extends IIngredientAcceptor<T>> void setBase(ReinforcementRecipe recipe, T slot) {
            slot.add(recipe.baseIngredient());
        }

        public <T extends IIngredientAcceptor<T>> void setAddition(ReinforcementRecipe recipe, T slot) {
            // Like the template, the addition is optional and adds nothing when missing.
            recipe.additionIngredient().ifPresent(slot::add);
        }

        /**
         * The result is read from the recipe's displays: every SmithingRecipeDisplay adds its
         * result, and display kinds of any other type are skipped.
         */
        public <T extends IIngredientAcceptor<T>> void setOutput(ReinforcementRecipe recipe, T slot) {
            for (RecipeDisplay display : recipe.display())
                if (display instanceof SmithingRecipeDisplay smithing) slot.add(smithing.result());
        }
    }

    public static class GooCategory implements IRecipeCategory<RecipeHolder<CraftingRecipe>> {
        static final IRecipeHolderType<CraftingRecipe> TYPE =
                IRecipeHolderType.create(SysaRia.GOO_TYPE.get());
        final IDrawable icon;

        GooCategory(IGuiHelper guiHelper) {
            // Built once from the allthemodium goo item and reused as the category icon.
            icon = guiHelper.createDrawableItemStack(new ItemStack(SysaRia.ITEM_MAP.get("allthemodium_goo").get()));
        }

        public IRecipeType<RecipeHolder<CraftingRecipe>> getRecipeType() {
            return TYPE;
        }

        public Component getTitle() {
            return Component.translatable("sysaria.goo_conversion");
        }

        /**
         * Width 120 and height 40 hold the three slots placed at x 4, 45 and 90, all at y 12.
         */
        public int getWidth() {
            return 120;
        }

        public int getHeight() {
            return 40;
        }

        public IDrawable getIcon() {
            return icon;
        }

        /**
         * A block whose state holds a fluid has no item of its own worth showing, so it appears as
         * that fluid's bucket; otherwise the block's own item is used.
         */
        private static ItemStack displayStack(BlockState state) {
            return state.getFluidState().isEmpty()
                    ? new ItemStack(state.getBlock())
                    : new ItemStack(state.getFluidState().getType().getBucket());
        }

        public void setRecipe(IRecipeLayoutBuilder builder, RecipeHolder<CraftingRecipe> holder, IFocusGroup focus) {
            // Every recipe given to this category must be an AlloyGooRecipe, since the holder's
            // value is cast without a check.
            AlloyGooRecipe recipe = (AlloyGooRecipe) holder.value();
            // Only block inputs get an input slot; a tag input leaves that slot out and shows just
            // the goo and output.
            if (recipe.getInput() instanceof BlockOrTagInput.OfBlock input) {
                builder.addSlot(RecipeIngredientRole.INPUT, 4, 12).add(displayStack(input.state()));
            }
            // Tier requirements map onto TIERS starting at 5: a requirement of 5 selects TIERS[0]
            // and 6 selects TIERS[1], so requirements must be at least 5 and within the length of
            // TIERS.
            int tier = recipe.getTierRequirement() - 5;
            builder.addSlot(RecipeIngredientRole.CRAFTING_STATION, 45, 12)
                    .add(new ItemStack(SysaRia.ITEM_MAP.get(SysaRia.TIERS[tier] + "_goo").get()));
            builder.addSlot(RecipeIngredientRole.OUTPUT, 90, 12)
                    .add(displayStack(recipe.getOutput()));
        }
    }
}
