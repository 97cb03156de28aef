// Stand-in for Minecraft's Arrow (the game is not served here); not the game's code.
package net.minecraft.world.entity.projectile;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

public class Arrow extends AbstractArrow {
    private final List<MobEffectInstance> effects = new ArrayList<>();

    public Arrow(EntityType<? extends Arrow> type, Level level) {
        super(type, level);
    }

    public Arrow(Level level, LivingEntity shooter) {
        super(EntityType.f_20548_, shooter, level);
    }

    /**
     * Only stores the effect, while the game's arrow also updates its synced particle color.
     */
    public void m_36870_(MobEffectInstance effect) {
        effects.add(effect);
    }

    public List<MobEffectInstance> getEffects() {
        return effects;
    }

    @Override
    protected void m_7761_(LivingEntity target) {
        effects.forEach(e -> target.m_7292_(new MobEffectInstance(e.m_19544_(), e.m_19557_(), e.m_19564_())));
    }
}
