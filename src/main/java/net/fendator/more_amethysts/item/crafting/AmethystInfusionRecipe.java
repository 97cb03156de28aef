/*
 * Defines a two-input recipe type with its JSON and network serializer. A match checks container
 * slot 0 against the "base" ingredient and slot 1 against the "addition" ingredient; no other
 * slots are looked at. Each result request returns the value of output.m_41777_(), not the stored
 * field. The Serializer builds instances from data-pack JSON and writes and reads them on the
 * network in a fixed field order. Type and Serializer each expose one shared INSTANCE, which the
 * recipe returns from its type and serializer getters.
 */
package net.fendator.more_amethysts.item.crafting;

import com.google.gson.JsonObject;

import javax.annotation.Nullable;

import net.minecraft.core.RegistryAccess;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.GsonHelper;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.item.crafting.ShapedRecipe;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.NotNull;

public class AmethystInfusionRecipe implements Recipe<SimpleContainer> {
    private final ResourceLocation id;

    private final Ingredient ingredient1;
    private final Ingredient ingredient2;

    private final ItemStack output;

    public AmethystInfusionRecipe(ResourceLocation id, ItemStack output,
                                    Ingredient ingredient1, Ingredient ingredient2) {
        this.id = id;
        this.ingredient1 = ingredient1;
        this.ingredient2 = ingredient2;
        this.output = output;
    }


    @Override
    public boolean m_5818_(SimpleContainer pContainer, Level pLevel) {
        // Both tests must pass. A container with fewer than two slots, or with the inputs swapped,
        // is checked exactly as given, with no reordering.
        return ingredient1.test(pContainer.m_8020_(0)) && ingredient2.test(pContainer.m_8020_(1));
    }

    @Override
    public ItemStack m_5874_(SimpleContainer simpleContainer, RegistryAccess registryAccess) {
        return output.m_41777_();
    }

    public ItemStack m_8043_(RegistryAccess registryAccess) {
        return this.output.m_41777_();
    }

    @NotNull
    public ItemStack getResultItem() {
        // Gives the same value as m_8043_ but needs no RegistryAccess.
        return this.output.m_41777_();
    }

    @Override
    public boolean m_8004_(int pWidth, int pHeight) {
        // Accepts any width and height, so grid size never rules this recipe out.
        return true;
    }

    @Override
    public ResourceLocation m_6423_() {
        return id;
    }

    @Override
    public RecipeSerializer<?> m_7707_() {
        return Serializer.INSTANCE;
    }

    @Override
    public RecipeType<?> m_6671_() {
        return Type.INSTANCE;
    }


    public static class Type implements RecipeType<AmethystInfusionRecipe> {
        /**
         * The package-private constructor keeps INSTANCE as the only Type created outside this
         * package.
         */
        Type() { }
        public static final Type INSTANCE = new Type();
        /**
         * Matches the path of Serializer.ID and the name registered in ModRecipes.
         */
        public static final String ID = "amethyst_infusion";
    }

    public static class Serializer implements RecipeSerializer<AmethystInfusionRecipe> {
        public static final Serializer INSTANCE = new Serializer();
        public static final ResourceLocation ID =
                new ResourceLocation("more_amethysts", "amethyst_infusion");

        @Override
        public AmethystInfusionRecipe m_6729_(ResourceLocation pRecipeId, JsonObject pSerializedRecipe) {
            // Expects JSON keys "output" (an object), "base" and "addition"; the key names here
            // are the data-pack format, so changing them breaks existing recipe files.
            ItemStack output = ShapedRecipe.m_151274_(GsonHelper.m_13930_(pSerializedRecipe, "output"));

            Ingredient ingredient1 = Ingredient.m_43917_(GsonHelper.m_289747_(pSerializedRecipe, "base"));
            Ingredient ingredient2 = Ingredient.m_43917_(GsonHelper.m_289747_(pSerializedRecipe, "addition"));

            return new AmethystInfusionRecipe(pRecipeId, output,
                    ingredient1, ingredient2);
        }

        @Override
        public @Nullable AmethystInfusionRecipe m_8005_(ResourceLocation id, FriendlyByteBuf buf) {
            // The read order — base, addition, output — must mirror the write order in m_6178_;
            // swapping either side misreads every following byte.
            Ingredient ingredient1 = Ingredient.m_43940_(buf);
            Ingredient ingredient2 = Ingredient.m_43940_(buf);
            ItemStack output = buf.m_130267_();
            return new AmethystInfusionRecipe(id, output,
                    ingredient1, ingredient2);
        }

        @Override
        public void m_6178_(FriendlyByteBuf buf, AmethystInfusionRecipe recipe) {
            recipe.ingredient1.m_43923_(buf);
            recipe.ingredient2.m_43923_(buf);
            // Writes the output last, after both ingredients, to match the reader above.
            buf.writeItemStack(recipe.output, true);
        }
    }
}
