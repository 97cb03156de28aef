/*
 * Implements a stun that acts on both mobs and the local player. For a Mob bearer, the same reset
 * runs in m_6385_ and again on every tick: null is passed to m_6710_, m_21335_ and m_6703_, every
 * goal runs through m_8041_, and one memory is erased. A nested client-only subscriber cancels
 * interaction key presses and zeroes movement input while the player has STUN, which ties this
 * class to the registry object in ModEffects. Server-side, one particle is placed above the bearer
 * every fifth tick.
 */
package net.fendator.more_amethysts.effect.custom;

import net.fendator.more_amethysts.effect.ModEffects;
import net.fendator.more_amethysts.util.Utils;
import net.minecraft.client.Minecraft;
import net.minecraft.client.player.Input;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.AttributeMap;
import net.minecraft.world.entity.ai.goal.WrappedGoal;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.InputEvent;
import net.minecraftforge.client.event.MovementInputUpdateEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

public class StunEffect extends MobEffect {
    public StunEffect(MobEffectCategory pCategory, int pColor) {
        super(pCategory, pColor);
    }

    /**
     * The superclass call comes first, so the modifiers declared in ModEffects are handled before
     * the mob reset.
     */
    @Override
    public void m_6385_(LivingEntity livingEntity, AttributeMap pAttributeMap, int pAmplifier) {
        super.m_6385_(livingEntity, pAttributeMap, pAmplifier);
        if(livingEntity instanceof Mob mob) {
            mob.m_6710_(null);
            mob.m_21335_(null);
            mob.m_6703_(null);
            mob.f_21346_.m_148105_().forEach(WrappedGoal::m_8041_);
            mob.m_6274_().m_21936_(MemoryModuleType.f_26372_);
        }
    }

    @Override
    public void m_6742_(LivingEntity livingEntity, int pAmplifier) {
        if(livingEntity instanceof Mob mob) {
            mob.m_6710_(null);
            mob.m_21335_(null);
            mob.m_6703_(null);
            mob.f_21346_.m_148105_().forEach(WrappedGoal::m_8041_);
            mob.m_6274_().m_21936_(MemoryModuleType.f_26372_);
        }
        // Fires on ticks that are multiples of 5 while f_46443_ is false; one particle with zero
        // spread and speed sits 0.75 above the m_146892_ height.
        if(livingEntity.f_19797_ % 5 == 0 && !livingEntity.m_9236_().f_46443_){
            Utils.spawnParticles(livingEntity.m_9236_(), ParticleTypes.f_123810_, livingEntity.m_20182_().f_82479_, livingEntity.m_146892_().f_82480_ + 0.75, livingEntity.m_20182_().f_82481_, 1, 0, 0, 0, 0, false);
        }
    }

    @Override
    public boolean m_6584_(int pDuration, int pAmplifier) {
        // Returns true for every duration, since any int modulo 1 is 0.
        return pDuration % 1 == 0;
    }

    /**
     * With Dist.CLIENT, Forge registers this subscriber only on the client, which keeps its use of
     * the Minecraft client class off dedicated servers.
     */
    @Mod.EventBusSubscriber(modid = "more_amethysts", value = Dist.CLIENT)
    public static class ClientEvents {

        @SubscribeEvent
        public static void onMouseInput(InputEvent.InteractionKeyMappingTriggered event) {
            // Check if player exists and has the stun effect
            Player player = Minecraft.m_91087_().f_91074_;
            // f_91074_ can be null, so it is checked before m_21023_ is asked about STUN, and the
            // key press passes through untouched in either case.
            if (player == null || !player.m_21023_(ModEffects.STUN.get())) return;

            // Turns off the hand swing as well as cancelling the event, so a blocked press does
            // not still animate the arm.
            event.setSwingHand(false);
            event.setCanceled(true);
        }

        @SubscribeEvent
        public static void onMovementInput(MovementInputUpdateEvent event) {
            Player player = event.getEntity();
            if (player.m_21023_(ModEffects.STUN.get())) {
                // Each time the event fires while STUN is active, two float fields of the supplied
                // input are set to 0 and two boolean fields to false.
                Input input = event.getInput();
                input.f_108567_ = 0.0f;
                input.f_108566_ = 0.0f;
                input.f_108573_ = false;
                input.f_108572_ = false;
            }
        }
    }

}
