/*
 * Sword whose behaviour comes from two string tags on each stack rather than from fields. The
 * "name" tag picks the translation key shown as the item name, the durability tier and the
 * main-hand damage and speed modifiers. The "amethyst" tag picks the tooltip lines, a damage or
 * speed adjustment and an on-hit effect. The static put methods write these tags and the get
 * methods read them back. Every behaviour method re-reads the tags on each call, so a changed tag
 * takes effect on the next tooltip, hit or attribute query. A name matching none of the six sword
 * ids leaves durability to the base class but yields no main-hand attribute modifiers.
 */
package net.fendator.more_amethysts.item.custom;

import com.google.common.collect.ImmutableMultimap;
import com.google.common.collect.Multimap;

import java.util.List;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

import net.fendator.more_amethysts.effect.ModEffects;
import net.fendator.more_amethysts.particle.ModParticles;
import net.fendator.more_amethysts.util.Utils;
import net.minecraft.ChatFormatting;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.Tiers;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.Nullable;

/**
 * Sword that copies a vanilla sword (stored in the "name" tag) and carries an inlaid amethyst (stored in the "amethyst" tag).
 */
public class CopySwordItem extends SwordItem {

    /**
     * Key under which the inlaid shard id is stored; the code compares its value against ids such
     * as "fire_amethyst_shard".
     */
    private static final String TAG_AMETHYST = "amethyst";
    /**
     * Key under which the copied sword id is stored, one of the six "*_sword" ids matched in
     * getMaxDamage and getAttributeModifiers.
     */
    private static final String TAG_NAME = "name";

    public CopySwordItem(Tier pTier, int pAttackDamageModifier, float pAttackSpeedModifier, Item.Properties pProperties) {
        super(pTier, pAttackDamageModifier, pAttackSpeedModifier, pProperties.m_41486_());
    }

