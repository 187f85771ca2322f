package net.minecraft.world.level.material;

/**
 * Stand-in for Minecraft's MapColor: the RGB colour a block shows on a map.
 */
public class MapColor {
   public final int f_283871_;

   /**
    * Any RGB here; Minecraft allows only its fixed map colours.
    */
   public MapColor(int rgb) {
      this.f_283871_ = rgb;
   }
}
