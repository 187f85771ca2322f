package net.minecraft.world.level.block;

import net.minecraft.world.level.material.MapColor;

/**
 * Stand-in for Minecraft's SkullBlock.
 */
public class SkullBlock extends Block {
   /**
    * Takes only a MapColor, where Minecraft's SkullBlock takes a skull type and block properties.
    */
   public SkullBlock(MapColor mapColor) {
      super(mapColor);
   }
}
