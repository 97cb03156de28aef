// Stand-in for Minecraft's Level (the game is not served here); not the game's code.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Predicate;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Registry;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.scores.Scoreboard;

/**
 * A flat world: stone below y = 0 and air above, unless a block was set. It holds the entities and block
 * entities, ticks them, and records the sounds, particles and explosions sent from it.
 */
public abstract class Level implements BlockGetter {
    private static final ResourceKey<Registry<Level>> DIMENSION = ResourceKey.m_135788_(new ResourceLocation("dimension"));
    public static final ResourceKey<Level> f_46428_ = ResourceKey.m_135785_(DIMENSION, new ResourceLocation("overworld"));
    public static final ResourceKey<Level> f_46429_ = ResourceKey.m_135785_(DIMENSION, new ResourceLocation("the_nether"));
    public static final ResourceKey<Level> f_46430_ = ResourceKey.m_135785_(DIMENSION, new ResourceLocation("the_end"));

    public final boolean f_46443_;
    private final ResourceKey<Level> dimension;
    private final RecipeManager recipeManager;
    private final DamageSources damageSources = new DamageSources();
    private final Scoreboard scoreboard = new Scoreboard();
    protected final Map<BlockPos, BlockState> blocks = new ConcurrentHashMap<>();
    protected final Map<BlockPos, BlockEntity> blockEntities = new ConcurrentHashMap<>();
    private final List<Entity> entities = new CopyOnWriteArrayList<>();
    public final List<Sound> sounds = new CopyOnWriteArrayList<>();
    public final List<Explosion> explosions = new CopyOnWriteArrayList<>();
    public final List<Particles> particles = new CopyOnWriteArrayList<>();
    private long gameTime;

    public record Sound(SoundEvent sound, double x, double y, double z) {
    }

    public record Particles(ParticleOptions options, double x, double y, double z, int count, Player player) {
    }

    protected Level(ResourceKey<Level> dimension, boolean clientSide, RecipeManager recipeManager) {
        this.dimension = dimension;
        this.f_46443_ = clientSide;
        this.recipeManager = recipeManager;
    }

    public ResourceKey<Level> m_46472_() {
        return dimension;
    }

    public boolean m_5776_() {
        return f_46443_;
    }

    /** getServer: none on the client. */
    public MinecraftServer m_7654_() {
        return null;
    }

    public RecipeManager m_7465_() {
        return recipeManager;
    }

    public DamageSources m_269111_() {
        return damageSources;
    }

    public Scoreboard m_6188_() {
        return scoreboard;
    }

    /**
     * The position is ignored and a fixed default instance is returned here, unlike the game,
     * where local difficulty depends on the world's difficulty, the time and the chunk at the
     * position.
     */
    public DifficultyInstance m_6436_(BlockPos pos) {
        return new DifficultyInstance();
    }

    @Override
    public BlockState m_8055_(BlockPos pos) {
        BlockState state = blocks.get(pos);
        if (state != null) {
            return state;
        }
        return (pos.m_123342_() < 0 ? Blocks.f_50069_ : Blocks.f_50016_).m_49966_();
    }

    public boolean m_46859_(BlockPos pos) {
        return m_8055_(pos).m_60795_();
    }

    /** Puts the state; a changed block is told it was removed, and a block with an entity gets a new one. */
    public boolean m_7731_(BlockPos pos, BlockState state, int flags) {
        BlockState old = m_8055_(pos);
        blocks.put(pos, state);
        if (old.m_60734_() != state.m_60734_()) {
            old.m_60734_().m_6810_(old, this, pos, state, false);
            if (state.m_60734_() instanceof EntityBlock entityBlock) {
                BlockEntity blockEntity = entityBlock.m_142194_(pos, state);
                if (blockEntity != null) {
                    blockEntity.m_142339_(this);
                    blockEntities.put(pos, blockEntity);
                    blockEntity.onLoad();
                }
            }
        }
        return true;
    }

    public boolean m_46597_(BlockPos pos, BlockState state) {
        return m_7731_(pos, state, 3);
    }

    @Override
    public BlockEntity m_7702_(BlockPos pos) {
        return blockEntities.get(pos);
    }

    public void m_46747_(BlockPos pos) {
        BlockEntity removed = blockEntities.remove(pos);
        if (removed != null) {
            removed.m_7651_();
        }
    }

    /**
     * This always returns true here, while the game can refuse an entity and return false, such as
     * one whose UUID is already in the level.
     */
    public boolean m_7967_(Entity entity) {
        if (!entities.contains(entity)) {
            entities.add(entity);
        }
        return true;
    }

    public List<Entity> getAllEntities() {
        return entities;
    }

    public <T extends Entity> List<T> m_6443_(Class<T> type, AABB box, Predicate<? super T> predicate) {
        List<T> found = new ArrayList<>();
        for (Entity entity : entities) {
            if (type.isInstance(entity) && !entity.m_213877_() && entity.m_20191_().m_82381_(box) && predicate.test(type.cast(entity))) {
                found.add(type.cast(entity));
            }
        }
        return found;
    }

    public <T extends Entity> List<T> m_45976_(Class<T> type, AABB box) {
        return m_6443_(type, box, e -> true);
    }

    public abstract List<? extends Player> m_6907_();

    /**
     * Only the event and position are recorded and nothing is played or sent; the excluded player,
     * source, volume and pitch are dropped, unlike the game.
     */
    public void m_6263_(Player except, double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch) {
        sounds.add(new Sound(sound, x, y, z));
    }

    /**
     * The explosion is only recorded and never run, so no blocks break and no entities are hurt or
     * pushed, unlike the game.
     */
    public Explosion m_255391_(Entity source, double x, double y, double z, float radius, boolean fire, ExplosionInteraction interaction) {
        Explosion explosion = new Explosion(source, x, y, z, radius, fire, interaction);
        explosions.add(explosion);
        return explosion;
    }

    /** One tick of the level's block entities and entities. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void tickContents() {
        gameTime++;
        blockEntities.forEach((pos, blockEntity) -> {
            BlockState state = m_8055_(pos);
            if (state.m_60734_() instanceof EntityBlock block) {
                BlockEntityTicker ticker = block.m_142354_(this, state, blockEntity.m_58903_());
                if (ticker != null) {
                    ticker.m_155252_(this, pos, state, blockEntity);
                }
            }
        });
        for (Entity entity : entities) {
            if (!entity.m_213877_()) {
                entity.f_19797_++;
                entity.m_8119_();
            }
        }
        entities.removeIf(Entity::m_213877_);
    }

    public enum ExplosionInteraction {
        NONE, BLOCK, MOB, TNT
    }
}
