// Stand-in for Minecraft's ParticleTypes (the game is not served here); not the game's code.
package net.minecraft.core.particles;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;

public class ParticleTypes {
    public static final SimpleParticleType f_123744_ = register("flame");
    public static final SimpleParticleType f_123759_ = register("poof");
    public static final SimpleParticleType f_123796_ = register("cloud");
    public static final SimpleParticleType f_123799_ = register("dragon_breath");
    public static final SimpleParticleType f_123810_ = register("end_rod");
    public static final SimpleParticleType f_175821_ = register("snowflake");
    public static final SimpleParticleType f_235898_ = register("sculk_soul");
    public static final ParticleType<DustParticleOptions> f_123811_ = new ParticleType<>(false) { };

    static {
        ForgeRegistries.PARTICLE_TYPES.register(new ResourceLocation("dust"), f_123811_);
    }

    private static SimpleParticleType register(String name) {
        SimpleParticleType type = new SimpleParticleType(false);
        ForgeRegistries.PARTICLE_TYPES.register(new ResourceLocation(name), type);
        return type;
    }
}
