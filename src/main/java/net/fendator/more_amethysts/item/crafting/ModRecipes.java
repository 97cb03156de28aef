/*
 * Registers the infusion recipe serializer under "more_amethysts:amethyst_infusion" and exposes
 * the recipe type singleton. Only the serializer is registered through SERIALIZERS; the type field
 * simply points at AmethystInfusionRecipe.Type.INSTANCE.
 */
package net.fendator.more_amethysts.item.crafting;

import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModRecipes {
    public static final DeferredRegister<RecipeSerializer<?>> SERIALIZERS =
            DeferredRegister.create(ForgeRegistries.RECIPE_SERIALIZERS, "more_amethysts");
    public static final RegistryObject<RecipeSerializer<AmethystInfusionRecipe>> AMETHYST_INFUSION_SERIALIZER =
            SERIALIZERS.register("amethyst_infusion", () -> AmethystInfusionRecipe.Serializer.INSTANCE);
    public static RecipeType<AmethystInfusionRecipe> AMETHYST_TRANSFORM_RECIPE =
            AmethystInfusionRecipe.Type.INSTANCE;

    public static void register(IEventBus eventBus) {
        // Must be called with the mod event bus, like the item and tab registers.
        SERIALIZERS.register(eventBus);
    }
}
