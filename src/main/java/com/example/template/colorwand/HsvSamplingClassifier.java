/*
 * Puts a block into one or two color groups from RGB samples. Each sample is converted to HSV and
 * binned by hue, with a weight of saturation times value, and the heaviest non-gray groups win.
 * Samples come from a sampler installed through setSampler. Sampler results go into a bounded map
 * guarded by CACHE_LOCK, while the map-color fallback used without a sampler or without samples is
 * never cached. Plants always end up with GREEN in their result.
 */
package com.example.template.colorwand;

import java.util.EnumMap;
import java.util.EnumSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Function;

import net.minecraft.world.level.block.Block;

public final class HsvSamplingClassifier {
   private static final double MIN_VALUE = 0.1;
   private static final double MIN_SATURATION = 0.2;
   private static final double SECOND_GROUP_RATIO = 0.5;
   /**
    * Holds at most 100 entries. With insertion order (false), the block inserted earliest is
    * evicted first, whether or not it was read recently.
    */
   private static final int MAX_CACHE_SIZE = 100;
   /**
    * Volatile, so a sampler set from another thread is seen. classifyBlock reads it once into a
    * local so that it uses a single sampler throughout.
    */
   private static volatile Function<Block, int[]> sampler = null;
   private static final Object CACHE_LOCK = new Object();
   private static final LinkedHashMap<Block, EnumSet<ColorGroup>> RUNTIME_CACHE = new LinkedHashMap<Block, EnumSet<ColorGroup>>(128, 0.75F, false) {
      @Override
      protected boolean removeEldestEntry(Map.Entry<Block, EnumSet<ColorGroup>> eldest) {
         return this.size() > MAX_CACHE_SIZE;
      }
   };

   private HsvSamplingClassifier() {
   }

   public static void setSampler(Function<Block, int[]> customSampler) {
      sampler = customSampler;
   }

   public static EnumSet<ColorGroup> classifyBlock(Block block) {
      if (block == null) {
         return EnumSet.noneOf(ColorGroup.class);
      } else {
         boolean plant = BlockColorUtil.isPlant(block);
         Function<Block, int[]> current = sampler;
         if (current != null) {
            EnumSet<ColorGroup> cached = getCachedGroups(block);
            // An empty cached entry is treated as a miss, so the block is sampled again.
            if (cached != null && !cached.isEmpty()) {
               return cached;
            }

            int[] samples = current.apply(block);
            if (samples != null && samples.length > 0) {
               EnumSet<ColorGroup> groups = classifySamples(samples, plant);
               putCachedGroups(block, groups);
               return groups;
            }
         }

         // Without a sampler (or samples) fall back to the block's map color.
         int rgb = BlockColorUtil.safeGetMapColorRgb(block);
         return classifySamples(new int[]{rgb}, plant);
      }
   }

   public static EnumSet<ColorGroup> classifySamples(int[] rgbs) {
      return classifySamples(rgbs, false);
   }

   /**
    * Null or empty input gives an empty set. A gray sample still adds its small s*v weight to
    * GRAYSCALE, and the result is gray, or GREEN when forceGreen is set, unless the colored weight
    * exceeds the gray weight.
    */
   public static EnumSet<ColorGroup> classifySamples(int[] rgbs, boolean forceGreen) {
      if (rgbs != null && rgbs.length != 0) {
         EnumMap<ColorGroup, Double> weights = new EnumMap<>(ColorGroup.class);

         for (ColorGroup group : ColorGroup.values()) {
            weights.put(group, 0.0);
         }

         // Each sample is weighted by saturation * value.
         for (int rgb : rgbs) {
            Hsv hsv = toHsv(rgb);
            ColorGroup group = classifySample(hsv);
            double weight = hsv.s * hsv.v;
            double current = weights.get(group);
            weights.put(group, current + weight);
         }

         double grayscaleWeight = weights.get(ColorGroup.GRAYSCALE);
         double totalColorWeight = 0.0;

         for (Map.Entry<ColorGroup, Double> entry : weights.entrySet()) {
            if (entry.getKey() != ColorGroup.GRAYSCALE) {
               totalColorWeight += entry.getValue();
            }
         }

         if (totalColorWeight > 0.0 && grayscaleWeight < totalColorWeight) {
            ColorGroup first = null;
            ColorGroup second = null;
            double firstWeight = 0.0;
            double secondWeight = 0.0;

            // EnumMap iterates in ordinal order and only a strictly greater weight replaces the
            // leader, so on a tie the earlier group stays first.
            for (Map.Entry<ColorGroup, Double> entry : weights.entrySet()) {
               ColorGroup group = entry.getKey();
               if (group != ColorGroup.GRAYSCALE) {
                  double value = entry.getValue();
                  if (value > 0.0) {
                     if (value > firstWeight) {
                        second = first;
                        secondWeight = firstWeight;
                        first = group;
                        firstWeight = value;
                     } else if (value > secondWeight) {
                        second = group;
                        secondWeight = value;
                     }
                  }
               }
            }

            if (first == null) {
               return forceGreen ? EnumSet.of(ColorGroup.GREEN) : EnumSet.of(ColorGroup.GRAYSCALE);
            } else {
               EnumSet<ColorGroup> result;
               // The runner-up group is kept when it reaches at least half the leading weight.
               if (second != null && secondWeight > 0.0 && secondWeight >= firstWeight * SECOND_GROUP_RATIO) {
                  result = EnumSet.of(first);
                  result.add(second);
               } else {
                  result = EnumSet.of(first);
               }

               // When GREEN is missing, a one-group result becomes GREEN plus that group, and a
               // two-group result becomes GREEN plus the leader, so the runner-up is dropped.
               if (forceGreen && !result.contains(ColorGroup.GREEN)) {
                  if (result.size() == 1) {
                     ColorGroup only = result.iterator().next();
                     if (only == ColorGroup.GREEN) {
                        return result;
                     } else {
                        return EnumSet.of(ColorGroup.GREEN, only);
                     }
                  } else {
                     if (first == ColorGroup.GREEN) {
                        return result;
                     } else {
                        return EnumSet.of(ColorGroup.GREEN, first);
                     }
                  }
               } else {
                  return result;
               }
            }
         } else {
            return forceGreen ? EnumSet.of(ColorGroup.GREEN) : EnumSet.of(ColorGroup.GRAYSCALE);
         }
      } else {
         return EnumSet.noneOf(ColorGroup.class);
      }
   }

