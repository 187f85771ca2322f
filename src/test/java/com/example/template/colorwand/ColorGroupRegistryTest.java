/*
 * Builds the colour-group registry once, before all tests, from nine blocks with chosen map
 * colours, then checks the cases of mergeRuntimeAndDefault and which block pickRandomBlockInGroups
 * returns for a clicked source. The registry is static, so every test reads the state init left.
 */
package com.example.template.colorwand;

import static com.example.template.colorwand.ColorGroup.BLUE;
import static com.example.template.colorwand.ColorGroup.GRAYSCALE;
import static com.example.template.colorwand.ColorGroup.GREEN;
import static com.example.template.colorwand.ColorGroup.RED;
import static com.example.template.colorwand.ColorGroup.RED_GREEN;
import static com.example.template.colorwand.ColorGroupRegistry.mergeRuntimeAndDefault;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.util.EnumSet;
import java.util.List;

import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.material.MapColor;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class ColorGroupRegistryTest {
   private static final Block WHITE = block(0xFFFFFF);
   private static final Block LIGHT_GRAY = block(0xC0C0C0);
   private static final Block DARK_GRAY = block(0x404040);
   private static final Block BLACK = block(0x101010);
   private static final Block ORANGE = block(0xFF9900);
   private static final Block OTHER_ORANGE = block(0xCC7A00);
   private static final Block YELLOW = block(0xCCFF00);
   private static final Block RED_WOOL = block(0xFF0000);
   private static final Block RED_SAND = block(0xCC0000);

   private static Block block(int rgb) {
      Block block = new Block(new MapColor(rgb));
      // Making the BlockItem records the block in BlockItem.BY_BLOCK, so m_5456_ gives this item
      // rather than the air item.
      new BlockItem(block, new Item.Properties());
      return block;
   }

   @BeforeAll
   static void init() {
      ColorGroupRegistry.init(List.of(WHITE, LIGHT_GRAY, DARK_GRAY, BLACK, ORANGE, OTHER_ORANGE, YELLOW, RED_WOOL, RED_SAND), BlockColorUtil::safeGetMapColorRgb);
   }

   // Picks are random, so each is repeated until a wrong candidate would surely have shown up.
   private static void assertAlwaysPicks(Block expected, EnumSet<ColorGroup> groups, Block source) {
      for (int i = 0; i < 50; i++) {
         assertSame(expected, ColorGroupRegistry.pickRandomBlockInGroups(groups, source));
      }
   }

   @Test
   void mergeRuntimeAndDefault_rules() {
      EnumSet<ColorGroup> red = EnumSet.of(RED);
      EnumSet<ColorGroup> blue = EnumSet.of(BLUE);
      EnumSet<ColorGroup> redGreen = EnumSet.of(RED, GREEN);
      // An override wins even over a strict superset, unless the override set is empty.
      assertEquals(red, mergeRuntimeAndDefault(redGreen, red, true));
      assertEquals(blue, mergeRuntimeAndDefault(blue, EnumSet.noneOf(ColorGroup.class), true));
      // Two-argument form: the first set, a strict superset of the second, comes back.
      assertEquals(redGreen, mergeRuntimeAndDefault(redGreen, red));
      // With the flag false the first set comes back even though the second is not empty.
      assertEquals(blue, mergeRuntimeAndDefault(blue, red, false));
      assertEquals(red, mergeRuntimeAndDefault(blue, red, true));
      // Overlapping sets where neither holds the other: the two-argument form returns the second.
      assertEquals(redGreen, mergeRuntimeAndDefault(EnumSet.of(RED, BLUE), redGreen));
   }

   @Test
   void grayscaleSourceGetsOnlyGraysOfItsOwnLightness() {
      // WHITE must never get itself, DARK_GRAY or BLACK, only LIGHT_GRAY.
      assertAlwaysPicks(LIGHT_GRAY, EnumSet.of(GRAYSCALE), WHITE);
      assertAlwaysPicks(BLACK, EnumSet.of(GRAYSCALE), DARK_GRAY);
   }

   @Test
   void orangeSourceGetsOrangeOverYellow() {
      // ORANGE and OTHER_ORANGE have hue about 36, YELLOW about 72 (0xCCFF00: 60 × (2 − 204/255) =
      // 72); YELLOW must never come.
      assertAlwaysPicks(OTHER_ORANGE, EnumSet.of(RED_GREEN), ORANGE);
   }

   @Test
   void clickedBlockIsReturnedOnlyAsTheLastCandidate() {
      // RED_SAND is the other candidate, so the clicked RED_WOOL is never returned.
      assertAlwaysPicks(RED_SAND, EnumSet.of(RED), RED_WOOL);
      // Here the pick must be YELLOW itself, so no other block of the group may be offered for it.
      assertAlwaysPicks(YELLOW, EnumSet.of(RED_GREEN), YELLOW);
   }
}