    /**
     * Adds shard lines ahead of what the base class appends: a bracketed shard name, then a bonus
     * line or effect description, all in one colour per shard. Only one branch can match because
     * the tag holds one string, and an unknown or missing shard adds nothing here.
     */
    @Override
    public void m_7373_(ItemStack stack, @Nullable Level pLevel, List<Component> components, TooltipFlag pIsAdvanced) {
        if (getAmethystTag(stack).equals("amethyst_shard")) {
            // The plain amethyst shard uses the "item.minecraft." prefix, giving the key
            // "item.minecraft.amethyst_shard", while the other shards use "item.more_amethysts.".
            components.add(Component.m_237113_("[").m_130940_(ChatFormatting.LIGHT_PURPLE).m_7220_(Component.m_237115_("item.minecraft." + getAmethystTag(stack)).m_130940_(ChatFormatting.LIGHT_PURPLE)).m_7220_(Component.m_237113_("]").m_130940_(ChatFormatting.LIGHT_PURPLE)));
            components.add(Component.m_237113_("+1 ").m_130940_(ChatFormatting.LIGHT_PURPLE).m_7220_(Component.m_237115_("attribute.name.generic.attack_damage").m_130940_(ChatFormatting.LIGHT_PURPLE)));
        } else if (getAmethystTag(stack).equals("fire_amethyst_shard")) {
            components.add(Component.m_237113_("[").m_130940_(ChatFormatting.GOLD).m_7220_(Component.m_237115_("item.more_amethysts." + getAmethystTag(stack)).m_130940_(ChatFormatting.GOLD)).m_7220_(Component.m_237113_("]").m_130940_(ChatFormatting.GOLD)));
            components.add(Component.m_237115_("description.more_amethysts.fire_sword").m_130940_(ChatFormatting.GOLD));
            // The "fire_sword1" description is chained onto the attack damage label, so it appears
            // on the same line after "+4 " and that label.
            components.add(Component.m_237113_("+4 ").m_130940_(ChatFormatting.GOLD).m_7220_(Component.m_237115_("attribute.name.generic.attack_damage").m_130940_(ChatFormatting.GOLD).m_7220_(Component.m_237115_("description.more_amethysts.fire_sword1").m_130940_(ChatFormatting.GOLD))));
        } else if (getAmethystTag(stack).equals("ice_amethyst_shard")) {
            components.add(Component.m_237113_("[").m_130940_(ChatFormatting.AQUA).m_7220_(Component.m_237115_("item.more_amethysts." + getAmethystTag(stack)).m_130940_(ChatFormatting.AQUA)).m_7220_(Component.m_237113_("]").m_130940_(ChatFormatting.AQUA)));
            components.add(Component.m_237115_("description.more_amethysts.ice_sword").m_130940_(ChatFormatting.AQUA));
            components.add(Component.m_237113_("+4 ").m_130940_(ChatFormatting.AQUA).m_7220_(Component.m_237115_("attribute.name.generic.attack_damage").m_130940_(ChatFormatting.AQUA).m_7220_(Component.m_237115_("description.more_amethysts.ice_sword1").m_130940_(ChatFormatting.AQUA))));
        } else if (getAmethystTag(stack).equals("wind_amethyst_shard")) {
            components.add(Component.m_237113_("[").m_130940_(ChatFormatting.GRAY).m_7220_(Component.m_237115_("item.more_amethysts." + getAmethystTag(stack)).m_130940_(ChatFormatting.GRAY)).m_7220_(Component.m_237113_("]").m_130940_(ChatFormatting.GRAY)));
            components.add(Component.m_237113_("+0.25 ").m_130940_(ChatFormatting.GRAY).m_7220_(Component.m_237115_("attribute.name.generic.attack_speed").m_130940_(ChatFormatting.GRAY)));
        } else if (getAmethystTag(stack).equals("lightning_amethyst_shard")) {
            components.add(Component.m_237113_("[").m_130940_(ChatFormatting.BLUE).m_7220_(Component.m_237115_("item.more_amethysts." + getAmethystTag(stack)).m_130940_(ChatFormatting.BLUE)).m_7220_(Component.m_237113_("]").m_130940_(ChatFormatting.BLUE)));
            components.add(Component.m_237115_("description.more_amethysts.lightning_sword").m_130940_(ChatFormatting.BLUE));
        } else if (getAmethystTag(stack).equals("void_amethyst_shard")) {
            components.add(Component.m_237113_("[").m_130940_(ChatFormatting.DARK_PURPLE).m_7220_(Component.m_237115_("item.more_amethysts." + getAmethystTag(stack)).m_130940_(ChatFormatting.DARK_PURPLE)).m_7220_(Component.m_237113_("]").m_130940_(ChatFormatting.DARK_PURPLE)));
            components.add(Component.m_237115_("description.more_amethysts.void_sword").m_130940_(ChatFormatting.DARK_PURPLE));
        } else if (getAmethystTag(stack).equals("sculk_amethyst_shard")) {
            components.add(Component.m_237113_("[").m_130940_(ChatFormatting.DARK_AQUA).m_7220_(Component.m_237115_("item.more_amethysts." + getAmethystTag(stack)).m_130940_(ChatFormatting.DARK_AQUA)).m_7220_(Component.m_237113_("]").m_130940_(ChatFormatting.DARK_AQUA)));
            components.add(Component.m_237115_("description.more_amethysts.sculk_sword").m_130940_(ChatFormatting.DARK_AQUA));
        }
        // Called last, so the base class lines come after the shard lines.
        super.m_7373_(stack, pLevel, components, pIsAdvanced);
    }

