/*
 * Checks how classifySamples turns RGB samples into colour groups, the plant flag that forces
 * GREEN, and that classifyBlock takes samples from the sampler set by setSampler, keeps the first
 * result for a block and falls back to the map colour when there are no samples. The sampler is
 * static, so the last test leaves the empty one in place.
 */
package com.example.template.colorwand;

import static com.example.template.colorwand.ColorGroup.BLUE;
import static com.example.template.colorwand.ColorGroup.GRAYSCALE;
import static com.example.template.colorwand.ColorGroup.GREEN;
import static com.example.template.colorwand.ColorGroup.RED;
import static com.example.template.colorwand.HsvSamplingClassifier.classifySamples;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.EnumSet;

import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.material.MapColor;
import org.junit.jupiter.api.Test;

class HsvSamplingClassifierTest {
   @Test
   void grayscaleWhenGrayWeightTiesOrBeatsAllColourWeight() {
      // Pure grays weigh nothing and tie with no colour.
      assertEquals(EnumSet.of(GRAYSCALE), classifySamples(new int[]{0x808080, 0xFFFFFF}));
      // Too dark to count as red (weight 0.09), yet heavier than a pale red (0.06).
      assertEquals(EnumSet.of(GRAYSCALE), classifySamples(new int[]{0x170000, 0x4D3D3D}));
      assertEquals(EnumSet.of(RED), classifySamples(new int[]{0x4D3D3D}));
   }

   @Test
   void runnerUpKeptAtHalfTheLeadersWeightAndDroppedBelow() {
      // Blue 0x80 is 128 of 255, just over half of red's 255; 0x7F, 127, is just under, and BLUE
      // is dropped.
      assertEquals(EnumSet.of(RED, BLUE), classifySamples(new int[]{0xFF0000, 0x000080}));
      assertEquals(EnumSet.of(RED), classifySamples(new int[]{0xFF0000, 0x00007F}));
   }

   @Test
   void plantsAreForcedToGreen() {
      // A pure gray still comes out GREEN with the flag set.
      assertEquals(EnumSet.of(GREEN), classifySamples(new int[]{0x808080}, true));
      // The runner-up gives way to GREEN.
      assertEquals(EnumSet.of(GREEN, RED), classifySamples(new int[]{0xFF0000, 0x000080}, true));
   }

   @Test
   void classifyBlockUsesTheSamplerCachesItsResultAndFallsBackToTheMapColour() {
      Block red = new Block(new MapColor(0xFF0000));
      new BlockItem(red, new Item.Properties());
      HsvSamplingClassifier.setSampler(block -> new int[]{0x0000FF});
      assertEquals(EnumSet.of(BLUE), HsvSamplingClassifier.classifyBlock(red));
      HsvSamplingClassifier.setSampler(block -> new int[]{0x00FF00});
      // Same block instance: the first BLUE is expected again despite the green sampler.
      assertEquals(EnumSet.of(BLUE), HsvSamplingClassifier.classifyBlock(red));
      HsvSamplingClassifier.setSampler(block -> new int[0]);
      // A new block instance has no earlier result; with no samples its map colour 0xFF0000 gives
      // RED.
      assertEquals(EnumSet.of(RED), HsvSamplingClassifier.classifyBlock(new Block(new MapColor(0xFF0000))));
   }
}
