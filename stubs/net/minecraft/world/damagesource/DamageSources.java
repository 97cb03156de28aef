// Stand-in for Minecraft's DamageSources (the game is not served here); not the game's code.
package net.minecraft.world.damagesource;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.entity.projectile.Fireball;

public class DamageSources {
    /**
     * Each call builds a new source, whereas Minecraft's DamageSources returns one shared instance
     * for fall, magic, onFire and lightningBolt.
     */
    public DamageSource m_268989_() {
        return new DamageSource("fall", null, null, false);
    }

    public DamageSource m_269425_() {
        return new DamageSource("magic", null, null, false);
    }

    public DamageSource m_269549_() {
        return new DamageSource("onFire", null, null, true);
    }

    public DamageSource m_269548_() {
        return new DamageSource("lightningBolt", null, null, false);
    }

    public DamageSource m_269333_(LivingEntity mob) {
        return new DamageSource("mob", mob, mob, false);
    }

    public DamageSource m_269075_(Player player) {
        return new DamageSource("player", player, player, false);
    }

    public DamageSource m_269453_(Fireball fireball, Entity owner) {
        return new DamageSource(owner == null ? "unattributedFireball" : "fireball", fireball, owner, true);
    }

    public DamageSource m_269104_(AbstractArrow arrow, Entity owner) {
        return new DamageSource("arrow", arrow, owner, false);
    }
}
