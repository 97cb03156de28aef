/*
 * Static helpers for spell effects: spawnParticles sends a particle burst to each player of a
 * server level, createParticleStar builds on it to place bursts along six axis rays, findTarget
 * picks the nearest living entity whose box the caster's view segment meets, and shouldHealEntity
 * defers to m_7307_ between healer and target.
 */
package net.fendator.more_amethysts.util;

import java.util.Optional;

import javax.annotation.Nullable;

import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class Utils {
    /**
     * Unit vectors along plus and minus X, Y and Z; scaling one by a distance gives an offset that
     * far along that axis.
     */
    private static final Vec3[] STAR_DIRECTIONS = {
            new Vec3(1, 0, 0), new Vec3(-1, 0, 0),
            new Vec3(0, 1, 0), new Vec3(0, -1, 0),
            new Vec3(0, 0, 1), new Vec3(0, 0, -1)
    };

    // Sends the particles to every player of a server level; does nothing on the client
    public static void spawnParticles(Level level, ParticleOptions particle, double x, double y, double z, int count,
                                      double dx, double dy, double dz, double speed, boolean force) {
        if (level instanceof ServerLevel serverLevel) {
            // One send per player of the level, each with the same position, spread, speed and
            // force.
            for (ServerPlayer player : serverLevel.m_6907_()) {
                serverLevel.m_8624_(player, particle, force, x, y, z, count, dx, dy, dz, speed);
            }
        }
    }

    // Spells spare the caster's allies
    public static boolean shouldHealEntity(LivingEntity healer, LivingEntity target) {
        return healer.m_7307_(target);
    }

    // The nearest living entity on the caster's line of sight, up to range blocks away
    @Nullable
    public static LivingEntity findTarget(LivingEntity caster, float range) {
        Vec3 start = caster.m_146892_();
        // look is the view direction scaled to range, so end lies range blocks ahead of the start
        // point.
        Vec3 look = caster.m_20154_().m_82490_(range);
        Vec3 end = start.m_82549_(look);

        LivingEntity nearest = null;
        double nearestDistance = Double.MAX_VALUE;
        for (LivingEntity entity : caster.m_9236_().m_6443_(LivingEntity.class,
                caster.m_20191_().m_82369_(look).m_82400_(1.0), e -> e != caster)) {
            // Each candidate's box is tested against the segment from start to end; an empty
            // result means the segment misses it.
            Optional<Vec3> hit = entity.m_20191_().m_82371_(start, end);
            if (hit.isPresent()) {
                // The smallest distance to a hit point wins; because the test is strict, ties keep
                // the entity found first.
                double distance = start.m_82557_(hit.get());
                if (distance < nearestDistance) {
                    nearest = entity;
                    nearestDistance = distance;
                }
            }
        }
        // null when no candidate's box meets the segment within range.
        return nearest;
    }

    // Particles on six straight rays (the axes) out from the entity, points on each ray up to radius
    public static void createParticleStar(Entity entity, Level level, ParticleOptions particle, int count, double speed,
                                          boolean force, float radius, int points) {
        Vec3 center = entity.m_20182_();
        for (Vec3 direction : STAR_DIRECTIONS) {
            for (int i = 1; i <= points; i++) {
                // Bursts are spaced evenly out to radius, none at the centre; radius 3 with points
                // 3 puts them 1, 2 and 3 blocks along each ray, 18 in all, and points of 0 or less
                // spawns nothing.
                Vec3 pos = center.m_82549_(direction.m_82490_(radius * i / points));
                spawnParticles(level, particle, pos.f_82479_, pos.f_82480_, pos.f_82481_, count, 0.0, 0.0, 0.0, speed, force);
            }
        }
    }
}
