package net.minecraftforge.registries;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;

/**
 * Stand-in for Forge's ForgeRegistry: entries by id, iterated in registration order.
 */
public class ForgeRegistry<V> implements Iterable<V> {
   private final Map<ResourceLocation, V> entries = new LinkedHashMap<>();

   public void register(ResourceLocation key, V value) {
      this.entries.put(key, value);
   }

   /** Null when nothing is registered under the id. */
   public V getValue(ResourceLocation key) {
      return this.entries.get(key);
   }

   public ResourceLocation getKey(V value) {
      for (Map.Entry<ResourceLocation, V> entry : this.entries.entrySet()) {
         if (entry.getValue() == value) {
            return entry.getKey();
         }
      }

      return null;
   }

   @Override
   public Iterator<V> iterator() {
      return this.entries.values().iterator();
   }
}
