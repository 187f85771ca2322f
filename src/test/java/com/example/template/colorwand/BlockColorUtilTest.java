/*
 * Checks that safeGetMapColorRgb turns an exception from a block's map-colour getter into 0.
 */
package com.example.template.colorwand;

import static org.junit.jupiter.api.Assertions.assertEquals;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.material.MapColor;
import org.junit.jupiter.api.Test;

class BlockColorUtilTest {
   @Test
   void safeGetMapColorRgbGivesZeroWhenTheMapColourThrows() {
      // The null map colour is never read, since the getter is overridden.
      Block broken = new Block(null) {
         @Override
         public MapColor m_284356_() {
            throw new IllegalStateException("no map colour yet");
         }
      };
      assertEquals(0, BlockColorUtil.safeGetMapColorRgb(broken));
   }
}
