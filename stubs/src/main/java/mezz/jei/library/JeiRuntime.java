// Stand-in for JEI's plugin loader and recipe layouts: runs every @JeiPlugin and lays out each registered recipe.
package mezz.jei.library;

import java.util.*;
import mezz.jei.api.*;
import mezz.jei.api.gui.builder.*;
import mezz.jei.api.gui.drawable.IDrawable;
import mezz.jei.api.helpers.*;
import mezz.jei.api.recipe.RecipeIngredientRole;
import mezz.jei.api.recipe.category.IRecipeCategory;
import mezz.jei.api.recipe.types.IRecipeType;
import mezz.jei.api.recipe.category.extensions.vanilla.smithing.*;
import mezz.jei.api.registration.*;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.*;
import net.minecraft.world.item.crafting.display.SlotDisplay;

@SuppressWarnings({"unchecked", "rawtypes"})
public final class JeiRuntime implements IRecipeCategoryRegistration, IRecipeRegistration,
        IVanillaCategoryExtensionRegistration, IExtendableSmithingRecipeCategory, IJeiHelpers, IGuiHelper {
    public static final Identifier SMITHING = Identifier.withDefaultNamespace("smithing");
    public final List<IModPlugin> plugins = new ArrayList<>();
    public final Map<Identifier, IRecipeCategory<?>> categories = new LinkedHashMap<>();
    public final Map<Class<?>, ISmithingCategoryExtension<?>> smithingExtensions = new LinkedHashMap<>();
    public final Map<Identifier, List<Layout>> layouts = new LinkedHashMap<>();

    public record Slot(RecipeIngredientRole role, int x, int y, List<Object> ingredients) implements IRecipeSlotBuilder {
        IRecipeSlotBuilder put(Object ingredient) { ingredients.add(ingredient); return this; }
        public IRecipeSlotBuilder add(ItemStack stack) { return put(stack); }
        public IRecipeSlotBuilder add(Ingredient ingredient) { return put(ingredient); }
        public IRecipeSlotBuilder add(SlotDisplay display) { return put(display); }
        public String toString() { return role + "@" + x + "," + y + ingredients; }
    }

    public record Layout(Object recipe, List<Slot> slots) implements IRecipeLayoutBuilder {
        public IRecipeSlotBuilder addSlot(RecipeIngredientRole role, int x, int y) {
            Slot slot = new Slot(role, x, y, new ArrayList<>());
            slots.add(slot);
            return slot;
        }
    }

    record ItemIcon(ItemStack stack) implements IDrawable {}

    public static JeiRuntime run(Iterable<Class<?>> plugins, Iterable<? extends RecipeHolder<?>> clientRecipes) {
        JeiRuntime jei = new JeiRuntime();
        for (Class<?> type : plugins) {
            try { jei.plugins.add((IModPlugin) type.getDeclaredConstructor().newInstance()); }
            catch (ReflectiveOperationException e) { throw new IllegalStateException("Cannot create JEI plugin " + type.getName(), e); }
        }
        // Only these three plugin hooks are called; JEI also calls others, such as the catalyst
        // and runtime-available hooks.
        for (IModPlugin plugin : jei.plugins) plugin.registerCategories(jei);
        for (IModPlugin plugin : jei.plugins) plugin.registerVanillaCategoryExtensions(jei);
        for (IModPlugin plugin : jei.plugins) plugin.registerRecipes(jei);
        // A smithing recipe whose class has no registered extension gets no layout, while JEI
        // itself extends its smithing page for the vanilla transform and trim recipes.
        for (RecipeHolder<?> holder : clientRecipes)
            if (holder.value() instanceof SmithingRecipe recipe && jei.smithing(recipe) instanceof Layout layout)
                jei.layouts.computeIfAbsent(SMITHING, k -> new ArrayList<>()).add(layout);
        return jei;
    }

    public Layout smithing(SmithingRecipe recipe) {
        ISmithingCategoryExtension extension = null;
        for (var entry : smithingExtensions.entrySet()) if (entry.getKey().isInstance(recipe)) extension = entry.getValue();
        if (extension == null) return null;
        Layout layout = new Layout(recipe, new ArrayList<>());
        extension.setTemplate(recipe, layout.addSlot(RecipeIngredientRole.INPUT, 0, 8));
        extension.setBase(recipe, layout.addSlot(RecipeIngredientRole.INPUT, 18, 8));
        extension.setAddition(recipe, layout.addSlot(RecipeIngredientRole.INPUT, 36, 8));
        extension.setOutput(recipe, layout.addSlot(RecipeIngredientRole.OUTPUT, 98, 8));
        return layout;
    }

    public String summary() {
        Map<Identifier, Integer> counts = new LinkedHashMap<>();
        layouts.forEach((uid, list) -> counts.put(uid, list.size()));
        return plugins.size() + " plugins, categories " + counts;
    }

    public void addRecipeCategories(IRecipeCategory<?>... added) {
        for (IRecipeCategory<?> category : added) {
            Identifier uid = category.getRecipeType().getUid();
            if (categories.putIfAbsent(uid, category) != null) throw new IllegalArgumentException("Duplicate JEI category " + uid);
            layouts.put(uid, new ArrayList<>());
        }
    }

    public <T> void addRecipes(IRecipeType<T> type, List<T> added) {
        IRecipeCategory category = categories.get(type.getUid());
        if (category == null) throw new IllegalArgumentException("No JEI category for " + type.getUid());
        for (T recipe : added) {
            Layout layout = new Layout(recipe, new ArrayList<>());
            // The focus group is null here, where JEI passes a focus group even when nothing is
            // focused.
            category.setRecipe(layout, recipe, null);
            layouts.get(type.getUid()).add(layout);
        }
    }

    public IJeiHelpers getJeiHelpers() { return this; }

    public IGuiHelper getGuiHelper() { return this; }

    // The icon just keeps a copy of the stack and draws nothing, unlike JEI's drawable, which
    // renders the item.
    public IDrawable createDrawableItemStack(ItemStack stack) { return new ItemIcon(stack.copy()); }

    public IExtendableSmithingRecipeCategory getSmithingCategory() { return this; }

    public <R extends SmithingRecipe> void addExtension(Class<? extends R> recipeClass, ISmithingCategoryExtension<R> extension) {
        smithingExtensions.put(recipeClass, extension);
    }
}
