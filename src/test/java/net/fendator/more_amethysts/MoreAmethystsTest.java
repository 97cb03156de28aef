/*
 * Boots the mod host and checks that registration finished. Every public RegistryObject field of
 * nine holder classes must resolve, the zombie variant's default attribute map must give 40.0, and
 * six more mob types must have attribute suppliers. The network channel must know DataSyncPacket,
 * both event classes must be on the Forge event bus, and every entity type in the mod's namespace
 * must have a renderer.
 */
package net.fendator.more_amethysts;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.lang.reflect.Field;
import java.util.List;

import net.fendator.more_amethysts.block.ModBlocks;
import net.fendator.more_amethysts.block.entity.ModBlockEntities;
import net.fendator.more_amethysts.effect.ModEffects;
import net.fendator.more_amethysts.entity.ModEntities;
import net.fendator.more_amethysts.event.ClientEvents;
import net.fendator.more_amethysts.event.ModEvents;
import net.fendator.more_amethysts.gui.ModMenuTypes;
import net.fendator.more_amethysts.item.ModCreativeModTabs;
import net.fendator.more_amethysts.item.ModItems;
import net.fendator.more_amethysts.item.crafting.ModRecipes;
import net.fendator.more_amethysts.networking.ModMessages;
import net.fendator.more_amethysts.networking.packet.DataSyncPacket;
import net.fendator.more_amethysts.particle.ModParticles;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

import org.junit.jupiter.api.Test;

class MoreAmethystsTest {
    @Test
    void theHostLoadsTheModWithAllItsParts() throws IllegalAccessException {
        ModLoader host = ModLoader.boot();
        // Only these nine holders are scanned, so a registry class left off this list goes
        // unchecked.
        for (Class<?> holder : List.of(ModItems.class, ModBlocks.class, ModBlockEntities.class, ModMenuTypes.class, ModEntities.class,
                ModEffects.class, ModParticles.class, ModRecipes.class, ModCreativeModTabs.class)) {
            for (Field field : holder.getFields()) {
                // The exact-class comparison skips fields declared as a RegistryObject subclass,
                // and get(null) needs static fields: a public instance field of this type would
                // throw NullPointerException.
                if (field.getType() == RegistryObject.class) {
                    assertTrue(((RegistryObject<?>) field.get(null)).isPresent(), field.getName());
                }
            }
        }
        // assertEquals on doubles compares exactly, so the supplier must give precisely 40.0 for
        // Attributes.f_22276_.
        assertEquals(40.0, DefaultAttributes.m_22297_(ModEntities.AMETHYST_ZOMBIE.get()).m_22245_(Attributes.f_22276_));
        for (var mob : List.of(ModEntities.AMETHYST_HUSK, ModEntities.AMETHYST_DROWNED, ModEntities.AMETHYST_SKELETON,
                ModEntities.AMETHYST_STRAY, ModEntities.AMETHYST_CREEPER, ModEntities.AMETHYST_SPIDER)) {
            assertTrue(DefaultAttributes.SUPPLIERS.containsKey(mob.get()), mob.getId().toString());
        }
        assertTrue(ModMessages.INSTANCE.isRegistered(DataSyncPacket.class));
        assertTrue(MinecraftForge.EVENT_BUS.hasInstanceOf(ModEvents.class));
        assertTrue(MinecraftForge.EVENT_BUS.hasInstanceOf(ClientEvents.class));
        // The namespace filter "more_amethysts" limits the renderer check to the mod's own entity
        // types; a vanilla type needs no entry in host.renderers.
        ForgeRegistries.ENTITY_TYPES.getValues().stream().filter(t -> ForgeRegistries.ENTITY_TYPES.getKey(t).m_135827_().equals("more_amethysts"))
                .forEach(type -> assertTrue(host.renderers.containsKey(type), type.toString()));
    }
}
