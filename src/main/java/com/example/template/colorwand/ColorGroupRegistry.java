/*
 * Keeps two linked static indexes, block to group set and group to block list. init fills them
 * once from map colors, getGroups fills in unseen blocks lazily, and applyOverrides replaces a
 * block's entry and flags it. At use time, mergeRuntimeAndDefault reconciles a freshly sampled set
 * with the stored one, and pickRandomBlockInGroups draws a replacement from the group lists. Skull
 * blocks are kept out of every path.
 */
package com.example.template.colorwand;

import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Random;
import java.util.function.Function;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SkullBlock;

public final class ColorGroupRegistry {
   private static final Map<Block, EnumSet<ColorGroup>> BLOCK_GROUPS = new IdentityHashMap<>();
   /**
    * Reverse index with one list per group. getBlocksInGroup hands these lists out as read-only
    * views, so later additions show through them.
    */
   private static final EnumMap<ColorGroup, List<Block>> GROUP_BLOCKS = new EnumMap<>(ColorGroup.class);
   private static final Map<Block, Boolean> JSON_OVERRIDDEN = new IdentityHashMap<>();
   private static final Random RANDOM = new Random();
   /**
    * Set by the first init call; later calls do nothing, so blocks seen afterwards enter only
    * through getGroups.
    */
   private static boolean initialized = false;

   // Perceived brightness (ITU-R BT.601 weights) on a 0..255 scale.
   private static boolean isLight(int rgb) {
      int r = rgb >> 16 & 255;
      int g = rgb >> 8 & 255;
      int b = rgb & 255;
      // Example: 0x808080 gives 128 on each channel, so brightness is 128 and counts as light;
      // 0x7F7F7F gives 127 and counts as dark.
      int brightness = (r * 299 + g * 587 + b * 114) / 1000;
      return brightness >= 128;
   }

   /**
    * Hue in degrees within [0, 360), or 0 when all channels match. Example: 0xFFA500 has red as
    * max with delta 1, so h = 60 * 0.647 ≈ 38.8, which is in the orange band.
    */
   private static double hueFromRgb(int rgb) {
      int r = rgb >> 16 & 255;
      int g = rgb >> 8 & 255;
      int b = rgb & 255;
      double rd = r / 255.0;
      double gd = g / 255.0;
      double bd = b / 255.0;
      double max = Math.max(rd, Math.max(gd, bd));
      double min = Math.min(rd, Math.min(gd, bd));
      double delta = max - min;
      if (delta == 0.0) {
         return 0.0;
      } else {
         double h;
         if (max == rd) {
            h = 60.0 * ((gd - bd) / delta % 6.0);
         } else if (max == gd) {
            h = 60.0 * ((bd - rd) / delta + 2.0);
         } else {
            h = 60.0 * ((rd - gd) / delta + 4.0);
         }

         if (h < 0.0) {
            h += 360.0;
         }

         return h;
      }
   }

   private ColorGroupRegistry() {
   }

   /**
    * Gives each building block other than a skull exactly one group, taken from ColorClassifier on
    * the provider's color; a null Integer from the provider throws on unboxing. Because put
    * overwrites, running this after applyOverrides would replace the overridden sets, so overrides
    * must come after it.
    */
   public static synchronized void init(Iterable<Block> blocks, Function<Block, Integer> mapColorProvider) {
      if (!initialized) {
         Objects.requireNonNull(blocks);
         Objects.requireNonNull(mapColorProvider);

         for (Block block : blocks) {
            if (!BlockColorUtil.isBuildingBlock(block)) {
               continue;
            }

            if (block instanceof SkullBlock) {
               continue;
            }

            int rgb = mapColorProvider.apply(block);
            ColorGroup group = ColorClassifier.classifyRgb(rgb);
            EnumSet<ColorGroup> groups = EnumSet.of(group);
            BLOCK_GROUPS.put(block, groups);
            GROUP_BLOCKS.get(group).add(block);
         }

         initialized = true;
      }
   }

   /**
    * Returns a copy, so callers can't alter the stored set. An unseen block is classified from its
    * map color and added to both indexes. Non-building blocks and skulls get an empty set and are
    * not stored, so they are checked again on every call.
    */
   public static EnumSet<ColorGroup> getGroups(Block block) {
      EnumSet<ColorGroup> groups = BLOCK_GROUPS.get(block);
      if (groups == null) {
         if (!BlockColorUtil.isBuildingBlock(block)) {
            return EnumSet.noneOf(ColorGroup.class);
         }

         if (block instanceof SkullBlock) {
            return EnumSet.noneOf(ColorGroup.class);
         }

         int rgb = BlockColorUtil.safeGetMapColorRgb(block);
         ColorGroup group = ColorClassifier.classifyRgb(rgb);
         groups = EnumSet.of(group);
         BLOCK_GROUPS.put(block, groups);
         List<Block> list = GROUP_BLOCKS.get(group);
         if (list != null) {
            list.add(block);
         }
      }

      if (groups.isEmpty()) {
         return EnumSet.noneOf(ColorGroup.class);
      } else {
         return EnumSet.copyOf(groups);
      }
   }

