package net.minecraft.world.item;

/**
 * Stand-in for Minecraft's TooltipFlag; this mod's tooltip does not read it.
 */
public interface TooltipFlag {
}
