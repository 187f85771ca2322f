package net.minecraft.world.level.block;

import net.minecraft.world.level.material.MapColor;

/**
 * Stand-in for Minecraft's BushBlock.
 */
public class BushBlock extends Block {
   /**
    * Takes a MapColor, where Minecraft's BushBlock takes block properties.
    */
   public BushBlock(MapColor mapColor) {
      super(mapColor);
   }
}
