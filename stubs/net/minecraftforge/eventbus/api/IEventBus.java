package net.minecraftforge.eventbus.api;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

/**
 * Stand-in for Forge's IEventBus, a class here: the listeners, and posting an event to them. It
 * does not sort events by type, so every listener gets every event posted.
 */
public class IEventBus {
   private final List<Consumer<Event>> listeners = new ArrayList<>();

   @SuppressWarnings("unchecked")
   public <T extends Event> void addListener(Consumer<T> listener) {
      this.listeners.add((Consumer<Event>)listener);
   }

   public boolean post(Event event) {
      for (Consumer<Event> listener : this.listeners) {
         listener.accept(event);
      }

      return false;
   }
}
