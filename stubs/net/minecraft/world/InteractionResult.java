package net.minecraft.world;

/**
 * Stand-in for Minecraft's InteractionResult: the answers this mod gives.
 */
public enum InteractionResult {
   SUCCESS,
   PASS
}
