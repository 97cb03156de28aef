/*
 * Registers three model layer definitions on the client mod event bus, pairing each ModModelLayers
 * key with a static createBodyLayer factory so the layer can be built from it.
 */
package net.fendator.more_amethysts.event;

import net.fendator.more_amethysts.entity.ModModelLayers;
import net.fendator.more_amethysts.entity.model.BlackHoleModel;
import net.fendator.more_amethysts.entity.model.IceSpikesModel;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "more_amethysts", bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class RegisterLayerEvent {
    /**
     * Forge calls this once the RegisterLayerDefinitions event fires; the method references are
     * handed over without being called, so no model is built here.
     */
    @SubscribeEvent
    public static void registerLayer(EntityRenderersEvent.RegisterLayerDefinitions event) {
        event.registerLayerDefinition(ModModelLayers.BLACK_HOLE_LAYER, BlackHoleModel::createBodyLayer); //Добавление вышеупомянутого слоя к движку, и передачу ему ModelLayerLocation и LayerDefinition
        event.registerLayerDefinition(ModModelLayers.ICE_SPIKES_LAYER, IceSpikesModel::createBodyLayer);
        event.registerLayerDefinition(ModModelLayers.AMETHYST_SKELETON_LAYER, IceSpikesModel::createBodyLayer);
    }

}
