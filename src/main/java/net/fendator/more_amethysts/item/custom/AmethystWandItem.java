/*
 * Implements a wand item whose behaviour is chosen by the item in the player's off hand: six shard
 * items each select a spell that spends amethyst dust from a single inventory stack. m_6883_
 * copies the off-hand item's string form into the wand stack's compound tag through
 * putAmethystTag, and m_7373_ reads it back with getAmethystTag to decide which block of spell
 * description lines to append. m_7203_ checks the off hand directly instead, scans inventory slots
 * in order for the first AMETHYST_DUST stack big enough for the spell, casts it, then removes the
 * cost and passes a number to m_36335_().m_41524_. The ice spell places its spikes through
 * spawnIceSpikes, which searches downward for a surface under each point.
 */
package net.fendator.more_amethysts.item.custom;

import java.util.List;
import java.util.Random;

import net.fendator.more_amethysts.effect.ModEffects;
import net.fendator.more_amethysts.entity.custom.projectile.BlackHole;
import net.fendator.more_amethysts.entity.custom.projectile.IceSpikes;
import net.fendator.more_amethysts.entity.custom.projectile.ModLargeFireball;
import net.fendator.more_amethysts.entity.custom.projectile.ModLightningBolt;
import net.fendator.more_amethysts.item.ModItems;
import net.fendator.more_amethysts.util.Utils;
import net.minecraft.ChatFormatting;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.phys.shapes.VoxelShape;

import org.jetbrains.annotations.Nullable;

public class AmethystWandItem extends Item {

    /**
     * Key under which the off-hand item's string is stored in the stack's compound tag;
     * putAmethystTag writes it and getAmethystTag reads it.
     */
    private static final String TAG_AMETHYST = "amethyst";

    public AmethystWandItem(Properties pProperties) {
        super(pProperties);
    }

