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
    public static final EntityType<Arrow> ARROW = register("arrow", Builder.<Arrow>of(Arrow::new, MobCategory.MISC).sized(0.5F, 0.5F));
    public static final EntityType<ItemEntity> ITEM = register("item", Builder.<ItemEntity>of(ItemEntity::new, MobCategory.MISC).sized(0.25F, 0.25F));
    public static final EntityType<Player> PLAYER = register("player", Builder.<Player>of(null, MobCategory.MISC).sized(0.6F, 1.8F));
    public static final EntityType<Pig> PIG = register("pig", Builder.<Pig>of(Pig::new, MobCategory.CREATURE).sized(0.9F, 0.9F));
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
    private final float width;
    private final float height;
    private final ResourceKey<EntityType<?>> key;

    private EntityType(EntityFactory<T> factory, float width, float height, ResourceKey<EntityType<?>> key) {
        this.factory = factory;
        this.width = width;
        this.height = height;
        this.key = key;
    }

    private static <T extends Entity> EntityType<T> register(String name, Builder<T> builder) {
        Identifier id = Identifier.withDefaultNamespace(name);
        return Registry.register(BuiltInRegistries.ENTITY_TYPE, id, builder.build(ResourceKey.create(Registries.ENTITY_TYPE, id)));
    }

    private static EntityType<Mob> mob(String name, float width, float height) {
        return register(name, Builder.<Mob>of((type, level) -> new Mob(type, level) {}, MobCategory.CREATURE).sized(width, height));
    }

    public T create(Level level, EntitySpawnReason reason) { return factory == null ? null : factory.create(this, level); }

    public float getWidth() { return width; }
    public float getHeight() { return height; }
    public Component getDescription() { return Component.translatable("entity." + key.identifier().getNamespace() + "." + key.identifier().getPath()); }

    public Holder.Reference<EntityType<?>> builtInRegistryHolder() {
        return BuiltInRegistries.ENTITY_TYPE.get(BuiltInRegistries.ENTITY_TYPE.getKey(this)).orElseThrow(() -> new IllegalStateException("Unregistered entity type " + key.identifier()));
    }

    @Override public String toString() { return key.identifier().toString(); }

    @FunctionalInterface
    public interface EntityFactory<T extends Entity> {
        T create(EntityType<T> type, Level level);
    }

    public static class Builder<T extends Entity> {
        private final EntityFactory<T> factory;
        private float width = 0.6F;
        private float height = 1.8F;

        private Builder(EntityFactory<T> factory) { this.factory = factory; }

        public static <T extends Entity> Builder<T> of(EntityFactory<T> factory, MobCategory category) { return new Builder<>(factory); }

        public Builder<T> sized(float width, float height) {
            this.width = width;
            this.height = height;
            return this;
        }

        public EntityType<T> build(ResourceKey<EntityType<?>> key) { return new EntityType<>(factory, width, height, key); }
    }
}
