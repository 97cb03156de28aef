// Stand-in for Forge's FillBucketEvent (Forge is not served here); not Forge's code.
package net.minecraftforge.event.entity.player;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.eventbus.api.Cancelable;

@Cancelable
public class FillBucketEvent extends PlayerEvent {
    private final ItemStack current;

    public FillBucketEvent(Player player, ItemStack current) {
        super(player);
        this.current = current;
    }

    public ItemStack getEmptyBucket() {
        return current;
    }
}