    /**
     * Builds the tooltip in two parts: one gray or aqua line chosen by Screen.m_96638_(), then the
     * spell lines for whichever shard id is stored in the tag. Fire, ice and void append six lines
     * each, and wind, lightning and sculk five each. Spell lines appear only when the stored
     * string exactly equals one of these ids. An empty or unmatched tag, such as when the off hand
     * was empty at the last m_6883_ call, adds none.
     */
    @Override
    public void m_7373_(ItemStack pStack, @Nullable Level pLevel, List<Component> pTooltipComponents, TooltipFlag pIsAdvanced) {
        super.m_7373_(pStack, pLevel, pTooltipComponents, pIsAdvanced);
        // When m_96638_ is true the long description key is shown; otherwise the press_shift hint
        // is shown.
        if (Screen.m_96638_()) {
            pTooltipComponents.add(Component.m_237115_("description.more_amethysts.amethyst_wand").m_130940_(ChatFormatting.GRAY));
        } else {
            pTooltipComponents.add(Component.m_237115_("description.more_amethysts.press_shift").m_130940_(ChatFormatting.AQUA));
        }
        if (getAmethystTag(pStack).equals("fire_amethyst_shard")) {
            pTooltipComponents.add(Component.m_237115_("description.more_amethysts.fire_spell1").m_130940_(ChatFormatting.GOLD));
            pTooltipComponents.add(Component.m_237115_("description.more_amethysts.fire_spell2").m_130940_(ChatFormatting.GOLD));
            pTooltipComponents.add(Component.m_237115_("description.more_amethysts.fire_spell3").m_130940_(ChatFormatting.GOLD));
            pTooltipComponents.add(Component.m_237115_("description.more_amethysts.fire_spell4").m_130940_(ChatFormatting.GOLD));
            pTooltipComponents.add(Component.m_237115_("description.more_amethysts.fire_spell5").m_130940_(ChatFormatting.GOLD));
            pTooltipComponents.add(Component.m_237115_("description.more_amethysts.fire_spell6").m_130940_(ChatFormatting.GOLD));
        }
        if (getAmethystTag(pStack).equals("ice_amethyst_shard")) {
            pTooltipComponents.add(Component.m_237115_("description.more_amethysts.ice_spell1").m_130940_(ChatFormatting.AQUA));
            pTooltipComponents.add(Component.m_237115_("description.more_amethysts.ice_spell2").m_130940_(ChatFormatting.AQUA));
            pTooltipComponents.add(Component.m_237115_("description.more_amethysts.ice_spell3").m_130940_(ChatFormatting.AQUA));
            pTooltipComponents.add(Component.m_237115_("description.more_amethysts.ice_spell4").m_130940_(ChatFormatting.AQUA));
            pTooltipComponents.add(Component.m_237115_("description.more_amethysts.ice_spell5").m_130940_(ChatFormatting.AQUA));
            pTooltipComponents.add(Component.m_237115_("description.more_amethysts.ice_spell6").m_130940_(ChatFormatting.AQUA));
        }
        if (getAmethystTag(pStack).equals("wind_amethyst_shard")) {
            pTooltipComponents.add(Component.m_237115_("description.more_amethysts.wind_spell1").m_130940_(ChatFormatting.GRAY));
            pTooltipComponents.add(Component.m_237115_("description.more_amethysts.wind_spell2").m_130940_(ChatFormatting.GRAY));
            pTooltipComponents.add(Component.m_237115_("description.more_amethysts.wind_spell3").m_130940_(ChatFormatting.GRAY));
            pTooltipComponents.add(Component.m_237115_("description.more_amethysts.wind_spell4").m_130940_(ChatFormatting.GRAY));
            pTooltipComponents.add(Component.m_237115_("description.more_amethysts.wind_spell5").m_130940_(ChatFormatting.GRAY));
        }
        if (getAmethystTag(pStack).equals("lightning_amethyst_shard")) {
            pTooltipComponents.add(Component.m_237115_("description.more_amethysts.lightning_spell1").m_130940_(ChatFormatting.BLUE));
            pTooltipComponents.add(Component.m_237115_("description.more_amethysts.lightning_spell2").m_130940_(ChatFormatting.BLUE));
            pTooltipComponents.add(Component.m_237115_("description.more_amethysts.lightning_spell3").m_130940_(ChatFormatting.BLUE));
            pTooltipComponents.add(Component.m_237115_("description.more_amethysts.lightning_spell4").m_130940_(ChatFormatting.BLUE));
            pTooltipComponents.add(Component.m_237115_("description.more_amethysts.lightning_spell5").m_130940_(ChatFormatting.BLUE));
        }
        if (getAmethystTag(pStack).equals("void_amethyst_shard")) {
            pTooltipComponents.add(Component.m_237115_("description.more_amethysts.void_spell1").m_130940_(ChatFormatting.DARK_PURPLE));
            pTooltipComponents.add(Component.m_237115_("description.more_amethysts.void_spell2").m_130940_(ChatFormatting.DARK_PURPLE));
            pTooltipComponents.add(Component.m_237115_("description.more_amethysts.void_spell3").m_130940_(ChatFormatting.DARK_PURPLE));
            pTooltipComponents.add(Component.m_237115_("description.more_amethysts.void_spell4").m_130940_(ChatFormatting.DARK_PURPLE));
            pTooltipComponents.add(Component.m_237115_("description.more_amethysts.void_spell5").m_130940_(ChatFormatting.DARK_PURPLE));
            pTooltipComponents.add(Component.m_237115_("description.more_amethysts.void_spell6").m_130940_(ChatFormatting.DARK_PURPLE));
        }
        if (getAmethystTag(pStack).equals("sculk_amethyst_shard")) {
            pTooltipComponents.add(Component.m_237115_("description.more_amethysts.sculk_spell1").m_130940_(ChatFormatting.DARK_AQUA));
            pTooltipComponents.add(Component.m_237115_("description.more_amethysts.sculk_spell2").m_130940_(ChatFormatting.DARK_AQUA));
            pTooltipComponents.add(Component.m_237115_("description.more_amethysts.sculk_spell3").m_130940_(ChatFormatting.DARK_AQUA));
            pTooltipComponents.add(Component.m_237115_("description.more_amethysts.sculk_spell4").m_130940_(ChatFormatting.DARK_AQUA));
            pTooltipComponents.add(Component.m_237115_("description.more_amethysts.sculk_spell5").m_130940_(ChatFormatting.DARK_AQUA));
        }
    }

