package net.minecraft.world.level.block;

import java.util.ArrayList;

import net.minecraft.core.BlockPos;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.material.MapColor;

/**
 * Stand-in for Minecraft's Block: a block with its default map colour and its item form.
 */
public class Block {
   private final MapColor mapColor;

   public Block(MapColor mapColor) {
      this.mapColor = mapColor;
   }

   public MapColor m_284356_() {
      return this.mapColor;
   }

   /** The item made for this block, or the air item when it has none. */
   public Item m_5456_() {
      return BlockItem.BY_BLOCK.getOrDefault(this, Items.f_41852_);
   }

   /** Pops the stack into the level at that position. */
   public static void m_49840_(Level level, BlockPos pos, ItemStack stack) {
      // Minecraft spawns an item entity instead, server side only.
      level.items.computeIfAbsent(pos, key -> new ArrayList<>()).add(stack);
   }
}
