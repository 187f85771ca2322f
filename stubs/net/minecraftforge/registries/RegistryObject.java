package net.minecraftforge.registries;

import java.util.function.Supplier;

import net.minecraft.resources.ResourceLocation;

/**
 * Stand-in for Forge's RegistryObject: the entry registered under an id, once it is.
 */
public final class RegistryObject<T> implements Supplier<T> {
   private final ResourceLocation id;
   private final ForgeRegistry<? super T> registry;

   RegistryObject(ResourceLocation id, ForgeRegistry<? super T> registry) {
      this.id = id;
      this.registry = registry;
   }

   @Override
   @SuppressWarnings("unchecked")
   public T get() {
      // Null before registration; Forge's RegistryObject throws.
      return (T)this.registry.getValue(this.id);
   }
}
