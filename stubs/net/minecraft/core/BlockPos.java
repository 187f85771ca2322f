package net.minecraft.core;

/**
 * Stand-in for Minecraft's BlockPos: a block position, equal by its coordinates.
 */
public record BlockPos(int x, int y, int z) {
   /** The position above. */
   public BlockPos m_7494_() {
      return new BlockPos(this.x, this.y + 1, this.z);
   }
}
