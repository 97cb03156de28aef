// Stand-in for Forge's FMLEnvironment (Forge is not served here); not Forge's code.
package net.minecraftforge.fml.loading;

import net.minecraftforge.api.distmarker.Dist;

public class FMLEnvironment {
    /** The stand-in runs the client, with its integrated server. */
    public static final Dist dist = Dist.CLIENT;
}
