// Stand-in for Minecraft's Projectile (the game is not served here); not the game's code.
package net.minecraft.world.entity.projectile;

import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

public abstract class Projectile extends Entity {
    private UUID ownerUUID;
    private Entity cachedOwner;

    protected Projectile(EntityType<? extends Projectile> type, Level level) {
        super(type, level);
    }

    public void m_5602_(Entity owner) {
        if (owner != null) {
            this.ownerUUID = owner.m_20148_();
            this.cachedOwner = owner;
        }
    }

    public Entity m_19749_() {
        // The game looks the owner up again once the cached one is removed; this stub keeps
        // returning it.
        if (cachedOwner == null && ownerUUID != null && m_9236_() instanceof ServerLevel level) {
            cachedOwner = level.m_8791_(ownerUUID);
        }
        return cachedOwner;
    }

    public void m_6686_(double x, double y, double z, float velocity, float inaccuracy) {
        // This stub ignores inaccuracy; the game adds random spread scaled by it and turns the
        // projectile to face its motion.
        m_20256_(new Vec3(x, y, z).m_82541_().m_82490_(velocity));
    }

    public void m_37251_(Entity shooter, float xRot, float yRot, float zRot, float velocity, float inaccuracy) {
        // The game also adds the shooter's own motion, the vertical part only when the shooter is
        // off the ground; this stub ignores the shooter.
        Vec3 direction = m_20252_(xRot + zRot, yRot);
        m_6686_(direction.f_82479_, direction.f_82480_, direction.f_82481_, velocity, inaccuracy);
    }

    /** Moves by its motion; the first entity (not its owner) or solid block on the way is hit. */
    protected void moveAndHit() {
        Vec3 from = m_20182_();
        Vec3 to = from.m_82549_(m_20184_());
        HitResult hit = null;
        double nearest = Double.MAX_VALUE;
        for (Entity entity : m_9236_().m_6443_(Entity.class, m_20191_().m_82369_(m_20184_()).m_82400_(1.0),
                e -> e != this && e != m_19749_() && e.m_6087_())) {
            var point = entity.m_20191_().m_82400_(0.3).m_82371_(from, to);
            if (point.isPresent() && point.get().m_82557_(from) < nearest) {
                nearest = point.get().m_82557_(from);
                hit = new EntityHitResult(entity);
            }
        }
        BlockPos block = BlockPos.m_274561_(to.f_82479_, to.f_82480_, to.f_82481_);
        if (hit == null && !m_9236_().m_8055_(block).m_60812_(m_9236_(), block).m_83281_()) {
            hit = new BlockHitResult(to, Direction.UP, block, false);
        }
        if (hit != null) {
            m_6532_(hit);
        }
        if (!m_213877_()) {
            m_146884_(to);
        }
    }

    public void m_6532_(HitResult result) {
        if (result instanceof EntityHitResult entityHit) {
            m_5790_(entityHit);
        } else if (result instanceof BlockHitResult blockHit) {
            m_8060_(blockHit);
        }
    }

    protected void m_5790_(EntityHitResult result) {
    }

    protected void m_8060_(BlockHitResult result) {
    }

    @Override
    protected void m_8097_() {
    }

    @Override
    protected void m_7380_(CompoundTag tag) {
        if (ownerUUID != null) {
            tag.m_128362_("Owner", ownerUUID);
        }
    }

    @Override
    protected void m_7378_(CompoundTag tag) {
        if (tag.m_128403_("Owner")) {
            ownerUUID = tag.m_128342_("Owner");
            cachedOwner = null;
        }
    }
}
