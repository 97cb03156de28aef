// Stand-in for Minecraft's AbstractSkeleton (the game is not served here); not the game's code.
package net.minecraft.world.entity.monster;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.SpawnGroupData;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.entity.projectile.Arrow;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.phys.Vec3;

public abstract class AbstractSkeleton extends Monster implements RangedAttackMob {
    protected AbstractSkeleton(EntityType<? extends AbstractSkeleton> type, Level level) {
        super(type, level);
    }

    protected AbstractArrow m_7932_(ItemStack arrowStack, float distanceFactor) {
        // This stub ignores both arguments and gives a plain arrow; the game builds the arrow from
        // the stack and applies enchantments.
        return new Arrow(m_9236_(), this);
    }

    /** Shoots an arrow from getArrow at the target. */
    @Override
    public void m_6504_(LivingEntity target, float velocity) {
        AbstractArrow arrow = m_7932_(new ItemStack(Items.f_42412_), velocity);
        Vec3 aim = target.m_20182_().m_82520_(0, target.m_6095_().m_20678_() / 3.0, 0).m_82546_(arrow.m_20182_());
        // The game lifts the aim by a fifth of the horizontal distance and adds spread; here there
        // is neither.
        arrow.m_6686_(aim.f_82479_, aim.f_82480_, aim.f_82481_, 1.6F, 0);
        m_9236_().m_7967_(arrow);
    }

    /** Spawns holding a bow. */
    @Override
    public SpawnGroupData m_6518_(ServerLevelAccessor level, DifficultyInstance difficulty, MobSpawnType reason, SpawnGroupData spawnData, CompoundTag dataTag) {
        m_21008_(InteractionHand.MAIN_HAND, new ItemStack(Items.f_42411_));
        return super.m_6518_(level, difficulty, reason, spawnData, dataTag);
    }

    /** With a bow, shoots at a target within fifteen blocks; without one, it fights in melee. */
    @Override
    protected boolean attack(LivingEntity target) {
        if (m_21205_().m_41720_() != Items.f_42411_) {
            return super.attack(target);
        }
        if (m_20182_().m_82554_(target.m_20182_()) > 15.0) {
            return false;
        }
        m_6504_(target, 1.0F);
        return true;
    }
}
