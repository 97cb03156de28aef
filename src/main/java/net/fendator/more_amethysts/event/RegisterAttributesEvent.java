/*
 * Supplies attribute sets for the seven amethyst mob types during EntityAttributeCreationEvent on
 * the mod event bus. Each type gets the attributes built by a static builder on its own class. A
 * living entity type needs such an entry before it can spawn, and the spawn replacement in
 * ModEvents depends on it.
 */
package net.fendator.more_amethysts.event;

import net.fendator.more_amethysts.entity.ModEntities;
import net.fendator.more_amethysts.entity.custom.AmethystCreeper;
import net.fendator.more_amethysts.entity.custom.AmethystDrowned;
import net.fendator.more_amethysts.entity.custom.AmethystHusk;
import net.fendator.more_amethysts.entity.custom.AmethystSkeleton;
import net.fendator.more_amethysts.entity.custom.AmethystSpider;
import net.fendator.more_amethysts.entity.custom.AmethystStray;
import net.fendator.more_amethysts.entity.custom.AmethystZombie;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "more_amethysts", bus = Mod.EventBusSubscriber.Bus.MOD)
public class RegisterAttributesEvent {
    @SubscribeEvent
    public static void registerAttributes(EntityAttributeCreationEvent event) {
        // The zombie, husk and drowned variants all call m_34328_, and the skeleton and stray
        // variants call m_32166_. Each builder's result is finished with m_22265_ before it is
        // stored.
        event.put(ModEntities.AMETHYST_ZOMBIE.get(), AmethystZombie.m_34328_().m_22265_());
        event.put(ModEntities.AMETHYST_HUSK.get(), AmethystHusk.m_34328_().m_22265_());
        event.put(ModEntities.AMETHYST_DROWNED.get(), AmethystDrowned.m_34328_().m_22265_());
        event.put(ModEntities.AMETHYST_SKELETON.get(), AmethystSkeleton.m_32166_().m_22265_());
        event.put(ModEntities.AMETHYST_STRAY.get(), AmethystStray.m_32166_().m_22265_());
        event.put(ModEntities.AMETHYST_CREEPER.get(), AmethystCreeper.m_32318_().m_22265_());
        event.put(ModEntities.AMETHYST_SPIDER.get(), AmethystSpider.m_33815_().m_22265_());
    }
}
