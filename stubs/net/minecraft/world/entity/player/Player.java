package net.minecraft.world.entity.player;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.item.ItemStack;

/**
 * Stand-in for Minecraft's Player: an inventory of a fixed number of slots, one stack a slot,
 * and the stacks the player dropped.
 */
public class Player {
   public final List<ItemStack> inventory = new ArrayList<>();
   public final List<ItemStack> dropped = new ArrayList<>();
   private final int slots;

   public Player(int slots) {
      this.slots = slots;
   }

   /** Adds the stack to the inventory; false when every slot is taken. */
   public boolean m_36356_(ItemStack stack) {
      // Stacks never merge here, unlike in Minecraft's inventory.
      if (this.inventory.size() >= this.slots) {
         return false;
      } else {
         this.inventory.add(stack);
         return true;
      }
   }

   /** Drops the stack at the player. */
   public void m_36176_(ItemStack stack, boolean includeThrowerName) {
      this.dropped.add(stack);
   }
}
