// Stand-in for Minecraft's Ingredient: the items a recipe slot accepts (JSON: an id or a list of ids).
package net.minecraft.world.item.crafting;

import com.mojang.serialization.Codec;
import java.util.*;
import java.util.function.Predicate;
import java.util.stream.Stream;
import net.minecraft.core.Holder;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.*;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.*;
import net.minecraft.world.item.crafting.display.SlotDisplay;

public final class Ingredient implements Predicate<ItemStack> {
    /**
     * Reads only an item id or a list of ids; Minecraft's codec also accepts a tag written as
     * #namespace:path.
     */
    public static final Codec<Ingredient> CODEC = Codec.of(json -> {
        List<String> ids = new ArrayList<>();
        if (json.isJsonArray()) json.getAsJsonArray().forEach(id -> ids.add(id.getAsString()));
        else ids.add(json.getAsString());
        return of(ids);
    });
    public static final StreamCodec<RegistryFriendlyByteBuf, Ingredient> CONTENTS_STREAM_CODEC =
            ByteBufCodecs.STRING_UTF8.<RegistryFriendlyByteBuf>cast().apply(ByteBufCodecs.list()).map(Ingredient::of, Ingredient::ids);

    private final List<Holder<Item>> items;

    private Ingredient(List<Holder<Item>> items) {
        if (items.isEmpty()) throw new IllegalArgumentException("Empty ingredient");
        this.items = List.copyOf(items);
    }

    private static Ingredient of(List<String> ids) {
        return new Ingredient(ids.stream().map(Identifier::parse).<Holder<Item>>map(id -> BuiltInRegistries.ITEM.get(id)
                .orElseThrow(() -> new IllegalArgumentException("Unknown item " + id))).toList());
    }

    private List<String> ids() { return items.stream().map(item -> BuiltInRegistries.ITEM.getKey(item.value()).toString()).toList(); }
    public Stream<Holder<Item>> items() { return items.stream(); }
    @Override public boolean test(ItemStack stack) { return items.stream().anyMatch(stack::is); }

    public SlotDisplay display() {
        List<SlotDisplay> displays = items.stream().<SlotDisplay>map(SlotDisplay.ItemSlotDisplay::new).toList();
        return displays.size() == 1 ? displays.getFirst() : new SlotDisplay.Composite(displays);
    }

    @Override public boolean equals(Object o) { return o instanceof Ingredient other && ids().equals(other.ids()); }
    @Override public int hashCode() { return ids().hashCode(); }
}
