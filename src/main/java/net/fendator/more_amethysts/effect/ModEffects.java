/*
 * Declares the mod's three mob effects in a deferred register under the more_amethysts namespace,
 * so each effect is built by its supplier only when Forge fills the MOB_EFFECTS registry. The
 * register method must be handed an event bus during mod setup; until then the RegistryObject
 * fields hold no effect and calling get on them fails. Only the harmful STUN carries attribute
 * modifiers: two MULTIPLY_TOTAL modifiers of -1, which scale each attribute's total by 1 + (-1) =
 * 0, and one ADDITION of -20.0.
 */
package net.fendator.more_amethysts.effect;

import net.fendator.more_amethysts.effect.custom.BarrierEffect;
import net.fendator.more_amethysts.effect.custom.CloudingMindEffect;
import net.fendator.more_amethysts.effect.custom.StunEffect;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModEffects {
    /**
     * Uses the same namespace string as the modid on StunEffect's client event subscriber.
     */
    public static final DeferredRegister<MobEffect> MOB_EFFECTS =
            DeferredRegister.create(ForgeRegistries.MOB_EFFECTS, "more_amethysts");

    //negative
    public static final RegistryObject<MobEffect> STUN = MOB_EFFECTS.register("stun",
            () -> new StunEffect(MobEffectCategory.HARMFUL, 0xd3aa1d)
                    .m_19472_(Attributes.f_22279_, "7107DE5E-7CE8-4030-940E-514C1F160890", -1f, AttributeModifier.Operation.MULTIPLY_TOTAL)
                    .m_19472_(Attributes.f_22283_, "55FCED67-E92A-486E-9800-B47F202C4386", -1f, AttributeModifier.Operation.MULTIPLY_TOTAL)
                    .m_19472_(Attributes.f_22281_, "648D7064-6A60-4F59-8ABE-C2C23A6DD7A9", -20.0D, AttributeModifier.Operation.ADDITION));




    //positive
    public static final RegistryObject<MobEffect> BARRIER = MOB_EFFECTS.register("barrier",
            () -> new BarrierEffect(MobEffectCategory.BENEFICIAL, 0xffffff));

    /**
     * Registered as beneficial, but its tick hook acts only on Mob bearers and sends non-Mob
     * bearers to m_21195_.
     */
    public static final RegistryObject<MobEffect> CLOUDING_MIND = MOB_EFFECTS.register("clouding_mind",
            () -> new CloudingMindEffect(MobEffectCategory.BENEFICIAL, 0x00b88f));

    // Method to register MobEffects
    public static void register(IEventBus eventBus) {
        // Only attaches the register to the bus; the suppliers above run later, when the registry
        // event fires on that bus.
        MOB_EFFECTS.register(eventBus);
    }
}
