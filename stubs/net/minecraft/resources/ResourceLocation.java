package net.minecraft.resources;

/**
 * Stand-in for Minecraft's ResourceLocation: a namespace:path id, equal by value.
 */
public record ResourceLocation(String namespace, String path) {
   /** An id without a namespace belongs to Minecraft. */
   public ResourceLocation(String id) {
      // Unlike Minecraft, which throws on invalid characters, nothing is checked here.
      this(id.contains(":") ? id.substring(0, id.indexOf(':')) : "minecraft", id.substring(id.indexOf(':') + 1));
   }

   @Override
   public String toString() {
      return this.namespace + ":" + this.path;
   }
}
