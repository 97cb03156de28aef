/*
 * Server-side gameplay hooks built around one infection percentage, read and written through
 * AmethystInfectionManager.get(level). On every tick the value creeps upward by a small random
 * amount and is clamped to 0..100. On every player tick the value is sent to that player for the
 * client HUD. When one of seven mob types spawns, the value is the percent chance of spawning an
 * amethyst variant in its place. Other handlers give a guide book on a player's first login and
 * cancel block placing, bucket filling and block breaking for entities under STUN.
 */
package net.fendator.more_amethysts.event;

import java.util.Random;

import net.fendator.more_amethysts.data.AmethystInfectionManager;
import net.fendator.more_amethysts.effect.ModEffects;
import net.fendator.more_amethysts.entity.ModEntities;
import net.fendator.more_amethysts.item.ModItems;
import net.fendator.more_amethysts.networking.ModMessages;
import net.fendator.more_amethysts.networking.packet.DataSyncPacket;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.living.MobSpawnEvent;
import net.minecraftforge.event.entity.player.FillBucketEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.level.BlockEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.LogicalSide;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "more_amethysts")
public class ModEvents {
    // Replaces vanilla hostiles with their amethyst variants; the chance equals the infection percentage
    @SubscribeEvent
    public static void onEntitySpawn(MobSpawnEvent event) {
        Mob entity = event.getEntity();
        ServerLevel level = event.getLevel().m_6018_();

        double infection = AmethystInfectionManager.get(level).getInfection();
        // Each of the seven blocks checks one EntityType. The "no_infected" tag records a failed
        // roll, so a mob whose spawn event fires again is not rolled a second time. On success the
        // variant spawns at the mob's block position and the original gets m_146870_. The
        // variant's type matches none of the seven checks, so it is never replaced in turn.
        if (entity.m_6095_().equals(EntityType.f_20501_) && !entity.m_19880_().contains("no_infected")) {
            // nextInt(100) yields 0 to 99, so with infection 12.5 the values 0 to 12 pass, a 13 in
            // 100 chance. Infection 0 never replaces a mob and 100 always does.
            if (new Random().nextInt(100) < infection) {
                ModEntities.AMETHYST_ZOMBIE.get().m_262496_(level, entity.m_20183_(), MobSpawnType.NATURAL);
                entity.m_146870_();
            } else entity.m_20049_("no_infected");
        }
        if (entity.m_6095_().equals(EntityType.f_20458_) && !entity.m_19880_().contains("no_infected")) {
            if (new Random().nextInt(100) < infection) {
                ModEntities.AMETHYST_HUSK.get().m_262496_(level, entity.m_20183_(), MobSpawnType.NATURAL);
                entity.m_146870_();
            } else entity.m_20049_("no_infected");
        }
        if (entity.m_6095_().equals(EntityType.f_20562_) && !entity.m_19880_().contains("no_infected")) {
            if (new Random().nextInt(100) < infection) {
                ModEntities.AMETHYST_DROWNED.get().m_262496_(level, entity.m_20183_(), MobSpawnType.NATURAL);
                entity.m_146870_();
            } else entity.m_20049_("no_infected");
        }
        if (entity.m_6095_().equals(EntityType.f_20524_) && !entity.m_19880_().contains("no_infected")) {
            if (new Random().nextInt(100) < infection) {
                ModEntities.AMETHYST_SKELETON.get().m_262496_(level, entity.m_20183_(), MobSpawnType.NATURAL);
                entity.m_146870_();
            } else entity.m_20049_("no_infected");
        }
        if (entity.m_6095_().equals(EntityType.f_20481_) && !entity.m_19880_().contains("no_infected")) {
            if (new Random().nextInt(100) < infection) {
                ModEntities.AMETHYST_STRAY.get().m_262496_(level, entity.m_20183_(), MobSpawnType.NATURAL);
                entity.m_146870_();
            } else entity.m_20049_("no_infected");
        }
        if (entity.m_6095_().equals(EntityType.f_20558_) && !entity.m_19880_().contains("no_infected")) {
            if (new Random().nextInt(100) < infection) {
                ModEntities.AMETHYST_CREEPER.get().m_262496_(level, entity.m_20183_(), MobSpawnType.NATURAL);
                entity.m_146870_();
            } else entity.m_20049_("no_infected");
        }
        if (entity.m_6095_().equals(EntityType.f_20479_) && !entity.m_19880_().contains("no_infected")) {
            if (new Random().nextInt(100) < infection) {
                ModEntities.AMETHYST_SPIDER.get().m_262496_(level, entity.m_20183_(), MobSpawnType.NATURAL);
                entity.m_146870_();
            } else entity.m_20049_("no_infected");
        }
    }
    @SubscribeEvent
    public static void levelTick(TickEvent.LevelTickEvent event) {
        // Levels with f_46443_ set are skipped. The START check below leaves one update per tick,
        // in the END phase.
        if (event.level.f_46443_) {
            return;
        }
        if (event.phase == TickEvent.Phase.START) {
            return;
        }
        // Above 2 the expected gain is 0.7 * 0.002 = 0.0014 per tick, about 0.028 a second at 20
        // ticks. At or below 2 it is 0.65 * 0.0015 = 0.000975 per tick, so climbing from 0 to 2
        // takes about 2050 ticks on average.
        if (AmethystInfectionManager.get(event.level).getInfection() > 2) {
            if (new Random().nextInt(100) < 70) {
                AmethystInfectionManager.get(event.level).addInfection(0.002);
            }
        } else if (AmethystInfectionManager.get(event.level).getInfection() <= 2) {
            if (new Random().nextInt(100) < 65) {
                AmethystInfectionManager.get(event.level).addInfection(0.0015);
            }
        }

        // Clamping after the addition keeps the value in 0..100. The spawn roll and the HUD height
        // formula 90 - round(0.9 * infection) both expect that range.
        if(AmethystInfectionManager.get(event.level).getInfection() > 100d) AmethystInfectionManager.get(event.level).setInfection(100d);
        if(AmethystInfectionManager.get(event.level).getInfection() < 0d) AmethystInfectionManager.get(event.level).setInfection(0d);
        // Levels whose dimension key equals Level.f_46429_ or Level.f_46430_ are set back to 0
        // after the growth step, so their value ends every tick at 0.
        if(event.level.m_46472_().equals(Level.f_46429_)) AmethystInfectionManager.get(event.level).setInfection(0d);
        if(event.level.m_46472_().equals(Level.f_46430_)) AmethystInfectionManager.get(event.level).setInfection(0d);
    }
    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        Player player = event.player;
        // There is no phase check, so the packet goes out in both phases of every player tick. The
        // cast to ServerPlayer relies on this server-side test.
        if (event.side == LogicalSide.SERVER) {
            ModMessages.sendToPlayer(new DataSyncPacket(
                            AmethystInfectionManager.get(player.m_9236_()).getInfection()),
                    (ServerPlayer) player);
        }
    }
    @SubscribeEvent
    public static void onPlayerJoinWorld(PlayerEvent.PlayerLoggedInEvent event) {
        Player player = event.getEntity();
        // Entity tags are saved with the player, so the "book_changed" tag limits the guide book
        // to one gift per player.
        if(!player.m_19880_().contains("book_changed")) {
            ItemStack book = new ItemStack(ModItems.GUIDE_BOOK.get());
            player.m_36356_(book);
            player.m_20049_("book_changed");
        }
    }
    @SubscribeEvent
    public void onPlaceBlock(BlockEvent.EntityPlaceEvent event){
        Entity entity = event.getEntity();

        if(entity instanceof LivingEntity){
            LivingEntity living = (LivingEntity) entity;
            // isCancelable is checked first because setCanceled throws on an event that cannot be
            // cancelled. Only a LivingEntity can carry STUN, so other placers pass through.
            if(event.isCancelable() && living.m_21023_(ModEffects.STUN.get())){
                event.setCanceled(true);
            }
        }
    }
    @SubscribeEvent
    public void onFillBucket(FillBucketEvent event){
        LivingEntity living = event.getEntity();

        // The null check covers fill events that have no entity. A stunned entity's bucket use is
        // cancelled.
        if(living != null && event.isCancelable() && living.m_21023_(ModEffects.STUN.get())){
            event.setCanceled(true);
        }
    }
    @SubscribeEvent
    public void onBreakBlock(BlockEvent.BreakEvent event) {
        Player player = event.getPlayer();
        // Cancels the break when the breaking player has STUN.
        if (event.isCancelable() && player.m_21023_(ModEffects.STUN.get())) {
            event.setCanceled(true);
        }
    }
}