   public static boolean hasJsonOverride(Block block) {
      if (block == null) {
         return false;
      } else {
         Boolean value = JSON_OVERRIDDEN.get(block);
         return value != null && value;
      }
   }

   /**
    * Null counts as empty, and the inputs are copied, so the result never aliases either argument.
    * A flagged block with a non-empty stored set keeps the stored set. Otherwise a strict superset
    * wins, disjoint sets give the runtime set, and partial overlap gives the stored set. Examples:
    * runtime {RED, RED_GREEN} against stored {RED} gives runtime; {BLUE, GREEN} against {GREEN,
    * RED} gives stored.
    */
   public static EnumSet<ColorGroup> mergeRuntimeAndDefault(EnumSet<ColorGroup> runtimeGroups, EnumSet<ColorGroup> defaultGroups, boolean hasJsonOverride) {
      EnumSet<ColorGroup> runtime = runtimeGroups == null ? EnumSet.noneOf(ColorGroup.class) : EnumSet.copyOf(runtimeGroups);
      EnumSet<ColorGroup> defaults = defaultGroups == null ? EnumSet.noneOf(ColorGroup.class) : EnumSet.copyOf(defaultGroups);
      if (hasJsonOverride && !defaults.isEmpty()) {
         return defaults;
      } else if (runtime.isEmpty() && defaults.isEmpty()) {
         return EnumSet.noneOf(ColorGroup.class);
      } else if (runtime.isEmpty()) {
         return defaults;
      } else if (defaults.isEmpty()) {
         return runtime;
      } else if (runtime.equals(defaults)) {
         return defaults;
      } else {
         EnumSet<ColorGroup> intersection = EnumSet.copyOf(runtime);
         intersection.retainAll(defaults);
         boolean runtimeSuperset = runtime.containsAll(defaults) && runtime.size() > defaults.size();
         boolean defaultSuperset = defaults.containsAll(runtime) && defaults.size() > runtime.size();
         if (runtimeSuperset) {
            return runtime;
         } else if (defaultSuperset) {
            return defaults;
         } else if (intersection.isEmpty()) {
            return hasJsonOverride ? defaults : runtime;
         } else {
            return defaults;
         }
      }
   }

   public static EnumSet<ColorGroup> mergeRuntimeAndDefault(EnumSet<ColorGroup> runtimeGroups, EnumSet<ColorGroup> defaultGroups) {
      return mergeRuntimeAndDefault(runtimeGroups, defaultGroups, false);
   }

   /**
    * A null or empty group yields an empty list.
    */
   public static List<Block> getBlocksInGroup(ColorGroup group) {
      List<Block> list = GROUP_BLOCKS.get(group);
      return list != null && !list.isEmpty() ? Collections.unmodifiableList(list) : Collections.emptyList();
   }

