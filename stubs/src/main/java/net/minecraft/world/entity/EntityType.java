// Stand-in for Minecraft's entity type.
package net.minecraft.world.entity;

public record EntityType(String id) {
    public String getDescriptionId() {
        return "entity." + id.replace(':', '.');
    }
}
