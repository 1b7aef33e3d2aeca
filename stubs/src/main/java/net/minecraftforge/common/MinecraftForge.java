// Stand-in for Forge's main event bus holder.
package net.minecraftforge.common;

import net.minecraftforge.eventbus.api.EventBus;

public class MinecraftForge {
    public static final EventBus EVENT_BUS = new EventBus();
}