   /**
    * Candidates come from up to three stages, and each runs only if the earlier ones found
    * nothing: grayscale blocks of the same lightness, then one hue band of RED_GREEN, then every
    * block of every requested group. Returns null when the groups are null or empty or no stage
    * finds a block.
    */
   public static Block pickRandomBlockInGroups(EnumSet<ColorGroup> groups, Block original) {
      if (groups != null && !groups.isEmpty()) {
         List<Block> candidates = new ArrayList<>();
         boolean sourceGrayscale = groups.contains(ColorGroup.GRAYSCALE);
         boolean sourceRedGreen = groups.contains(ColorGroup.RED_GREEN);
         if (sourceGrayscale) {
            // Grayscale blocks only swap with blocks of the same lightness.
            int sourceRgb = BlockColorUtil.safeGetMapColorRgb(original);
            // Example: a source color of 0x707070 has brightness 112, so only dark grayscale
            // blocks qualify.
            boolean sourceLight = isLight(sourceRgb);
            List<Block> grayscaleBlocks = GROUP_BLOCKS.get(ColorGroup.GRAYSCALE);
            if (grayscaleBlocks != null && !grayscaleBlocks.isEmpty()) {
               for (Block block : grayscaleBlocks) {
                  if (!(block instanceof SkullBlock)) {
                     int rgb = BlockColorUtil.safeGetMapColorRgb(block);
                     boolean light = isLight(rgb);
                     if (light == sourceLight) {
                        candidates.add(block);
                     }
                  }
               }
            }
         }

         if (!sourceGrayscale && sourceRedGreen && candidates.isEmpty()) {
            // Red-green blocks are split into orange and yellow hues, preferring the source's own hue band.
            int sourceRgb = BlockColorUtil.safeGetMapColorRgb(original);
            double sourceHue = hueFromRgb(sourceRgb);
            // Bands are half-open, so hue 60.0 counts as yellow. A source outside both bands, or
            // one whose own band is empty, takes orange blocks if there are any, else yellow.
            // RED_GREEN blocks with a hue outside [30, 90) never enter this stage.
            boolean sourceOrange = sourceHue >= 30.0 && sourceHue < 60.0;
            boolean sourceYellow = sourceHue >= 60.0 && sourceHue < 90.0;
            List<Block> redGreenBlocks = GROUP_BLOCKS.get(ColorGroup.RED_GREEN);
            if (redGreenBlocks != null && !redGreenBlocks.isEmpty()) {
               List<Block> orangeBlocks = new ArrayList<>();
               List<Block> yellowBlocks = new ArrayList<>();

               for (Block block : redGreenBlocks) {
                  if (!(block instanceof SkullBlock)) {
                     int rgb = BlockColorUtil.safeGetMapColorRgb(block);
                     double hue = hueFromRgb(rgb);
                     boolean orange = hue >= 30.0 && hue < 60.0;
                     boolean yellow = hue >= 60.0 && hue < 90.0;
                     if (orange) {
                        orangeBlocks.add(block);
                     } else if (yellow) {
                        yellowBlocks.add(block);
                     }
                  }
               }

               if (sourceOrange && !orangeBlocks.isEmpty()) {
                  candidates.addAll(orangeBlocks);
               } else if (sourceYellow && !yellowBlocks.isEmpty()) {
                  candidates.addAll(yellowBlocks);
               } else if (!orangeBlocks.isEmpty() || !yellowBlocks.isEmpty()) {
                  if (!orangeBlocks.isEmpty()) {
                     candidates.addAll(orangeBlocks);
                  } else {
                     candidates.addAll(yellowBlocks);
                  }
               }
            }
         }

         if (candidates.isEmpty()) {
            // A block listed under two requested groups is added twice here, which doubles its
            // odds.
            for (ColorGroup group : groups) {
               List<Block> blocks = GROUP_BLOCKS.get(group);
               if (blocks != null && !blocks.isEmpty()) {
                  for (Block block : blocks) {
                     if (!(block instanceof SkullBlock)) {
                        candidates.add(block);
                     }
                  }
               }
            }
         }

         if (candidates.isEmpty()) {
            return null;
         } else {
            List<Block> nonSelf = new ArrayList<>();

            for (Block block : candidates) {
               if (block != original) {
                  nonSelf.add(block);
               }
            }

            // The original is returned only when it is the sole candidate.
            List<Block> pool = nonSelf.isEmpty() ? candidates : nonSelf;
            int index = RANDOM.nextInt(pool.size());
            return pool.get(index);
         }
      } else {
         return null;
      }
   }

   /**
    * Entries whose key resolves to null or to a skull, or whose set is null or empty, are skipped.
    * For the rest, the block is removed from every group list before it is added to its new ones,
    * so no stale membership remains.
    */
   public static void applyOverrides(Map<ResourceLocation, EnumSet<ColorGroup>> overrides, Function<ResourceLocation, Block> blockLookup) {
      if (overrides != null && !overrides.isEmpty()) {
         Objects.requireNonNull(blockLookup);

         for (Map.Entry<ResourceLocation, EnumSet<ColorGroup>> entry : overrides.entrySet()) {
            Block block = blockLookup.apply(entry.getKey());
            if (block != null && !(block instanceof SkullBlock)) {
               EnumSet<ColorGroup> groups = entry.getValue();
               if (groups != null && !groups.isEmpty()) {
                  BLOCK_GROUPS.put(block, EnumSet.copyOf(groups));
                  JSON_OVERRIDDEN.put(block, Boolean.TRUE);

                  for (ColorGroup candidateGroup : ColorGroup.values()) {
                     GROUP_BLOCKS.get(candidateGroup).remove(block);
                  }

                  for (ColorGroup group : groups) {
                     GROUP_BLOCKS.get(group).add(block);
                  }
               }
            }
         }
      }
   }

   static {
      // Every group gets a list up front, so the unchecked GROUP_BLOCKS.get calls in init and
      // applyOverrides never return null.
      for (ColorGroup group : ColorGroup.values()) {
         GROUP_BLOCKS.put(group, new ArrayList<>());
      }
   }
}
