// Stand-in for Minecraft's LightningBolt (the game is not served here); not the game's code.
package net.minecraft.world.entity;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.Level;

/** Strikes where it stands on its first tick: living entities within three blocks take 5 and burn; then it is gone. */
public class LightningBolt extends Entity {
    private ServerPlayer cause;

    public LightningBolt(EntityType<? extends LightningBolt> type, Level level) {
        super(type, level);
    }

    public void m_20879_(ServerPlayer cause) {
        this.cause = cause;
    }

    public ServerPlayer m_20870_() {
        return cause;
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        if (f_19797_ == 1 && !m_9236_().f_46443_) {
            m_9236_().m_6443_(LivingEntity.class, m_20191_().m_82400_(3.0), LivingEntity::m_6084_).forEach(e -> {
                e.m_20254_(8);
                e.m_6469_(m_269291_().m_269548_(), 5.0F);
            });
        }
        if (f_19797_ >= 2) {
            m_146870_();
        }
    }

    @Override
    protected void m_8097_() {
    }

    @Override
    protected void m_7378_(CompoundTag tag) {
    }

    @Override
    protected void m_7380_(CompoundTag tag) {
    }
}
