// Stand-in for Minecraft's DamageSource (the game is not served here); not the game's code.
package net.minecraft.world.damagesource;

import net.minecraft.world.entity.Entity;

public class DamageSource {
    private final String msgId;
    private final Entity directEntity;
    private final Entity causingEntity;
    private final boolean fire;

    public DamageSource(String msgId, Entity directEntity, Entity causingEntity, boolean fire) {
        this.msgId = msgId;
        this.directEntity = directEntity;
        this.causingEntity = causingEntity;
        this.fire = fire;
    }

    public Entity m_7639_() {
        return causingEntity;
    }

    /** Fire damage, which fire-immune entities do not take. */
    public boolean isFire() {
        return fire;
    }
}
