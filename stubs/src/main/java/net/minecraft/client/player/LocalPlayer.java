// Stand-in for Minecraft's client-side player.
package net.minecraft.client.player;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;

public class LocalPlayer extends Entity {
    public LocalPlayer() {
        super(new EntityType("minecraft:player"));
    }
}
