// Stand-in for JEI's plugin loader and recipe layouts: runs every @JeiPlugin and lays out each registered recipe.
package mezz.jei.library;

import java.util.*;
import mezz.jei.api.*;
import mezz.jei.api.gui.builder.*;
import mezz.jei.api.gui.drawable.IDrawable;
import mezz.jei.api.helpers.*;
import mezz.jei.api.recipe.*;
import mezz.jei.api.recipe.category.IRecipeCategory;
import mezz.jei.api.recipe.types.IRecipeType;
import mezz.jei.api.recipe.category.extensions.vanilla.smithing.*;
import mezz.jei.api.registration.*;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.*;
import net.minecraft.world.item.crafting.display.SlotDisplay;

public final class JeiRuntime implements IRecipeCategoryRegistration, IRecipeRegistration,
        IVanillaCategoryExtensionRegistration, IExtendableSmithingRecipeCategory, IJeiHelpers, IGuiHelper {
    public static final Identifier SMITHING = Identifier.fromNamespaceAndPath("minecraft", "smithing");
    private static final IFocusGroup NO_FOCUS = new IFocusGroup() {};

    public final List<IModPlugin> plugins = new ArrayList<>();
    public final Map<Identifier, IRecipeCategory<?>> categories = new LinkedHashMap<>();
    public final Map<Identifier, List<Object>> recipes = new LinkedHashMap<>();
    public final Map<Class<?>, ISmithingCategoryExtension<?>> smithingExtensions = new LinkedHashMap<>();
    public final Map<Identifier, List<Layout>> layouts = new LinkedHashMap<>();

    public static final class Slot implements IRecipeSlotBuilder {
        public final RecipeIngredientRole role;
        public final int x, y;
        public final List<Object> ingredients = new ArrayList<>();

        Slot(RecipeIngredientRole role, int x, int y) { this.role = role; this.x = x; this.y = y; }

        public IRecipeSlotBuilder add(ItemStack stack) { ingredients.add(stack); return this; }

        public IRecipeSlotBuilder add(Ingredient ingredient) { ingredients.add(ingredient); return this; }

        public IRecipeSlotBuilder add(SlotDisplay display) { ingredients.add(display); return this; }

        public String toString() { return role + "@" + x + "," + y + ingredients; }
    }

    public record Layout(Object recipe, List<Slot> slots) implements IRecipeLayoutBuilder {
        public IRecipeSlotBuilder addSlot(RecipeIngredientRole role, int x, int y) {
            Slot slot = new Slot(role, x, y);
            slots.add(slot);
            return slot;
        }
    }

    public record ItemIcon(ItemStack stack) implements IDrawable {
        public int getWidth() { return 16; }

        public int getHeight() { return 16; }
    }

    public static JeiRuntime run(Iterable<Class<?>> candidates, Iterable<? extends RecipeHolder<?>> clientRecipes) {
        JeiRuntime jei = new JeiRuntime();
        for (Class<?> type : candidates) {
            if (!type.isAnnotationPresent(JeiPlugin.class)) continue;
            try {
                jei.plugins.add((IModPlugin) type.getDeclaredConstructor().newInstance());
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("Cannot create JEI plugin " + type.getName(), e);
            }
        }
        for (IModPlugin plugin : jei.plugins) plugin.registerCategories(jei);
        for (IModPlugin plugin : jei.plugins) plugin.registerVanillaCategoryExtensions(jei);
        for (IModPlugin plugin : jei.plugins) plugin.registerRecipes(jei);
        jei.recipes.forEach((uid, list) -> {
            IRecipeCategory<?> category = jei.categories.get(uid);
            for (Object recipe : list) jei.layouts.get(uid).add(layOut(category, recipe));
        });
        for (RecipeHolder<?> holder : clientRecipes) {
            Layout layout = holder.value() instanceof SmithingRecipe recipe ? jei.smithing(recipe) : null;
            if (layout != null) jei.layouts.computeIfAbsent(SMITHING, k -> new ArrayList<>()).add(layout);
        }
        return jei;
    }

    @SuppressWarnings("unchecked")
    private static <T> Layout layOut(IRecipeCategory<T> category, Object recipe) {
        Layout layout = new Layout(recipe, new ArrayList<>());
        category.setRecipe(layout, (T) recipe, NO_FOCUS);
        return layout;
    }

    public Layout smithing(SmithingRecipe recipe) {
        ISmithingCategoryExtension<?> extension = null;
        for (var entry : smithingExtensions.entrySet())
            if (entry.getKey().isInstance(recipe)) extension = entry.getValue();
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
            if (categories.putIfAbsent(uid, category) != null)
                throw new IllegalArgumentException("Duplicate JEI category " + uid);
            recipes.put(uid, new ArrayList<>());
            layouts.put(uid, new ArrayList<>());
        }
    }

    public <T> void addRecipes(IRecipeType<T> type, List<T> added) {
        List<Object> list = recipes.get(type.getUid());
        if (list == null) throw new IllegalArgumentException("No JEI category for " + type.getUid());
        list.addAll(added);
    }

    public IJeiHelpers getJeiHelpers() { return this; }

    public IGuiHelper getGuiHelper() { return this; }

    public IDrawable createDrawableItemStack(ItemStack stack) { return new ItemIcon(stack.copy()); }

    public IExtendableSmithingRecipeCategory getSmithingCategory() { return this; }

    public <R extends SmithingRecipe> void addExtension(Class<? extends R> recipeClass, ISmithingCategoryExtension<R> extension) {
        smithingExtensions.put(recipeClass, extension);
    }
}
