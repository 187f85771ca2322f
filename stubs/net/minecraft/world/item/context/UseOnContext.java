package net.minecraft.world.item.context;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

/**
 * Stand-in for Minecraft's UseOnContext: an item used on a block.
 */
public class UseOnContext {
   private final Level level;
   private final Player player;
   private final BlockPos pos;

   /** The player may be null, as when a dispenser uses the item. */
   public UseOnContext(Level level, Player player, BlockPos pos) {
      this.level = level;
      this.player = player;
      this.pos = pos;
   }

   public Level m_43725_() {
      return this.level;
   }

   public BlockPos m_8083_() {
      return this.pos;
   }

   public Player m_43723_() {
      return this.player;
   }
}
