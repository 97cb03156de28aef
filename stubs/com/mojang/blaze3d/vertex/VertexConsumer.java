// Stand-in for Mojang's VertexConsumer (the game is not served here); not Mojang's code.
package com.mojang.blaze3d.vertex;

/** Takes no vertices here: nothing is drawn. */
public interface VertexConsumer {
}
