package net.minecraftforge.fml.event.lifecycle;

import net.minecraftforge.eventbus.api.Event;

/**
 * Stand-in for Forge's FMLCommonSetupEvent: posted once every mod is constructed and registered.
 */
public class FMLCommonSetupEvent extends Event {
}
