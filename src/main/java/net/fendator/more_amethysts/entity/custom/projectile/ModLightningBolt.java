/*
 * A LightningBolt of the mod's own entity type, with a second constructor that builds the bolt for
 * a casting entity.
 */
package net.fendator.more_amethysts.entity.custom.projectile;

import net.fendator.more_amethysts.entity.ModEntities;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LightningBolt;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

public class ModLightningBolt extends LightningBolt {
    public ModLightningBolt(EntityType<? extends LightningBolt> pEntityType, Level pLevel) {
        super(pEntityType, pLevel);
    }

    public ModLightningBolt(Level pLevel, LivingEntity owner) {
        super(ModEntities.LIGHTNING_BOLT.get(), pLevel);
        // The strike is credited to the player who cast it
        if (owner instanceof ServerPlayer serverPlayer) {
            // Any owner that is not a ServerPlayer, null included, leaves the bolt with no player
            // credited.
            this.m_20879_(serverPlayer);
        }
    }
}
