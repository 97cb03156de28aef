/*
 * Holds model layer identifiers for three entities, each pairing a more_amethysts resource path
 * with the layer name "main". Layer registration and model baking must use the same constant for
 * the two to match.
 */
package net.fendator.more_amethysts.entity;

import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.resources.ResourceLocation;

public class ModModelLayers {
    public static final ModelLayerLocation BLACK_HOLE_LAYER = new ModelLayerLocation(new ResourceLocation("more_amethysts", "black_hole_layer"), "main");
    public static final ModelLayerLocation ICE_SPIKES_LAYER = new ModelLayerLocation(new ResourceLocation("more_amethysts", "ice_spikes_layer"), "main");
    public static final ModelLayerLocation AMETHYST_SKELETON_LAYER = new ModelLayerLocation(new ResourceLocation("more_amethysts", "amethyst_skeleton_layer"), "main");
}
