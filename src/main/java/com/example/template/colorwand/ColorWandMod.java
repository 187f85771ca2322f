/*
 * Declares the wand in a deferred register under the colorwand namespace, and the constructor
 * attaches that register and a common-setup listener to the mod event bus. At setup the
 * colour-group registry is first built from every registered block's map colour, then the block-id
 * overrides read from a JSON resource are applied.
 */
package com.example.template.colorwand;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

@Mod(ColorWandMod.MOD_ID)
public class ColorWandMod {
   public static final String MOD_ID = "colorwand";
   private static final String OVERRIDES = "/data/colorwand/color_overrides.json";
   private static final DeferredRegister<Item> ITEMS = DeferredRegister.create(ForgeRegistries.ITEMS, MOD_ID);
   public static final RegistryObject<Item> WAND = ITEMS.register("wand", () -> new ColorWandItem(new Item.Properties()));

   public ColorWandMod() {
      IEventBus modBus = FMLJavaModLoadingContext.get().getModEventBus();
      // Must run before WAND.get(), which reads the item registry and finds nothing until this
      // register has added the wand.
      ITEMS.register(modBus);
      modBus.addListener(this::commonSetup);
   }

   /**
    * Every block is registered by now; the overrides go on top of the map-colour groups.
    */
   private void commonSetup(FMLCommonSetupEvent event) {
      ColorGroupRegistry.init(ForgeRegistries.BLOCKS, BlockColorUtil::safeGetMapColorRgb);
      ColorGroupRegistry.applyOverrides(readOverrides(), ForgeRegistries.BLOCKS::getValue);
   }

   // The file maps block ids to arrays of ColorGroup names.
   private static Map<ResourceLocation, EnumSet<ColorGroup>> readOverrides() {
      // The anonymous TypeToken keeps the generic type, so Gson reads each value as an EnumSet of
      // ColorGroup matched by constant name.
      Type type = new TypeToken<Map<String, EnumSet<ColorGroup>>>() {
      }.getType();
      // The leading slash resolves the path from the classpath root; an absent resource gives null
      // here and the reader constructor throws NullPointerException.
      try (Reader reader = new InputStreamReader(ColorWandMod.class.getResourceAsStream(OVERRIDES), StandardCharsets.UTF_8)) {
         Map<String, EnumSet<ColorGroup>> byId = new Gson().fromJson(reader, type);
         Map<ResourceLocation, EnumSet<ColorGroup>> overrides = new HashMap<>();
         byId.forEach((id, groups) -> overrides.put(new ResourceLocation(id), groups));
         return overrides;
      } catch (IOException e) {
         // Wrapped because the listener, a method reference, cannot throw a checked exception.
         throw new UncheckedIOException(e);
      }
   }
}
