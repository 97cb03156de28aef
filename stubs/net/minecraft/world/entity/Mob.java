// Stand-in for Minecraft's Mob (the game is not served here); not the game's code.
package net.minecraft.world.entity;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.entity.ai.Brain;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.GoalSelector;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;

public abstract class Mob extends LivingEntity {
    public final GoalSelector f_21346_ = new GoalSelector();
    private final Brain<?> brain = new Brain<>();
    private LivingEntity target;
    private int attackCooldown;

    protected Mob(EntityType<? extends Mob> type, Level level) {
        super(type, level);
    }

    public static AttributeSupplier.Builder m_21552_() {
        return LivingEntity.m_21183_().m_22268_(Attributes.f_22277_, 16.0);
    }

    @Override
    protected void m_8097_() {
    }

    /** Attacks its target once a second while it is within reach. */
    @Override
    public void m_8119_() {
        super.m_8119_();
        if (attackCooldown > 0) {
            attackCooldown--;
        }
        // The game's mobs attack through their goals and brain, not from the base tick; this stub
        // hits the target itself whenever the cooldown runs out.
        if (!m_9236_().f_46443_ && m_6084_() && target != null && target.m_6084_() && attackCooldown == 0 && attack(target)) {
            attackCooldown = 20;
        }
    }

    /** A melee mob hits a target within two blocks; ranged mobs override this. */
    protected boolean attack(LivingEntity target) {
        if (m_20182_().m_82554_(target.m_20182_()) > 2.0) {
            return false;
        }
        m_7327_(target);
        return true;
    }

    /**
     * The game also adds enchantment damage, knockback and fire aspect here; this stub deals only
     * the attack-damage attribute.
     */
    public boolean m_7327_(Entity target) {
        float damage = (float) m_21133_(Attributes.f_22281_);
        boolean hurt = target.m_6469_(m_269291_().m_269333_(this), damage);
        if (hurt) {
            m_19970_(this, target);
            m_21335_(target);
        }
        return hurt;
    }

    public Brain<?> m_6274_() {
        return brain;
    }

    public LivingEntity m_5448_() {
        return target;
    }

    public void m_6710_(LivingEntity target) {
        this.target = target;
    }

    protected boolean m_21527_() {
        return false;
    }

    public SpawnGroupData m_6518_(ServerLevelAccessor level, DifficultyInstance difficulty, MobSpawnType reason, SpawnGroupData spawnData, CompoundTag dataTag) {
        return spawnData;
    }
}
