package net.minecraftforge.registries;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.eventbus.api.IEventBus;

/**
 * Stand-in for Forge's DeferredRegister: a mod's entries, registered under modId:name.
 */
public final class DeferredRegister<T> {
   private final ForgeRegistry<T> registry;
   private final String modId;
   private final Map<String, Supplier<? extends T>> entries = new LinkedHashMap<>();

   private DeferredRegister(ForgeRegistry<T> registry, String modId) {
      this.registry = registry;
      this.modId = modId;
   }

   public static <T> DeferredRegister<T> create(ForgeRegistry<T> registry, String modId) {
      return new DeferredRegister<>(registry, modId);
   }

   public <I extends T> RegistryObject<I> register(String name, Supplier<? extends I> supplier) {
      // A repeated name replaces the supplier; Forge's DeferredRegister throws instead.
      this.entries.put(name, supplier);
      return new RegistryObject<>(new ResourceLocation(this.modId, name), this.registry);
   }

   /** Forge registers the entries when the bus fires its registry event; here it is done at once. */
   public void register(IEventBus bus) {
      this.entries.forEach((name, supplier) -> this.registry.register(new ResourceLocation(this.modId, name), supplier.get()));
   }
}
