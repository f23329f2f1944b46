// Stand-in for Minecraft's EntityType: a registered kind of entity with its factory, size and description.
package net.minecraft.world.entity;

import net.minecraft.core.*;
import net.minecraft.core.registries.*;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.*;
import net.minecraft.world.entity.animal.pig.Pig;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.arrow.Arrow;
import net.minecraft.world.level.Level;

public class EntityType<T extends Entity> {
    public static final EntityType<Arrow> ARROW = register("arrow", Arrow::new, 0.5F, 0.5F);
    public static final EntityType<ItemEntity> ITEM = register("item", ItemEntity::new, 0.25F, 0.25F);
    public static final EntityType<Player> PLAYER = register("player", null, 0.6F, 1.8F);
    public static final EntityType<Pig> PIG = register("pig", Pig::new, 0.9F, 0.9F);
    public static final EntityType<Mob> CAT = mob("cat", 0.6F, 0.7F);
    public static final EntityType<Mob> CHICKEN = mob("chicken", 0.4F, 0.7F);
    public static final EntityType<Mob> COW = mob("cow", 0.9F, 1.4F);
    public static final EntityType<Mob> DONKEY = mob("donkey", 1.4F, 1.5F);
    public static final EntityType<Mob> HORSE = mob("horse", 1.4F, 1.6F);
    public static final EntityType<Mob> LLAMA = mob("llama", 0.9F, 1.87F);
    public static final EntityType<Mob> RABBIT = mob("rabbit", 0.4F, 0.5F);
    public static final EntityType<Mob> SHEEP = mob("sheep", 0.9F, 1.3F);
    public static final EntityType<Mob> WARDEN = mob("warden", 0.9F, 2.9F);
    public static final EntityType<Mob> WOLF = mob("wolf", 0.6F, 0.85F);

    private final EntityFactory<T> factory;
    private final float width, height;

    public EntityType(EntityFactory<T> factory, float width, float height) {
        this.factory = factory;
        this.width = width;
        this.height = height;
    }

    private static <T extends Entity> EntityType<T> register(String name, EntityFactory<T> factory, float width, float height) {
        return Registry.register(BuiltInRegistries.ENTITY_TYPE, Identifier.withDefaultNamespace(name), new EntityType<>(factory, width, height));
    }

    /**
     * Builds a bare anonymous Mob rather than Minecraft's own class such as Cow or Wolf, so
     * instanceof checks for those classes never match.
     */
    private static EntityType<Mob> mob(String name, float width, float height) { return register(name, (type, level) -> new Mob(type, level) {}, width, height); }

    /**
     * Skips Minecraft's enabled-feature check; null comes only from a type without a factory, such
     * as PLAYER.
     */
    public T create(Level level, EntitySpawnReason reason) { return factory == null ? null : factory.create(this, level); }

    public float getWidth() { return width; }
    public float getHeight() { return height; }

    public Component getDescription() {
        Identifier id = BuiltInRegistries.ENTITY_TYPE.getKey(this);
        return Component.translatable("entity." + id.getNamespace() + "." + id.getPath());
    }

    public Holder.Reference<EntityType<?>> builtInRegistryHolder() { return BuiltInRegistries.ENTITY_TYPE.get(BuiltInRegistries.ENTITY_TYPE.getKey(this)).orElseThrow(); }

    @Override public String toString() { return String.valueOf(BuiltInRegistries.ENTITY_TYPE.getKey(this)); }

    public interface EntityFactory<T extends Entity> {
        T create(EntityType<T> type, Level level);
    }
}
