/*
 * Registers seven simple particle types for the mod in a deferred register and keeps one dust
 * option for electric sparks; register attaches the register to the mod bus from the mod
 * constructor.
 */
package net.fendator.more_amethysts.particle;

import net.minecraft.core.particles.DustParticleOptions;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleType;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModParticles {
    public static final DeferredRegister<ParticleType<?>> PARTICLE_TYPES =
            DeferredRegister.create(ForgeRegistries.PARTICLE_TYPES, "more_amethysts");

    /**
     * The true flag passed to SimpleParticleType overrides the client's particle limiter, so these
     * particles show even when the particle setting would drop others; all seven types use it.
     */
    public static final RegistryObject<SimpleParticleType> AMETHYST_DUST =
            PARTICLE_TYPES.register("amethyst_dust", () -> new SimpleParticleType(true));
    public static final RegistryObject<SimpleParticleType> FIRE_AMETHYST_DUST =
            PARTICLE_TYPES.register("fire_amethyst_dust", () -> new SimpleParticleType(true));
    public static final RegistryObject<SimpleParticleType> ICE_AMETHYST_DUST =
            PARTICLE_TYPES.register("ice_amethyst_dust", () -> new SimpleParticleType(true));
    public static final RegistryObject<SimpleParticleType> WIND_AMETHYST_DUST =
            PARTICLE_TYPES.register("wind_amethyst_dust", () -> new SimpleParticleType(true));
    public static final RegistryObject<SimpleParticleType> LIGHTNING_AMETHYST_DUST =
            PARTICLE_TYPES.register("lightning_amethyst_dust", () -> new SimpleParticleType(true));
    public static final RegistryObject<SimpleParticleType> VOID_AMETHYST_DUST =
            PARTICLE_TYPES.register("void_amethyst_dust", () -> new SimpleParticleType(true));
    public static final RegistryObject<SimpleParticleType> SCULK_AMETHYST_DUST =
            PARTICLE_TYPES.register("sculk_amethyst_dust", () -> new SimpleParticleType(true));

    // Electric blue dust, for lightning hits
    public static final ParticleOptions ELECTRIC_SPARKS = new DustParticleOptions(Vec3.m_82501_(0x7DF9FF).m_252839_(), 1f);

    public static void register(IEventBus eventBus) {
        PARTICLE_TYPES.register(eventBus);
    }
}
