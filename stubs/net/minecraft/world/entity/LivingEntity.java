// Stand-in for Minecraft's LivingEntity (the game is not served here); not the game's code.
package net.minecraft.world.entity;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.Tag;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeMap;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public abstract class LivingEntity extends Entity {
    private final AttributeMap attributes;
    private final Map<MobEffect, MobEffectInstance> activeEffects = new LinkedHashMap<>();
    private final Map<EquipmentSlot, ItemStack> equipment = new EnumMap<>(EquipmentSlot.class);
    private ItemStack lastMainHand = ItemStack.f_41583_;
    private float health;
    protected boolean f_20890_;
    private LivingEntity lastHurtByMob;
    private Entity lastHurtMob;

    @SuppressWarnings("unchecked")
    protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
        super(type, level);
        this.attributes = new AttributeMap(DefaultAttributes.m_22297_(type));
        this.health = m_21233_();
    }

    public static AttributeSupplier.Builder m_21183_() {
        return AttributeSupplier.m_22244_().m_22266_(Attributes.f_22276_).m_22266_(Attributes.f_22279_).m_22266_(Attributes.f_22284_);
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        m_21315_();
        m_21217_();
        m_8107_();
    }

    /** Moves by its motion, which then slows. */
    public void m_8107_() {
        // No gravity, collision or block friction here, unlike Minecraft; the motion simply scales
        // by 0.6 each tick.
        Vec3 motion = m_20184_();
        m_6034_(m_20185_() + motion.f_82479_, m_20186_() + motion.f_82480_, m_20189_() + motion.f_82481_);
        m_20256_(motion.m_82490_(0.6));
    }

    /** Puts the main-hand item's modifiers on the attributes, taking the last item's off. */
    private void m_21315_() {
        // Minecraft checks every equipment slot and compares stacks by content; this stub checks
        // only the main hand, and by identity.
        ItemStack mainHand = m_21205_();
        if (mainHand == lastMainHand) {
            return;
        }
        lastMainHand.getAttributeModifiers(EquipmentSlot.MAINHAND).forEach((attribute, modifier) -> {
            AttributeInstance instance = m_21051_(attribute);
            if (instance != null) {
                instance.m_22130_(modifier);
            }
        });
        mainHand.getAttributeModifiers(EquipmentSlot.MAINHAND).forEach((attribute, modifier) -> {
            AttributeInstance instance = m_21051_(attribute);
            if (instance != null) {
                instance.m_22118_(modifier);
            }
        });
        lastMainHand = mainHand;
    }

    protected void m_21217_() {
        for (MobEffectInstance instance : new ArrayList<>(activeEffects.values())) {
            if (activeEffects.get(instance.m_19544_()) == instance && !instance.m_19552_(this, () -> { })) {
                m_21195_(instance.m_19544_());
            }
        }
    }

    /** addAdditionalSaveData: the health. */
    @Override
    public void m_7380_(CompoundTag tag) {
        tag.m_128350_("Health", health);
    }

    @Override
    public void m_7378_(CompoundTag tag) {
        if (tag.m_128425_("Health", Tag.f_178206_)) {
            health = tag.m_128457_("Health");
        }
    }

    public AttributeInstance m_21051_(Attribute attribute) {
        return attributes.m_22146_(attribute);
    }

    public double m_21133_(Attribute attribute) {
        return attributes.m_22181_(attribute);
    }

    public float m_21223_() {
        return health;
    }

    public void m_21153_(float health) {
        this.health = Math.max(0, Math.min(health, m_21233_()));
    }

    public float m_21233_() {
        return (float) m_21133_(Attributes.f_22276_);
    }

    public void m_5634_(float amount) {
        if (health > 0) {
            m_21153_(health + amount);
        }
    }

    public boolean m_21224_() {
        return health <= 0;
    }

    @Override
    public boolean m_6084_() {
        return !m_213877_() && health > 0;
    }

    @Override
    public boolean m_6087_() {
        return !m_213877_();
    }

    /** Damage takes health; the game marks the entity hurt, and it dies when its health runs out. */
    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        // Unlike Minecraft, there is no armor, invulnerability time or knockback here, so every
        // accepted call takes the full amount.
        if (m_21224_() || m_213877_() || source.isFire() && m_5825_()) {
            return false;
        }
        if (source.m_7639_() instanceof LivingEntity attacker) {
            lastHurtByMob = attacker;
        }
        m_21153_(health - amount);
        m_5834_();
        if (health <= 0) {
            m_6667_(source);
        }
        return true;
    }

    public void m_6667_(DamageSource source) {
        // Here the entity is removed at once, whereas in Minecraft a dead living entity stays for
        // its death animation before it is removed.
        if (!f_20890_) {
            f_20890_ = true;
            m_146870_();
        }
    }

    public boolean m_7292_(MobEffectInstance instance) {
        MobEffectInstance current = activeEffects.get(instance.m_19544_());
        if (current == null) {
            activeEffects.put(instance.m_19544_(), instance);
            instance.m_19544_().m_6385_(this, attributes, instance.m_19564_());
            return true;
        }
        if (current.m_19558_(instance)) {
            current.m_19544_().m_6386_(this, attributes, current.m_19564_());
            current.m_19544_().m_6385_(this, attributes, current.m_19564_());
            return true;
        }
        return false;
    }

    public boolean m_21023_(MobEffect effect) {
        return activeEffects.containsKey(effect);
    }

    public MobEffectInstance m_21124_(MobEffect effect) {
        return activeEffects.get(effect);
    }

    public boolean m_21195_(MobEffect effect) {
        MobEffectInstance removed = activeEffects.remove(effect);
        if (removed != null) {
            effect.m_6386_(this, attributes, removed.m_19564_());
        }
        return removed != null;
    }

    public ItemStack m_6844_(EquipmentSlot slot) {
        return equipment.getOrDefault(slot, ItemStack.f_41583_);
    }

    public void m_8061_(EquipmentSlot slot, ItemStack stack) {
        equipment.put(slot, stack);
    }

    public ItemStack m_21120_(InteractionHand hand) {
        return m_6844_(hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND);
    }

    public void m_21008_(InteractionHand hand, ItemStack stack) {
        m_8061_(hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND, stack);
        m_21315_();
    }

    public ItemStack m_21205_() {
        return m_21120_(InteractionHand.MAIN_HAND);
    }

    /**
     * Empty in this stub; Minecraft starts the arm-swing animation for the hand.
     */
    public void m_21190_(InteractionHand hand) {
    }

    public void m_6703_(LivingEntity entity) {
        this.lastHurtByMob = entity;
    }

    public void m_21335_(Entity entity) {
        this.lastHurtMob = entity;
    }
}
