// Stand-in for Minecraft's RecipeMap: the loaded recipes grouped by type and keyed by id.
package net.minecraft.world.item.crafting;

import java.util.*;
import java.util.stream.Collectors;
import net.minecraft.resources.ResourceKey;

public final class RecipeMap {
    private final Map<ResourceKey<Recipe<?>>, RecipeHolder<?>> byKey = new LinkedHashMap<>();
    private final Map<RecipeType<?>, List<RecipeHolder<?>>> byType;

    private RecipeMap(Iterable<RecipeHolder<?>> recipes) {
        recipes.forEach(holder -> byKey.put(holder.id(), holder));
        byType = byKey.values().stream().collect(Collectors.groupingBy(holder -> holder.value().getType(), LinkedHashMap::new, Collectors.toUnmodifiableList()));
    }

    public static RecipeMap create(Iterable<RecipeHolder<?>> recipes) { return new RecipeMap(recipes); }

    @SuppressWarnings("unchecked")
    public <I extends RecipeInput, T extends Recipe<I>> Collection<RecipeHolder<T>> byType(RecipeType<T> type) {
        return (Collection<RecipeHolder<T>>) (Collection<?>) byType.getOrDefault(type, List.of());
    }

    public RecipeHolder<?> byKey(ResourceKey<Recipe<?>> key) { return byKey.get(key); }
    public Collection<RecipeHolder<?>> values() { return byKey.values(); }
}
