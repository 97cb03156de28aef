/*
 * Keeps an infection value per level as saved data under the name "amethyst_infection". get throws
 * a RuntimeException when level.f_46443_ is true; otherwise it casts to ServerLevel and either
 * loads the data through the tag constructor or creates it empty. The add and reduce methods call
 * m_77762_ after changing the value, while setInfection does not. The value is written to and read
 * from the "infection" key.
 */
package net.fendator.more_amethysts.data;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.saveddata.SavedData;
import net.minecraft.world.level.storage.DimensionDataStorage;

import org.checkerframework.checker.nullness.qual.NonNull;
import org.jetbrains.annotations.NotNull;

public class AmethystInfectionManager extends SavedData {
    private AmethystInfection infection = new AmethystInfection(0);

    public static @NonNull AmethystInfectionManager get(Level level) {
        if(level.f_46443_){ throw new RuntimeException("No Server side!!!");}
        DimensionDataStorage storage = ((ServerLevel)level).m_8895_();
        return storage.m_164861_(AmethystInfectionManager::new, AmethystInfectionManager::new, "amethyst_infection");
    }

    public double getInfection(){
        return this.infection.getInfection();
    }

    public void addInfection(double count){
        // The cap is tested before adding, so the value can pass 100: 99 plus 5 gives 104, and
        // after that further additions are ignored.
        if (infection.getInfection() < 100){
            infection.setInfection(infection.getInfection() + count);
            this.m_77762_();
        }
    }

    public void reduceInfection(double count){
        // The value can likewise fall below zero: 3 minus 5 gives -2.
        if (infection.getInfection() > 0) {
            infection.setInfection(infection.getInfection() - count);
            this.m_77762_();
        }
    }

    /**
     * Unlike the add and reduce methods, this does not call m_77762_.
     */
    public void setInfection(double amount){
        infection.setInfection(amount);
    }

    public AmethystInfectionManager(){}

    public AmethystInfectionManager(CompoundTag tag){
        this.infection = new AmethystInfection(tag.m_128459_("infection"));
    }

    @Override
    public @NotNull CompoundTag m_7176_(CompoundTag tag) {
        tag.m_128347_("infection",infection.getInfection());
        return tag;
    }
}
