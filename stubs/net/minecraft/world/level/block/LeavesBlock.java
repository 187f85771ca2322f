package net.minecraft.world.level.block;

import net.minecraft.world.level.material.MapColor;

/**
 * Stand-in for Minecraft's LeavesBlock.
 */
public class LeavesBlock extends Block {
   /**
    * Takes a MapColor, where Minecraft's LeavesBlock takes block properties.
    */
   public LeavesBlock(MapColor mapColor) {
      super(mapColor);
   }
}
