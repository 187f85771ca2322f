package net.minecraft.world.item;

import java.util.IdentityHashMap;
import java.util.Map;

import net.minecraft.world.level.block.Block;

/**
 * Stand-in for Minecraft's BlockItem: making one gives its block an item form.
 */
public class BlockItem extends Item {
   public static final Map<Block, Item> BY_BLOCK = new IdentityHashMap<>();

   public BlockItem(Block block, Item.Properties properties) {
      super(properties);
      BY_BLOCK.put(block, this);
   }
}
