/*
 * Keeps a list of entity-type profiles in an advanced poly wand's custom data and steps through
 * them. remember stores the wand's current type and entity data as a profile under KEY. cycle
 * writes the next usable stored profile back into the wand's type and entity data components and
 * shows the player a message.
 */
package sysaria;

import com.direwolf20.justdirethings.common.items.datacomponents.JustDireDataComponents;
import com.direwolf20.justdirethings.util.ModTags;

import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.CustomData;
import net.minecraft.world.item.component.TypedEntityData;

public final class WandProfiles {
    public static final String KEY = "sysaria_wand_profiles";

    /**
     * Any profile with the same type is removed first, and the oldest entries at index 0 are
     * dropped until there is room; then the new one is appended. With limit 3 and profiles a, b,
     * c, remembering b gives a, c, b and remembering d gives b, c, d.
     */
    public static void remember(ItemStack wand) {
        if (!(wand.getItem() instanceof OtherAlloyWands.AdvancedPoly poly)) return;
        String type = wand.get(JustDireDataComponents.ENTITIYTYPE.get());
        TypedEntityData<EntityType<?>> cosmetics = wand.get(DataComponents.ENTITY_DATA);
        if (type == null || cosmetics == null) return;
        CustomData.update(DataComponents.CUSTOM_DATA, wand, root -> {
            // The list is copied before editing and then put back under KEY.
            ListTag profiles = root.getList(KEY).orElse(new ListTag()).copy();
            for (int i = profiles.size() - 1; i >= 0; i--) {
                if (profiles.getCompound(i).orElse(new CompoundTag())
                        .getStringOr("type", "").equals(type)) {
                    profiles.remove(i);
                }
            }
            while (profiles.size() >= poly.profileLimit()) profiles.remove(0);
            CompoundTag profile = new CompoundTag();
            profile.putString("type", type);
            profile.put("cosmetics", cosmetics.copyTagWithoutId());
            profiles.add(profile);
            root.put(KEY, profiles);
        });
    }

    public static boolean cycle(ItemStack wand, Player player) {
        if (!(wand.getItem() instanceof OtherAlloyWands.AdvancedPoly)) return false;
        ListTag profiles = wand.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY)
                .copyTag().getList(KEY).orElse(new ListTag());
        String current = wand.getOrDefault(JustDireDataComponents.ENTITIYTYPE.get(), "");
        // index keeps the last match, or -1 when the current type has none, so the search then
        // starts at index 0.
        int index = -1;
        for (int i = 0; i < profiles.size(); i++) {
            if (profiles.getCompound(i).orElse(new CompoundTag())
                    .getStringOr("type", "").equals(current)) {
                index = i;
            }
        }
        // Tries each profile once, starting after the current one and wrapping around: with 3
        // profiles and index 2, offset 1 gives index 0. It skips types that do not parse, are not
        // registered or carry the deny tag. An empty list skips the loop, so the modulo never
        // divides by zero, and the no-profiles message is sent.
        for (int offset = 1; offset <= profiles.size(); offset++) {
            CompoundTag profile = profiles.getCompound((index + offset) % profiles.size())
                    .orElse(new CompoundTag());
            Identifier id = Identifier.tryParse(profile.getStringOr("type", ""));
            var type = id == null ? null : BuiltInRegistries.ENTITY_TYPE.get(id).orElse(null);
            if (type == null || type.is(ModTags.Entities.POLYMORPHIC_TARGET_DENY)) continue;
            wand.set(JustDireDataComponents.ENTITIYTYPE.get(), id.toString());
            wand.set(DataComponents.ENTITY_DATA, TypedEntityData.of(type.value(),
                    profile.getCompound("cosmetics").orElse(new CompoundTag())));
            player.sendOverlayMessage(Component.translatable("message.sysaria.wand.profile",
                    type.value().getDescription()));
            return true;
        }
        player.sendOverlayMessage(Component.translatable("message.sysaria.wand.no_profiles"));
        return false;
    }
}