    /**
     * Runs at most one spell per shard check, with the off-hand item read fresh each time and not
     * taken from the stored tag. Whatever happens, the result of super.m_7203_ is returned. Each
     * branch has the same shape: find a qualifying dust slot, test a spell-specific condition,
     * act, then pay. A failed condition shows a red action-bar message, and nothing is spent.
     */
    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level pLevel, Player pPlayer, InteractionHand pUsedHand) {
        if (pPlayer.m_21120_(InteractionHand.OFF_HAND).m_41720_().equals(ModItems.FIRE_AMETHYST_SHARD.get())) {
            // Slots are visited from index 0 upward, and only the first qualifying stack is used.
            // Dust split across stacks is never combined: two stacks of 3 fail the 5-dust
            // lightning cost even though together they hold 6.
            for (int i = 0; i < pPlayer.m_150109_().m_6643_(); i++) {
                ItemStack dust = pPlayer.m_150109_().m_8020_(i);
                // Java precedence reads this as (is dust && count >= 1) || m_7500_(). When
                // m_7500_() is true, the very first slot qualifies whatever it holds, and the
                // later m_41774_ call is skipped.
                if (dust.m_41720_().equals(ModItems.AMETHYST_DUST.get()) && dust.m_41613_() >= 1 || pPlayer.m_7500_()) {
                    ModLargeFireball fireball = new ModLargeFireball(pLevel, pPlayer, 0.0D, 0.0D, 0.0D, 1.85F);
                    fireball.m_6034_(pPlayer.m_20185_(), pPlayer.m_146892_().f_82480_, pPlayer.m_20189_());
                    fireball.m_20334_(0.0D, 0.0D, 0.0D);
                    // The fireball is created with zero power and zero motion, so its travel comes
                    // only from this call, which uses the player's two rotation angles and a speed
                    // factor of 1.05.
                    fireball.m_37251_(pPlayer, pPlayer.m_146909_(), pPlayer.m_146908_(), 0.0F, 1.05F, 1.0F);
                    pLevel.m_7967_(fireball);
                    // The normal path removes 1 dust and passes 400. The m_7500_ path passes only
                    // 42 and spends nothing. Every branch breaks so that at most one slot is used.
                    if (!pPlayer.m_7500_()) {
                        dust.m_41774_(1);
                        pPlayer.m_36335_().m_41524_(this, 400);
                        break;
                    } else {
                        pPlayer.m_36335_().m_41524_(this, 42);
                        break;
                    }
                } else if (i == pPlayer.m_150109_().m_6643_() - 1) {
                    pPlayer.m_5661_(Component.m_237115_("message.more_amethysts.not_enough_dust").m_130940_(ChatFormatting.RED), true);
                    break;
                }
            }
        }
        if (pPlayer.m_21120_(InteractionHand.OFF_HAND).m_41720_().equals(ModItems.ICE_AMETHYST_SHARD.get())) {
            for (int i = 0; i < pPlayer.m_150109_().m_6643_(); i++) {
                ItemStack dust = pPlayer.m_150109_().m_8020_(i);
                if (dust.m_41720_().equals(ModItems.AMETHYST_DUST.get()) && dust.m_41613_() >= 2 || pPlayer.m_7500_()) {
                    BlockPos below = pPlayer.m_20183_().m_7495_();
                    BlockState belowState = pLevel.m_8055_(below);
                    // The ice spell needs the block under the player's position to pass m_60783_
                    // for its upward face. Otherwise the ground message is shown and the loop
                    // stops, without charging dust.
                    if (belowState.m_60783_(pLevel, below, Direction.UP)) {
                        Vec3 looking = pPlayer.m_20154_();
                        double headY = pPlayer.m_20186_() + 1;
                        // Lower search bound for spawnIceSpikes: three below the value
                        // Mth.m_14107_ returns for the player's m_20186_(). The search itself
                        // starts from headY, one above m_20186_().
                        int standingOnY = Mth.m_14107_(pPlayer.m_20186_()) - 3;
                        // Three rays: the look vector itself and copies turned by +0.2 and -0.2
                        // through m_82524_, giving a fan of spikes.
                        Vec3[] directions = {looking, looking.m_82524_(0.2F), looking.m_82524_(-0.2F)};
                        for (Vec3 vector : directions) {
                            float angle = (float) Mth.m_14136_(vector.f_82481_, vector.f_82479_);
                            for (int j = 0; j < 5; j++) {
                                // Five spikes per ray at distances 1.75, 3.5, 5.25, 7.0 and 8.75.
                                // With three rays that is 15 spawnIceSpikes calls per cast, and
                                // the charge happens once after all of them, even if some find no
                                // surface.
                                double offset = 1.75D * (j + 1);
                                this.spawnIceSpikes(pPlayer.m_20185_() + Mth.m_14089_(angle) * offset, headY, pPlayer.m_20189_() + Mth.m_14031_(angle) * offset, standingOnY, pLevel, pPlayer);
                            }
                        }
                        if (!pPlayer.m_7500_()) {
                            dust.m_41774_(2);
                            pPlayer.m_36335_().m_41524_(this, 700);
                            break;
                        } else {
                            pPlayer.m_36335_().m_41524_(this, 42);
                            break;
                        }
                    } else {
                        pPlayer.m_5661_(Component.m_237115_("message.more_amethysts.ground").m_130940_(ChatFormatting.RED), true);
                        break;
                    }
                } else if (i == pPlayer.m_150109_().m_6643_() - 1) {
                    pPlayer.m_5661_(Component.m_237115_("message.more_amethysts.not_enough_dust").m_130940_(ChatFormatting.RED), true);
                    break;
                }
            }
        }
        if (pPlayer.m_21120_(InteractionHand.OFF_HAND).m_41720_().equals(ModItems.WIND_AMETHYST_SHARD.get())) {
            for (int i = 0; i < pPlayer.m_150109_().m_6643_(); i++) {
                ItemStack dust = pPlayer.m_150109_().m_8020_(i);
                if (dust.m_41720_().equals(ModItems.AMETHYST_DUST.get()) && dust.m_41613_() >= 3 || pPlayer.m_7500_()) {
                    // Wind applies BARRIER to the caster with duration 300, amplifier 0 and all
                    // three flags false. It costs 3 dust and passes 1100.
                    pPlayer.m_7292_(new MobEffectInstance(ModEffects.BARRIER.get(), 300, 0, false, false, false));
                    if (!pPlayer.m_7500_()) {
                        dust.m_41774_(3);
                        pPlayer.m_36335_().m_41524_(this, 1100);
                        break;
                    } else {
                        pPlayer.m_36335_().m_41524_(this, 42);
                        break;
                    }
                } else if (i == pPlayer.m_150109_().m_6643_() - 1) {
                    pPlayer.m_5661_(Component.m_237115_("message.more_amethysts.not_enough_dust").m_130940_(ChatFormatting.RED), true);
                    break;
                }
            }
        }
        if (pPlayer.m_21120_(InteractionHand.OFF_HAND).m_41720_().equals(ModItems.LIGHTNING_AMETHYST_SHARD.get())) {
            // The target is searched once, within 25, before the dust scan. So the no-target
            // message appears only after a slot with at least 5 dust qualifies. Without dust, the
            // not-enough message wins.
            LivingEntity target = Utils.findTarget(pPlayer, 25.0f);
            for (int i = 0; i < pPlayer.m_150109_().m_6643_(); i++) {
                ItemStack dust = pPlayer.m_150109_().m_8020_(i);
                if (dust.m_41720_().equals(ModItems.AMETHYST_DUST.get()) && dust.m_41613_() >= 5 || pPlayer.m_7500_()) {
                    // A null target ends the scan without spending dust. Otherwise the bolt spawns
                    // at the target's coordinates, and the cast costs 5 dust and passes 540.
                    if (target != null) {
                        ModLightningBolt lightningBolt = new ModLightningBolt(pLevel, pPlayer);
                        lightningBolt.m_6034_(target.m_20185_(), target.m_20186_(), target.m_20189_());
                        pLevel.m_7967_(lightningBolt);
                        if (!pPlayer.m_7500_()) {
                            dust.m_41774_(5);
                            pPlayer.m_36335_().m_41524_(this, 540);
                            break;
                        } else {
                            pPlayer.m_36335_().m_41524_(this, 42);
                            break;
                        }
                    } else {
                        pPlayer.m_5661_(Component.m_237115_("message.more_amethysts.no_target").m_130940_(ChatFormatting.RED), true);
                        break;
                    }
                } else if (i == pPlayer.m_150109_().m_6643_() - 1) {
                    pPlayer.m_5661_(Component.m_237115_("message.more_amethysts.not_enough_dust").m_130940_(ChatFormatting.RED), true);
                    break;
                }
            }
        }
        if (pPlayer.m_21120_(InteractionHand.OFF_HAND).m_41720_().equals(ModItems.VOID_AMETHYST_SHARD.get())) {
            // Same flow as lightning but with a search range of 20 and a pass value of 800.
            LivingEntity target = Utils.findTarget(pPlayer, 20.0f);
            for (int i = 0; i < pPlayer.m_150109_().m_6643_(); i++) {
                ItemStack dust = pPlayer.m_150109_().m_8020_(i);
                if (dust.m_41720_().equals(ModItems.AMETHYST_DUST.get()) && dust.m_41613_() >= 5 || pPlayer.m_7500_()) {
                    if (target != null) {
                        BlackHole blackHole = new BlackHole(pLevel, pPlayer);
                        // The black hole is placed 3.75 above the target's position, not at it.
                        blackHole.m_6034_(target.m_20185_(), target.m_20186_() + 3.75D, target.m_20189_());
                        pLevel.m_7967_(blackHole);
                        if (!pPlayer.m_7500_()) {
                            dust.m_41774_(5);
                            pPlayer.m_36335_().m_41524_(this, 800);
                            break;
                        } else {
                            pPlayer.m_36335_().m_41524_(this, 42);
                            break;
                        }
                    } else {
                        pPlayer.m_5661_(Component.m_237115_("message.more_amethysts.no_target").m_130940_(ChatFormatting.RED), true);
                        break;
                    }
                } else if (i == pPlayer.m_150109_().m_6643_() - 1) {
                    pPlayer.m_5661_(Component.m_237115_("message.more_amethysts.not_enough_dust").m_130940_(ChatFormatting.RED), true);
                    break;
                }
            }
        }
        if (pPlayer.m_21120_(InteractionHand.OFF_HAND).m_41720_().equals(ModItems.SCULK_AMETHYST_SHARD.get())) {
            for (int i = 0; i < pPlayer.m_150109_().m_6643_(); i++) {
                ItemStack dust = pPlayer.m_150109_().m_8020_(i);
                if (dust.m_41720_().equals(ModItems.AMETHYST_DUST.get()) && dust.m_41613_() >= 3 || pPlayer.m_7500_()) {
                    // Gate: at least one Mob within the player's box grown by 4 on every axis must
                    // fail Utils.shouldHealEntity. If none does, the no-target-in-range message is
                    // sent, and the dust is kept.
                    if (pLevel.m_45976_(Mob.class, pPlayer.m_20191_().m_82377_(4.0D, 4.0D, 4.0D)).stream().anyMatch(mob -> !Utils.shouldHealEntity(pPlayer, mob))) {
                        // The affected set uses the same box but every LivingEntity, not only Mob,
                        // excluding the player and any entity for which m_6087_ is false, m_5833_
                        // is true or shouldHealEntity is true.
                        pLevel.m_6443_(LivingEntity.class, pPlayer.m_20191_().m_82377_(4.0D, 4.0D, 4.0D),
                                        livingEntity -> livingEntity != pPlayer && livingEntity.m_6087_() && !livingEntity.m_5833_() && !Utils.shouldHealEntity(pPlayer, livingEntity))
                                .forEach(targetEntity -> {
                                    // Rounding the distance up sets the particle count to ten per
                                    // started block. For example, a distance of 3.2 rounds up to
                                    // 4, which gives 40 particles spaced 3.2 / 40 = 0.08 apart,
                                    // the last at progress 3.12.
                                    int distance = (int) Math.ceil(pPlayer.m_20182_().m_82554_(targetEntity.m_20182_()));
                                    // Both ends are raised by 1 so the trail runs above the feet
                                    // of caster and target.
                                    Vec3 start = pPlayer.m_20182_().m_82520_(0D, 1D, 0D);
                                    Vec3 end = targetEntity.m_20182_().m_82520_(0D, 1D, 0D);
                                    Vec3 delta = end.m_82546_(start);
                                    Vec3 dir = delta.m_82541_();
                                    // Particles are emitted only when pLevel.f_46443_ is false,
                                    // but the effect below is applied either way.
                                    if (!pLevel.f_46443_) {
                                        for (int ip = 0; ip < distance * 10; ip++) {
                                            double progress = ip * delta.m_82553_() / (distance * 10);
                                            Utils.spawnParticles(pLevel, ParticleTypes.f_235898_, start.f_82479_ + dir.f_82479_ * progress, start.f_82480_ + dir.f_82480_ * progress,
                                                    start.f_82481_ + dir.f_82481_ * progress, 1, 0D, 0D, 0D, 0.01D, false);
                                        }
                                    }
                                    // Every entity in the filtered set gets CLOUDING_MIND for 300
                                    // with amplifier 0. The dust cost of 3 and the value 900 are
                                    // charged once per cast, not once per entity.
                                    targetEntity.m_7292_(new MobEffectInstance(ModEffects.CLOUDING_MIND.get(), 300, 0, false, false, false));
                        });
                        if (!pPlayer.m_7500_()) {
                            dust.m_41774_(3);
                            pPlayer.m_36335_().m_41524_(this, 900);
                            break;
                        } else {
                            pPlayer.m_36335_().m_41524_(this, 42);
                            break;
                        }
                    } else {
                        pPlayer.m_5661_(Component.m_237115_("message.more_amethysts.no_target_in_range").m_130940_(ChatFormatting.RED), true);
                        break;
                    }
                } else if (i == pPlayer.m_150109_().m_6643_() - 1) {
                    pPlayer.m_5661_(Component.m_237115_("message.more_amethysts.not_enough_dust").m_130940_(ChatFormatting.RED), true);
                    break;
                }
            }
        }
        return super.m_7203_(pLevel, pPlayer, pUsedHand);
    }

    /**
     * Walks down from the block containing (x, y, z) until the block below passes m_60783_ for its
     * upward face, then spawns one randomly jittered ice spike there and plays a sound. It returns
     * whether a surface was found.
     */
    private boolean spawnIceSpikes(double x, double y, double z, int lowestYCheck, Level pLevel, Player pPlayer) {
        BlockPos blockPos = BlockPos.m_274561_(x, y, z);
        boolean found = false;
        double heightOffset = 0.0D;
        // Do-while, so the start block is always tested once, even if it is already below
        // lowestYCheck. For example, a start height of 65 with a bound of 61 tests 65, 64, 63, 62
        // and 61, then stops at 60.
        do {
            BlockPos below = blockPos.m_7495_();
            BlockState belowState = pLevel.m_8055_(below);
            if (belowState.m_60783_(pLevel, below, Direction.UP)) {
                // When the block at the spike position is not empty by m_46859_, its collision
                // shape's top on Y lifts the spike to sit on it. An empty shape leaves the offset
                // at 0.
                if (!pLevel.m_46859_(blockPos)) {
                    BlockState state = pLevel.m_8055_(blockPos);
                    VoxelShape shape = state.m_60812_(pLevel, blockPos);
                    if (!shape.m_83281_()) {
                        heightOffset = shape.m_83297_(Direction.Axis.Y);
                    }
                }
                // On success blockPos stays at the position that passed. The break keeps the
                // decrement below from moving it.
                found = true;
                break;
            }
            blockPos = blockPos.m_7495_();
        } while (blockPos.m_123342_() >= lowestYCheck);
        if (found) {
            IceSpikes iceSpikes = new IceSpikes(pLevel, pPlayer);
            // The jitter is up to 0.2 on X and Z. The spike's tilt comes from m_146926_ with a
            // value from -25 to 25, and its scale is picked from 0.75 to 1.1. Each value comes
            // from a fresh Random.
            iceSpikes.m_6034_(x + new Random().nextDouble(-0.2D, 0.2D), blockPos.m_123342_() + heightOffset, z + new Random().nextDouble(-0.2D, 0.2D));
            iceSpikes.m_146926_(new Random().nextFloat(-25.0F, 25.0F));
            iceSpikes.setScale(new Random().nextFloat(0.75F, 1.1F));
            pLevel.m_7967_(iceSpikes);
            // The sound plays at the player's position once per spike placed, so one ice cast can
            // play it up to 15 times.
            pLevel.m_6263_(null, pPlayer.m_20185_(), pPlayer.m_20186_(), pPlayer.m_20189_(), SoundEvents.f_11986_, SoundSource.NEUTRAL, 1.5F, 1.0F);
            return true;
        }
        return false;
    }

    /**
     * <b> Playing with the TAGs </b>
     * @param stack Current item<br>
     * @param level The dimension<br>
     */
    @Override
    public void m_6883_(ItemStack stack, Level level, Entity entity, int slotId, boolean isSelected) {
        super.m_6883_(stack, level, entity, slotId, isSelected);

        // Keeps the stored tag in step with the off hand. A non-empty off hand stores its item's
        // toString(), and an empty one stores "". This is why the tooltip matches ids as plain
        // strings.
        if (!((Player) entity).m_21120_(InteractionHand.OFF_HAND).m_41619_()) {
            putAmethystTag(stack, ((Player) entity).m_21120_(InteractionHand.OFF_HAND).m_41720_().toString());
        } else {
            putAmethystTag(stack, "");
        }
    }

    /**
     * m_41784_ supplies the compound that is written. Each call replaces the previous value under
     * TAG_AMETHYST.
     */
    public static void putAmethystTag(ItemStack pStack, String name) {
        CompoundTag compoundTag = pStack.m_41784_();
        compoundTag.m_128359_(TAG_AMETHYST, name);
    }

    public static String getAmethystTag(ItemStack pStack) {
        CompoundTag compoundTag = pStack.m_41783_();
        // A stack whose m_41783_ returns null reads as "", which matches no spell branch in the
        // tooltip.
        return compoundTag != null ? compoundTag.m_128461_(TAG_AMETHYST) : "";
    }

}
