package net.minecraft.world.level;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Stand-in for Minecraft's Level: the placed blocks and the item stacks lying at each position.
 */
public class Level {
   public final Map<BlockPos, BlockState> blocks = new HashMap<>();
   public final Map<BlockPos, List<ItemStack>> items = new HashMap<>();
   private final boolean clientSide;

   public Level(boolean clientSide) {
      this.clientSide = clientSide;
   }

   public boolean m_5776_() {
      return this.clientSide;
   }

   /** The block state at a position; null where nothing was placed. */
   public BlockState m_8055_(BlockPos pos) {
      // Minecraft returns the air state here, never null.
      return this.blocks.get(pos);
   }
}
