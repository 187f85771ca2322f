package com.example.template.colorwand;

import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.BushBlock;
import net.minecraft.world.level.block.LeavesBlock;

public final class BlockColorUtil {
   private BlockColorUtil() {
   }

   /**
    * Air, fluids and technical blocks have no item form: their item is the air item.
    */
   public static boolean isBuildingBlock(Block block) {
      // Compared by identity with the air item, so any other item counts as an item form.
      return block.m_5456_() != Items.f_41852_;
   }

   public static boolean isPlant(Block block) {
      // Subclasses of either count as plants.
      return block instanceof BushBlock || block instanceof LeavesBlock;
   }

   /**
    * A block whose map colour cannot be read gets 0, the colour of an empty map.
    */
   public static int safeGetMapColorRgb(Block block) {
      try {
         // A null map colour throws NullPointerException here and also gives 0.
         return block.m_284356_().f_283871_;
      } catch (RuntimeException e) {
         return 0;
      }
   }
}
