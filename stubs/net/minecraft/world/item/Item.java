package net.minecraft.world.item;

import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;

/**
 * Stand-in for Minecraft's Item, with the two calls the game makes on an item.
 */
public class Item {
   public Item(Item.Properties properties) {
   }

   /** Use on a block; a plain item does nothing. */
   public InteractionResult m_6225_(UseOnContext context) {
      return InteractionResult.PASS;
   }

   /** Adds tooltip lines; a plain item has none. */
   public void m_7373_(ItemStack stack, Level level, List<Component> tooltip, TooltipFlag flag) {
   }

   public static class Properties {
   }
}
