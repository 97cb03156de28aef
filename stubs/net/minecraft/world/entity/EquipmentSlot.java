// Stand-in for Minecraft's EquipmentSlot (the game is not served here); not the game's code.
package net.minecraft.world.entity;

public enum EquipmentSlot {
    MAINHAND, OFFHAND, FEET, LEGS, CHEST, HEAD
}
