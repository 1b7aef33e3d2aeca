// Stand-in for Minecraft's mob.
package net.minecraft.world.entity;

public class Mob extends Entity {
    public Mob(EntityType type) {
        super(type);
    }
}