   private static EnumSet<ColorGroup> getCachedGroups(Block block) {
      // Returns a copy, or null when the entry is absent or empty, so callers never alter the
      // cached set.
      synchronized(CACHE_LOCK) {
         EnumSet<ColorGroup> groups = RUNTIME_CACHE.get(block);
         return groups != null && !groups.isEmpty() ? EnumSet.copyOf(groups) : null;
      }
   }

   private static void putCachedGroups(Block block, EnumSet<ColorGroup> groups) {
      if (block != null && groups != null && !groups.isEmpty()) {
         EnumSet<ColorGroup> copy = EnumSet.copyOf(groups);
         synchronized(CACHE_LOCK) {
            RUNTIME_CACHE.put(block, copy);
         }

      }
   }

   private static ColorGroup classifySample(Hsv hsv) {
      // Pixels darker than MIN_VALUE or paler than MIN_SATURATION are gray.
      if (hsv.v >= MIN_VALUE && hsv.s >= MIN_SATURATION) {
         double h = hsv.h;
         if (h < 0.0) {
            h += 360.0;
         } else if (h >= 360.0) {
            h -= 360.0;
         }

         // Hue bands of 60°: red spans [330, 360) and [0, 30); then come RED_GREEN, GREEN,
         // BLUE_GREEN, BLUE and RED_BLUE in order. Example: 0x8000FF gives h ≈ 270.1, which falls
         // in RED_BLUE.
         if (h < 330.0 && h >= 30.0) {
            if (h >= 30.0 && h < 90.0) {
               return ColorGroup.RED_GREEN;
            } else if (h >= 90.0 && h < 150.0) {
               return ColorGroup.GREEN;
            } else if (h >= 150.0 && h < 210.0) {
               return ColorGroup.BLUE_GREEN;
            } else if (h >= 210.0 && h < 270.0) {
               return ColorGroup.BLUE;
            } else {
               return h >= 270.0 && h < 330.0 ? ColorGroup.RED_BLUE : ColorGroup.GRAYSCALE;
            }
         } else {
            return ColorGroup.RED;
         }
      } else {
         return ColorGroup.GRAYSCALE;
      }
   }

   /**
    * Uses the same hue formula as the registry's hueFromRgb. s is delta/max, or 0 for black, and v
    * is max. Example: 0x808080 gives s = 0, so it is gray whatever its brightness.
    */
   private static Hsv toHsv(int rgb) {
      int r = rgb >> 16 & 255;
      int g = rgb >> 8 & 255;
      int b = rgb & 255;
      double rd = r / 255.0;
      double gd = g / 255.0;
      double bd = b / 255.0;
      double max = Math.max(rd, Math.max(gd, bd));
      double min = Math.min(rd, Math.min(gd, bd));
      double delta = max - min;
      double h;
      if (delta == 0.0) {
         h = 0.0;
      } else if (max == rd) {
         h = 60.0 * ((gd - bd) / delta % 6.0);
      } else if (max == gd) {
         h = 60.0 * ((bd - rd) / delta + 2.0);
      } else {
         h = 60.0 * ((rd - gd) / delta + 4.0);
      }

      if (h < 0.0) {
         h += 360.0;
      }

      double s = max == 0.0 ? 0.0 : delta / max;
      double v = max;
      return new Hsv(h, s, v);
   }

   private static final class Hsv {
      final double h;
      final double s;
      final double v;

      Hsv(double h, double s, double v) {
         this.h = h;
         this.s = s;
         this.v = v;
      }
   }
}
