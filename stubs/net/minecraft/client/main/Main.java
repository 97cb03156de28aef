// Stand-in for the game's launcher (the game is not served here); not the game's code.
package net.minecraft.client.main;

import net.fendator.more_amethysts.data.AmethystInfectionManager;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.IForgeRegistry;

/** Loads the mod, logs a player in, ticks the world for ten seconds and prints what was loaded. */
public class Main {
    public static void main(String[] args) {
        ModLoader host = ModLoader.boot();
        host.tick(200);
        System.out.println("Loaded " + host.mod.getClass().getName());
        print("items", ForgeRegistries.ITEMS);
        print("blocks", ForgeRegistries.BLOCKS);
        print("entity types", ForgeRegistries.ENTITY_TYPES);
        print("effects", ForgeRegistries.MOB_EFFECTS);
        print("particles", ForgeRegistries.PARTICLE_TYPES);
        System.out.println("recipes: " + host.recipeManager.m_44051_().size() + " " + host.recipeManager.m_44051_().stream().map(r -> r.m_6423_().toString()).sorted().toList());
        System.out.printf("overworld infection after 200 ticks: %.4f%%%n", AmethystInfectionManager.get(host.overworld()).getInfection());
    }

    private static void print(String what, IForgeRegistry<?> registry) {
        System.out.println(what + ": " + registry.getKeys().stream().filter(k -> k.m_135827_().equals("more_amethysts")).map(ResourceLocation::m_135815_).toList());
    }
}
