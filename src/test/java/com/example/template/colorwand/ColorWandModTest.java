/*
 * Starts the mod once through ColorWandExample.startMod, then each case places a registered block
 * at one position in a fresh level and uses the wand on it, checking where the received item ends
 * up: the inventory, the player's drops when no slot is free, or above the block with no player.
 * It also checks the client-side and no-item-form answers, the tooltip key in the English language
 * file, and sculk's override. The registries are static, so all tests share what startMod
 * registered.
 */
package com.example.template.colorwand;

import static net.minecraft.world.InteractionResult.PASS;
import static net.minecraft.world.InteractionResult.SUCCESS;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.registries.ForgeRegistries;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class ColorWandModTest {
   private static final BlockPos POS = new BlockPos(0, 64, 0);
   private static Item wand;

   @BeforeAll
   static void startMod() {
      wand = ColorWandExample.startMod();
   }

   private static Block block(String id) {
      return ForgeRegistries.BLOCKS.getValue(new ResourceLocation(id));
   }

   private static InteractionResult use(String id, Level level, Player player) {
      // Replaces any block already at POS before the wand reads it.
      level.blocks.put(POS, new BlockState(block(id)));
      return wand.m_6225_(new UseOnContext(level, player, POS));
   }

   @Test
   void serverSideUseGivesTheItemOfAnotherRedBlock() {
      Player player = new Player(36);
      assertEquals(SUCCESS, use("red_wool", new Level(false), player));
      // Orange wool's map colour (hue 28) is the only other red one.
      assertEquals(block("orange_wool").m_5456_(), player.inventory.get(0).m_41720_());
   }

   @Test
   void fullInventoryDropsTheStack() {
      // Zero slots: adding to the inventory fails at once, so the stack must be dropped.
      Player player = new Player(0);
      assertEquals(SUCCESS, use("red_wool", new Level(false), player));
      assertEquals(block("orange_wool").m_5456_(), player.dropped.get(0).m_41720_());
   }

   @Test
   void withoutPlayerTheStackIsPoppedAboveTheBlock() {
      Level level = new Level(false);
      assertEquals(SUCCESS, use("red_wool", level, null));
      // m_7494_ is the position one up, (0, 65, 0), where Block.m_49840_ puts the stack.
      assertEquals(block("orange_wool").m_5456_(), level.items.get(POS.m_7494_()).get(0).m_41720_());
   }

   @Test
   void clientSideSucceedsAndGivesNothing() {
      Player player = new Player(36);
      Level level = new Level(true);
      assertEquals(SUCCESS, use("red_wool", level, player));
      // Neither the inventory nor the level received a stack.
      assertTrue(player.inventory.isEmpty() && level.items.isEmpty());
   }

   @Test
   void blockWithoutItemFormPasses() {
      Player player = new Player(36);
      // Water has no BlockItem, so its m_5456_ is the air item.
      assertEquals(PASS, use("water", new Level(false), player));
      assertTrue(player.inventory.isEmpty());
   }

   @Test
   void tooltipKeyHasAnEnglishEntry() throws Exception {
      List<Component> tooltip = new ArrayList<>();
      wand.m_7373_(new ItemStack(wand), null, tooltip, null);
      try (InputStreamReader reader = new InputStreamReader(getClass().getResourceAsStream("/assets/colorwand/lang/en_us.json"), StandardCharsets.UTF_8)) {
         JsonObject lang = JsonParser.parseReader(reader).getAsJsonObject();
         // Only the key's presence is checked, not its English text.
         assertTrue(lang.has(tooltip.get(0).key()));
      }
   }

   @Test
   void overriddenBlockMovesToItsListedGroup() {
      Block sculk = block("sculk");
      // Sculk's map colour equals black wool's, so BLUE_GREEN can only come from the override.
      assertEquals(EnumSet.of(ColorGroup.BLUE_GREEN), ColorGroupRegistry.getGroups(sculk));
      assertTrue(ColorGroupRegistry.hasJsonOverride(sculk));
      assertTrue(ColorGroupRegistry.getBlocksInGroup(ColorGroup.BLUE_GREEN).contains(sculk));
      // The override must both add sculk to BLUE_GREEN's list and take it out of GRAYSCALE's.
      assertFalse(ColorGroupRegistry.getBlocksInGroup(ColorGroup.GRAYSCALE).contains(sculk));
   }
}
