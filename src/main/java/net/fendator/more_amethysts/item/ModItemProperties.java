/*
 * Registers client-side item properties that turn stack data or client state into small float
 * values for item models to switch on. addCustomItemProperties calls .get() on registry objects,
 * so it has to run after ModItems is registered. Two properties on the sword read strings through
 * CopySwordItem. The counter property ignores the stack and reads ClientAmethystInfection, so
 * every counter shows the same value.
 */
package net.fendator.more_amethysts.item;

import net.fendator.more_amethysts.data.ClientAmethystInfection;
import net.fendator.more_amethysts.item.custom.CopySwordItem;
import net.minecraft.client.renderer.item.ItemProperties;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;

public class ModItemProperties {
    public static void addCustomItemProperties() {
        // Each helper attaches its properties to exactly the item passed in, so other items get
        // none of them.
        makeCopy(ModItems.AMETHYST_SWORD.get());
        makeCounter(ModItems.INFECTION_COUNTER.get());
    }

    private static void makeCopy(Item item) {
        // Maps the stack's amethyst tag to 1–7 in the order written, and anything unmatched to 0.
        // For example, "ice_amethyst_shard" gives 3f and an empty or unknown tag gives 0. These
        // strings are the registry paths from ModItems, so renaming an item there also needs this
        // list changed.
        ItemProperties.register(item, new ResourceLocation("amethyst"),
                (itemStack, world, livingEntity, seed) -> {
                    if(CopySwordItem.getAmethystTag(itemStack).equals("sculk_amethyst_shard")) {
                        return 7f;
                    } else if (CopySwordItem.getAmethystTag(itemStack).equals("void_amethyst_shard")) {
                        return 6f;
                    } else if (CopySwordItem.getAmethystTag(itemStack).equals("lightning_amethyst_shard")) {
                        return 5f;
                    } else if (CopySwordItem.getAmethystTag(itemStack).equals("wind_amethyst_shard")) {
                        return 4f;
                    } else if (CopySwordItem.getAmethystTag(itemStack).equals("ice_amethyst_shard")) {
                        return 3f;
                    } else if (CopySwordItem.getAmethystTag(itemStack).equals("fire_amethyst_shard")) {
                        return 2f;
                    } else if (CopySwordItem.getAmethystTag(itemStack).equals("amethyst_shard")) {
                        return 1f;
                    } else {
                        return 0;
                    }
                });
        // Same pattern for the stored sword name: "netherite_sword" gives 6f down to
        // "wooden_sword" at 1f, and any other name gives 0.
        ItemProperties.register(item, new ResourceLocation("sword"),
                (itemStack, world, livingEntity, seed) -> {
                    if(CopySwordItem.getNameTag(itemStack).equals("netherite_sword")) {
                        return 6f;
                    } else if (CopySwordItem.getNameTag(itemStack).equals("diamond_sword")) {
                        return 5f;
                    } else if (CopySwordItem.getNameTag(itemStack).equals("iron_sword")) {
                        return 4f;
                    } else if (CopySwordItem.getNameTag(itemStack).equals("stone_sword")) {
                        return 3f;
                    } else if (CopySwordItem.getNameTag(itemStack).equals("golden_sword")) {
                        return 2f;
                    } else if (CopySwordItem.getNameTag(itemStack).equals("wooden_sword")) {
                        return 1f;
                    } else {
                        return 0;
                    }
                });
    }

    private static void makeCounter(Item item) {
        // Checks thresholds from highest to lowest, so the first bound the infection value meets
        // decides the result. For example, 50.0 fails >= 55 and passes >= 45, giving 5f. Anything
        // below 5.0 gives 0, and 98.0 or more gives 10f. The steps are mostly 10 wide, but the top
        // two are 85 and 98.
        ItemProperties.register(item, new ResourceLocation("counter"),
                (itemStack, world, livingEntity, seed) -> {
                    if(ClientAmethystInfection.getInfection() >= 98.0) {
                        return 10f;
                    } else if (ClientAmethystInfection.getInfection() >= 85.0) {
                        return 9f;
                    } else if (ClientAmethystInfection.getInfection() >= 75.0) {
                        return 8f;
                    } else if (ClientAmethystInfection.getInfection() >= 65.0) {
                        return 7f;
                    } else if (ClientAmethystInfection.getInfection() >= 55.0) {
                        return 6f;
                    } else if (ClientAmethystInfection.getInfection() >= 45.0) {
                        return 5f;
                    } else if (ClientAmethystInfection.getInfection() >= 35.0) {
                        return 4f;
                    } else if (ClientAmethystInfection.getInfection() >= 25.0) {
                        return 3f;
                    } else if (ClientAmethystInfection.getInfection() >= 15.0) {
                        return 2f;
                    } else if (ClientAmethystInfection.getInfection() >= 5.0) {
                        return 1f;
                    } else {
                        return 0;
                    }
                });
    }
}
