// Stand-in for Minecraft's EntityType (the game is not served here); not the game's code.
package net.minecraft.world.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.Creeper;
import net.minecraft.world.entity.monster.Drowned;
import net.minecraft.world.entity.monster.Husk;
import net.minecraft.world.entity.monster.Skeleton;
import net.minecraft.world.entity.monster.Spider;
import net.minecraft.world.entity.monster.Stray;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.Arrow;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.MobSpawnEvent;
import net.minecraftforge.registries.ForgeRegistries;

public class EntityType<T extends Entity> {
    public static final EntityType<Husk> f_20458_ = register("husk", Builder.m_20704_(Husk::new, MobCategory.MONSTER).m_20699_(0.6F, 1.95F));
    public static final EntityType<Spider> f_20479_ = register("spider", Builder.m_20704_(Spider::new, MobCategory.MONSTER).m_20699_(1.4F, 0.9F));
    public static final EntityType<Stray> f_20481_ = register("stray", Builder.m_20704_(Stray::new, MobCategory.MONSTER).m_20699_(0.6F, 1.99F));
    public static final EntityType<Zombie> f_20501_ = register("zombie", Builder.<Zombie>m_20704_(Zombie::new, MobCategory.MONSTER).m_20699_(0.6F, 1.95F));
    public static final EntityType<Skeleton> f_20524_ = register("skeleton", Builder.m_20704_(Skeleton::new, MobCategory.MONSTER).m_20699_(0.6F, 1.99F));
    public static final EntityType<Creeper> f_20558_ = register("creeper", Builder.m_20704_(Creeper::new, MobCategory.MONSTER).m_20699_(0.6F, 1.7F));
    public static final EntityType<Drowned> f_20562_ = register("drowned", Builder.m_20704_(Drowned::new, MobCategory.MONSTER).m_20699_(0.6F, 1.95F));
    public static final EntityType<Arrow> f_20548_ = register("arrow", Builder.<Arrow>m_20704_(Arrow::new, MobCategory.MISC).m_20699_(0.5F, 0.5F));
    public static final EntityType<ItemEntity> f_20461_ = register("item", Builder.<ItemEntity>m_20704_(ItemEntity::new, MobCategory.MISC).m_20699_(0.25F, 0.25F));
    /**
     * Creating a player from this type throws here, whereas Minecraft's factory for it returns
     * null.
     */
    public static final EntityType<Player> f_20532_ = register("player", Builder.<Player>m_20704_((type, level) -> {
        throw new UnsupportedOperationException("Players are not made from their type");
    }, MobCategory.MISC).m_20699_(0.6F, 1.8F));

    private final EntityFactory<T> factory;
    private final float width;
    private final float height;

    private EntityType(Builder<T> builder) {
        this.factory = builder.factory;
        this.width = builder.width;
        this.height = builder.height;
    }

    private static <T extends Entity> EntityType<T> register(String name, Builder<T> builder) {
        EntityType<T> type = builder.m_20712_(name);
        ForgeRegistries.ENTITY_TYPES.register(new ResourceLocation(name), type);
        return type;
    }

    public T m_20615_(Level level) {
        return factory.m_20721_(this, level);
    }

    /**
     * Makes an entity at the block's centre; a mob is finalized (Forge's FinalizeSpawn event first, then its own
     * finalizeSpawn) and is added to the level unless it was discarded meanwhile.
     */
    public T m_262496_(ServerLevel level, BlockPos pos, MobSpawnType reason) {
        T entity = m_20615_(level);
        // Minecraft also gives the new entity a random yaw at this point; this stub sets only its
        // position.
        entity.m_6034_(pos.m_123341_() + 0.5, pos.m_123342_(), pos.m_123343_() + 0.5);
        if (entity instanceof Mob mob) {
            MobSpawnEvent.FinalizeSpawn event = new MobSpawnEvent.FinalizeSpawn(mob, level, reason);
            if (!MinecraftForge.EVENT_BUS.post(event)) {
                mob.m_6518_(level, level.m_6436_(pos), reason, null, null);
            }
        }
        if (!entity.m_213877_()) {
            level.m_7967_(entity);
        }
        return entity;
    }

    public float m_20680_() {
        return width;
    }

    public float m_20678_() {
        return height;
    }

    @Override
    public String toString() {
        ResourceLocation id = ForgeRegistries.ENTITY_TYPES.getKey(this);
        return id == null ? "entity_type" : id.toString();
    }

    @FunctionalInterface
    public interface EntityFactory<T extends Entity> {
        T m_20721_(EntityType<T> type, Level level);
    }

    public static class Builder<T extends Entity> {
        private final EntityFactory<T> factory;
        private float width = 0.6F;
        private float height = 1.8F;

        /**
         * The category is dropped here, whereas Minecraft's EntityType keeps it and returns it
         * from its getter.
         */
        private Builder(EntityFactory<T> factory, MobCategory category) {
            this.factory = factory;
        }

        public static <T extends Entity> Builder<T> m_20704_(EntityFactory<T> factory, MobCategory category) {
            return new Builder<>(factory, category);
        }

        public Builder<T> m_20699_(float width, float height) {
            this.width = width;
            this.height = height;
            return this;
        }

        /**
         * These four Builder methods ignore their arguments and just return the builder;
         * Minecraft's Builder records each setting on the type it builds.
         */
        public Builder<T> m_20702_(int range) {
            return this;
        }

        public Builder<T> m_20717_(int interval) {
            return this;
        }

        public Builder<T> m_20716_() {
            return this;
        }

        public Builder<T> m_20714_(Block... blocks) {
            return this;
        }

        public EntityType<T> m_20712_(String name) {
            return new EntityType<>(this);
        }
    }
}
