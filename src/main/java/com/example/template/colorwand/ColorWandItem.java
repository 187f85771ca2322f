/*
 * Handles a use of the wand on a block. Only when the level's m_5776_ is false does it classify
 * the clicked block, merging the registry's stored groups with a sampled set. It then picks a
 * different block from those groups and hands one item of it to the player, or drops it near the
 * block when there is no player. The clicked block itself is never changed.
 */
package com.example.template.colorwand;

import java.util.EnumSet;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

public class ColorWandItem extends Item {
   public ColorWandItem(Properties properties) {
      super(properties);
   }

   /**
    * Returns PASS when the block isn't a building block, the merged groups are empty, no
    * replacement exists, or the replacement's item is Items.f_41852_; otherwise it returns
    * SUCCESS.
    */
   public InteractionResult m_6225_(UseOnContext context) {
      Level level = context.m_43725_();
      if (level.m_5776_()) {
         return InteractionResult.SUCCESS;
      } else {
         BlockPos pos = context.m_8083_();
         BlockState state = level.m_8055_(pos);
         Block block = state.m_60734_();
         if (!BlockColorUtil.isBuildingBlock(block)) {
            return InteractionResult.PASS;
         } else {
            EnumSet<ColorGroup> defaultGroups = ColorGroupRegistry.getGroups(block);
            EnumSet<ColorGroup> runtimeGroups = HsvSamplingClassifier.classifyBlock(block);
            boolean hasJsonOverride = ColorGroupRegistry.hasJsonOverride(block);
            EnumSet<ColorGroup> groups = ColorGroupRegistry.mergeRuntimeAndDefault(runtimeGroups, defaultGroups, hasJsonOverride);
            if (groups != null && !groups.isEmpty()) {
               Block targetBlock = ColorGroupRegistry.pickRandomBlockInGroups(groups, block);
               if (targetBlock == null) {
                  return InteractionResult.PASS;
               } else {
                  Item targetItem = targetBlock.m_5456_();
                  if (targetItem == Items.f_41852_) {
                     return InteractionResult.PASS;
                  } else {
                     ItemStack stack = new ItemStack(targetItem);
                     Player player = context.m_43723_();
                     if (player != null) {
                        // If m_36356_ reports that the stack was not taken, the stack goes to
                        // m_36176_ instead, so the item isn't lost.
                        boolean added = player.m_36356_(stack);
                        if (!added) {
                           player.m_36176_(stack, false);
                        }
                     } else {
                        // With no player, the stack is dropped at pos.m_7494_().
                        Block.m_49840_(level, pos.m_7494_(), stack);
                     }

                     return InteractionResult.SUCCESS;
                  }
               }
            } else {
               return InteractionResult.PASS;
            }
         }
      }
   }

   public void m_7373_(ItemStack stack, Level level, List<Component> tooltip, TooltipFlag flag) {
      tooltip.add(Component.m_237115_("tooltip.colorwand.wand.creative_only"));
   }
}