    /**
     * Applies the stored shard's on-hit effect, then returns the base result. The branches are
     * separate ifs, but only one can match a given tag value. The delayed and extra damage calls
     * cast the attacker to Player, so those paths need a player attacker.
     */
    @Override
    public boolean m_7579_(ItemStack stack, LivingEntity pTarget, LivingEntity pAttacker) {
        if (getAmethystTag(stack).equals("fire_amethyst_shard")) {
            pTarget.m_20254_(5);
            // Burning a slowed target removes the slowness and deals delayed bonus damage
            if (pTarget.m_21023_(MobEffects.f_19597_)) {
                pTarget.m_21195_(MobEffects.f_19597_);
                // A new Timer is made for each qualifying hit, and its task fires once after 500
                // ms.
                Timer timer = new Timer();
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        // The task runs on the timer's own thread, so the 4 bonus damage is handed
                        // to the executor from m_7654_() instead of being applied from the timer
                        // thread.
                        pAttacker.m_9236_().m_7654_().execute(() -> pTarget.m_6469_(pAttacker.m_269291_().m_269075_((Player) pAttacker), 4));
                        // Cancelling ends the Timer's background thread once its single task has
                        // run; without it, each hit would leave a live thread behind.
                        timer.cancel();
                    }
                }, 500);
            }
        }
        if (getAmethystTag(stack).equals("ice_amethyst_shard")) {
            // Applies a 100-tick instance of the same effect the fire branch checks for. An ice
            // hit followed by a fire hit therefore sets up the fire combo, and a fire hit then an
            // ice hit sets up this branch's combo.
            pTarget.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 100));
            // Freezing a burning target extinguishes it and deals delayed bonus damage
            if (pTarget.m_6060_()) {
                pTarget.m_20095_();
                Timer timer = new Timer();
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        // Same 4 bonus damage after 500 ms, passed through the same executor as in
                        // the fire branch.
                        pAttacker.m_9236_().m_7654_().execute(() -> pTarget.m_6469_(pAttacker.m_269291_().m_269075_((Player) pAttacker), 4));
                        timer.cancel();
                    }
                }, 500);
            }
        }
        if (getAmethystTag(stack).equals("lightning_amethyst_shard")) {
            // nextInt(100) yields 0 to 99, so the values 0 to 24 give a 25% chance. A target that
            // already has STUN is skipped, so the stun is not refreshed while it lasts.
            if (new Random().nextInt(100) < 25 && !pTarget.m_21023_(ModEffects.STUN.get())) {
                // 70 ticks of STUN at amplifier 0, with all three boolean flags false.
                pTarget.m_7292_(new MobEffectInstance(ModEffects.STUN.get(), 70, 0, false, false, false));
                // Particles are spawned only when f_46443_ is false, the opposite of the check
                // GuideBookItem uses for its client-only screen.
                if (!pAttacker.m_9236_().f_46443_) {
                    // 25 particles on the target's x and z, 0.5 above the y of m_146892_(), spread
                    // 0.45 on each axis with speed 0.0025.
                    Utils.spawnParticles(pAttacker.m_9236_(), ModParticles.ELECTRIC_SPARKS, pTarget.m_20182_().f_82479_, pTarget.m_146892_().f_82480_ + 0.5, pTarget.m_20182_().f_82481_, 25, 0.45, 0.45, 0.45, 0.0025, true);
                }
            }
        }
        if (getAmethystTag(stack).equals("void_amethyst_shard")) {
            // 10% chance (0 to 9 out of 0 to 99) of an extra damage call on top of the normal hit.
            if (new Random().nextInt(100) < 10) {
                // Critical strike: triple damage while airborne, double on the ground
                if (!pAttacker.m_20096_()) {
                    // The enchantment level is read from the attacker's m_21205_() stack, not from
                    // the stack parameter. A level L above 0 adds L + 1 to the multiplied
                    // attribute value.
                    if (pAttacker.m_21205_().getEnchantmentLevel(Enchantments.f_44977_) > 0) {
                        // Example: attribute value 7 with level 2 while off the ground gives 7 * 3
                        // + 2 + 1 = 24.
                        pTarget.m_6469_(pAttacker.m_269291_().m_269075_((Player) pAttacker), (float) (pAttacker.m_21051_(Attributes.f_22281_).m_22135_() * 3 + pAttacker.m_21205_().getEnchantmentLevel(Enchantments.f_44977_) + 1));
                    } else {
                        pTarget.m_6469_(pAttacker.m_269291_().m_269075_((Player) pAttacker), (float) (pAttacker.m_21051_(Attributes.f_22281_).m_22135_() * 3));
                    }
                } else {
                    if (pAttacker.m_21205_().getEnchantmentLevel(Enchantments.f_44977_) > 0) {
                        pTarget.m_6469_(pAttacker.m_269291_().m_269075_((Player) pAttacker), (float) (pAttacker.m_21051_(Attributes.f_22281_).m_22135_() * 2 + pAttacker.m_21205_().getEnchantmentLevel(Enchantments.f_44977_) + 1));
                    } else {
                        // Example: attribute value 7 with no enchantment on the ground gives 7 * 2
                        // = 14.
                        pTarget.m_6469_(pAttacker.m_269291_().m_269075_((Player) pAttacker), (float) (pAttacker.m_21051_(Attributes.f_22281_).m_22135_() * 2));
                    }
                }
                if (!pAttacker.m_9236_().f_46443_) {
                    // 15 particles at the target, 0.275 below the y of m_146892_(), with zero
                    // spread and speed 0.04.
                    Utils.spawnParticles(pAttacker.m_9236_(), ParticleTypes.f_123799_, pTarget.m_20182_().f_82479_, pTarget.m_146892_().f_82480_ - 0.275, pTarget.m_20182_().f_82481_, 15, 0, 0, 0, 0.04, true);
                }
            }
        }
        if (getAmethystTag(stack).equals("sculk_amethyst_shard")) {
            // 20% chance, and m_5634_(5.0F) is called on the attacker, not the target.
            if (new Random().nextInt(100) < 20) {
                pAttacker.m_5634_(5.0F);
                if (!pAttacker.m_9236_().f_46443_) {
                    for (float r = 0.1F; r < 2F; r += 0.1F) {
                        int count = 8;
                        // Each ring has a fixed radius of 1.2 around the target's m_20182_()
                        // position, at that position's height.
                        float radius = 1.2F;
                        for (int i = 0; i < count; ++i) {
                            // 360 / count is integer division, giving 45 for count 8, so point i
                            // sits at i * 45 degrees. For example, i = 2 gives 90 degrees, x = 0
                            // and z = 1.2.
                            double theta = Math.toRadians(360 / count) * i;
                            double x = Math.cos(theta) * radius;
                            double z = Math.sin(theta) * radius;
                            Utils.spawnParticles(pAttacker.m_9236_(), ParticleTypes.f_235898_, pTarget.m_20182_().f_82479_ + x, pTarget.m_20182_().f_82480_, pTarget.m_20182_().f_82481_ + z, 1, 0, 0, 0, 0.02, true);
                        }
                    }
                }
            }
        }
        // The base result is returned whichever shard effect ran.
        return super.m_7579_(stack, pTarget, pAttacker);
    }

    /**
     * Shows the vanilla name of the copied sword: "diamond_sword" gives the key
     * "item.minecraft.diamond_sword", so the stack shows that sword's name.
     */
    @Override
    public Component m_7626_(ItemStack pStack) {
        return Component.m_237115_("item.minecraft." + getNameTag(pStack));
    }

    /**
     * Durability follows the tier matching the copied sword id, and each check compares the whole
     * id.
     */
    @Override
    public int getMaxDamage(ItemStack stack) {
        if (getNameTag(stack).equals("netherite_sword"))
            return Tiers.NETHERITE.m_6609_();
        if (getNameTag(stack).equals("diamond_sword"))
            return Tiers.DIAMOND.m_6609_();
        if (getNameTag(stack).equals("iron_sword"))
            return Tiers.IRON.m_6609_();
        if (getNameTag(stack).equals("stone_sword"))
            return Tiers.STONE.m_6609_();
        if (getNameTag(stack).equals("golden_sword"))
            return Tiers.GOLD.m_6609_();
        if (getNameTag(stack).equals("wooden_sword"))
            return Tiers.WOOD.m_6609_();
        // Any other name, including a stack without tags, falls back to the base class's value.
        return super.getMaxDamage(stack);
    }

    /**
     * Builds main-hand modifiers from the copied sword id plus the shard adjustment, and other
     * slots defer to the base class.
     */
    @Override
    public Multimap<Attribute, AttributeModifier> getAttributeModifiers(EquipmentSlot slot, ItemStack stack) {
        byte damage;
        // damage is 0 for the plain amethyst shard and -1 for any other shard or none. A diamond
        // copy therefore gets 7 + 0 = 7 with amethyst_shard and 7 - 1 = 6 otherwise.
        if (getAmethystTag(stack).equals("amethyst_shard")) damage = 0;
        else damage = -1;
        double speed;
        // Only the wind shard changes speed, giving -2.4 + 0.25 = -2.15 instead of -2.4.
        if (getAmethystTag(stack).equals("wind_amethyst_shard")) speed = 0.25;
        else speed = 0;
        if (slot == EquipmentSlot.MAINHAND) {
            ImmutableMultimap.Builder<Attribute, AttributeModifier> builder = ImmutableMultimap.builder();
            if (getNameTag(stack).equals("netherite_sword")) {
                // f_41374_ and f_41375_ are inherited ids, reused so these modifiers take the base
                // sword's slots.
                builder.put(Attributes.f_22281_, new AttributeModifier(f_41374_, "Weapon modifier", 8 + damage, AttributeModifier.Operation.ADDITION));
                builder.put(Attributes.f_22283_, new AttributeModifier(f_41375_, "Weapon modifier", -2.4F + speed, AttributeModifier.Operation.ADDITION));
            } else if (getNameTag(stack).equals("diamond_sword")) {
                builder.put(Attributes.f_22281_, new AttributeModifier(f_41374_, "Weapon modifier", 7 + damage, AttributeModifier.Operation.ADDITION));
                builder.put(Attributes.f_22283_, new AttributeModifier(f_41375_, "Weapon modifier", -2.4F + speed, AttributeModifier.Operation.ADDITION));
            } else if (getNameTag(stack).equals("iron_sword")) {
                builder.put(Attributes.f_22281_, new AttributeModifier(f_41374_, "Weapon modifier", 6 + damage, AttributeModifier.Operation.ADDITION));
                builder.put(Attributes.f_22283_, new AttributeModifier(f_41375_, "Weapon modifier", -2.4F + speed, AttributeModifier.Operation.ADDITION));
            } else if (getNameTag(stack).equals("stone_sword")) {
                builder.put(Attributes.f_22281_, new AttributeModifier(f_41374_, "Weapon modifier", 5 + damage, AttributeModifier.Operation.ADDITION));
                builder.put(Attributes.f_22283_, new AttributeModifier(f_41375_, "Weapon modifier", -2.4F + speed, AttributeModifier.Operation.ADDITION));
            } else if (getNameTag(stack).equals("golden_sword")) {
                builder.put(Attributes.f_22281_, new AttributeModifier(f_41374_, "Weapon modifier", 4 + damage, AttributeModifier.Operation.ADDITION));
                builder.put(Attributes.f_22283_, new AttributeModifier(f_41375_, "Weapon modifier", -2.4F + speed, AttributeModifier.Operation.ADDITION));
            } else if (getNameTag(stack).equals("wooden_sword")) {
                // Wooden and golden copies share the same damage base of 4.
                builder.put(Attributes.f_22281_, new AttributeModifier(f_41374_, "Weapon modifier", 4 + damage, AttributeModifier.Operation.ADDITION));
                builder.put(Attributes.f_22283_, new AttributeModifier(f_41375_, "Weapon modifier", -2.4F + speed, AttributeModifier.Operation.ADDITION));
            }
            // If the name matches none of the six ids, the builder stays empty and the main hand
            // gets no modifiers at all.
            return builder.build();
        }
        return super.getAttributeModifiers(slot, stack);
    }

    /**
     * Writes the shard id into the tag returned by m_41784_(), under the same key that
     * getAmethystTag reads.
     */
    public static void putAmethystTag(ItemStack stack, String name) {
        CompoundTag compoundtag = stack.m_41784_();
        compoundtag.m_128359_(TAG_AMETHYST, name);
    }

    public static String getAmethystTag(ItemStack stack) {
        CompoundTag compoundtag = stack.m_41783_();

        // A stack without a tag reads as the empty string, which matches no shard branch.
        return compoundtag != null ? compoundtag.m_128461_(TAG_AMETHYST) : "";
    }

    /**
     * Stores the copied sword id, which drives the name, durability and attributes.
     */
    public static void putNameTag(ItemStack stack, String name) {
        CompoundTag compoundtag = stack.m_41784_();
        compoundtag.m_128359_(TAG_NAME, name);
    }

    public static String getNameTag(ItemStack stack) {
        CompoundTag compoundtag = stack.m_41783_();

        // Same null handling as getAmethystTag.
        return compoundtag != null ? compoundtag.m_128461_(TAG_NAME) : "";
    }

}
