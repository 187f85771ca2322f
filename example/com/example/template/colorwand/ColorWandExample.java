/*
 * Sets up the game side for the mod by hand: registers ten coloured blocks, a skull block and
 * water in the Forge block registry, with a BlockItem for each except water, then constructs
 * ColorWandMod and posts the common setup event on its bus. The blocks must be registered before
 * that post, because the setup listener reads the block registry. main prints the wand's tooltip
 * key, then uses the wand on each block id given and prints the result and the id of the item
 * received.
 */
package com.example.template.colorwand;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SkullBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.MapColor;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Plays the host's part: registers a few vanilla blocks with their map colours, starts the mod as
 * Forge does, then uses the wand on each block named in the arguments and prints what it gave.
 */
public final class ColorWandExample {
   private ColorWandExample() {
   }

   private static void register(String id, Block block) {
      ResourceLocation key = new ResourceLocation(id);
      ForgeRegistries.BLOCKS.register(key, block);
      ForgeRegistries.ITEMS.register(key, new BlockItem(block, new Item.Properties()));
   }

   /** Registers the blocks, constructs the mod, posts the setup event and returns the wand. */
   static Item startMod() {
      // ids and mapColors are parallel arrays paired by index, so they must keep the same length;
      // black_wool, sculk and crying_obsidian share one colour here.
      String[] ids = {"white_wool", "black_wool", "red_wool", "orange_wool", "yellow_wool", "cyan_wool", "blue_wool", "stone", "sculk", "crying_obsidian"};
      int[] mapColors = {0xFFFFFF, 0x191919, 0x993333, 0xD87F33, 0xE5E533, 0x4C7F99, 0x334CB2, 0x707070, 0x191919, 0x191919};
      for (int i = 0; i < ids.length; i++) {
         register(ids[i], new Block(new MapColor(mapColors[i])));
      }

      // A SkullBlock with map colour 0, and unlike water it gets an item form.
      register("skeleton_skull", new SkullBlock(new MapColor(0)));
      // Water has no item form.
      ForgeRegistries.BLOCKS.register(new ResourceLocation("water"), new Block(new MapColor(0x4040FF)));
      new ColorWandMod();
      FMLJavaModLoadingContext.get().getModEventBus().post(new FMLCommonSetupEvent());
      // Read only after the mod constructor has registered its items; before that the registry
      // holds no wand.
      return ColorWandMod.WAND.get();
   }

   public static void main(String[] args) {
      Item wand = startMod();
      List<Component> tooltip = new ArrayList<>();
      // Null level and flag are passed; get(0) below assumes the wand added at least one line.
      wand.m_7373_(new ItemStack(wand), null, tooltip, null);
      System.out.println("wand tooltip: " + tooltip.get(0).key());
      // One server-side level and one position serve every argument; each put replaces the block
      // placed for the previous id.
      Level level = new Level(false);
      BlockPos pos = new BlockPos(0, 64, 0);
      for (String id : args) {
         // An id without a colon is looked up under the minecraft namespace; an unregistered id
         // gives null.
         Block block = ForgeRegistries.BLOCKS.getValue(new ResourceLocation(id));
         if (block == null) {
            System.out.println(id + ": unknown block, skipped");
         } else {
            level.blocks.put(pos, new BlockState(block));
            // A fresh 36-slot player for each block, so inventory slot 0 holds only this use's
            // item.
            Player player = new Player(36);
            InteractionResult result = wand.m_6225_(new UseOnContext(level, player, pos));
            String received = player.inventory.isEmpty() ? "nothing" : ForgeRegistries.ITEMS.getKey(player.inventory.get(0).m_41720_()).toString();
            System.out.println(id + ": " + result + ", player received " + received);
         }
      }
   }
}
