// Stand-in for Forge's ForgeRegistries (Forge is not served here); not Forge's code.
package net.minecraftforge.registries;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.particles.ParticleType;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntityType;

public class ForgeRegistries {
    /** Every registry, in the order the host fills them: blocks before items, tabs last. */
    public static final List<IForgeRegistry<?>> ALL = new ArrayList<>();

    /**
     * These ten registries are all there are here; Forge offers many more, such as sounds, fluids
     * and potions.
     */
    public static final IForgeRegistry<Block> BLOCKS = create("block");
    public static final IForgeRegistry<Item> ITEMS = create("item");
    public static final IForgeRegistry<MobEffect> MOB_EFFECTS = create("mob_effect");
    public static final IForgeRegistry<Enchantment> ENCHANTMENTS = create("enchantment");
    public static final IForgeRegistry<EntityType<?>> ENTITY_TYPES = create("entity_type");
    public static final IForgeRegistry<BlockEntityType<?>> BLOCK_ENTITY_TYPES = create("block_entity_type");
    public static final IForgeRegistry<ParticleType<?>> PARTICLE_TYPES = create("particle_type");
    public static final IForgeRegistry<MenuType<?>> MENU_TYPES = create("menu");
    public static final IForgeRegistry<RecipeSerializer<?>> RECIPE_SERIALIZERS = create("recipe_serializer");
    public static final IForgeRegistry<CreativeModeTab> CREATIVE_MODE_TABS = create("creative_mode_tab");

    private static <V> IForgeRegistry<V> create(String name) {
        IForgeRegistry<V> registry = new ForgeRegistry<>(new ResourceLocation(name));
        ALL.add(registry);
        return registry;
    }

    /** The registry a vanilla registry key names. */
    @SuppressWarnings("unchecked")
    public static <V> IForgeRegistry<V> byKey(ResourceKey<?> key) {
        // Only the registries listed above are found, and any other key throws, whereas Forge's
        // DeferredRegister created from a key also reaches registries Forge does not wrap.
        return (IForgeRegistry<V>) ALL.stream().filter(r -> r.getRegistryName().equals(key.m_135782_())).findFirst()
                .orElseThrow(() -> new IllegalArgumentException("No registry " + key));
    }
}
