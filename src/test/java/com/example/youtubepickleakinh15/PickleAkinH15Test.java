/*
 * Tests the PickleAkinH15 mod through the stub client: Main.load builds it once, and each test
 * places entities around a fresh player, presses keys and reads the chat reply. A press queues a
 * click on the matching KeyMapping, runs one START and END tick, and returns the newest chat line,
 * so name checks follow that tick. The mod is shared by all tests, so each test turns off what it
 * turned on and cycles any radius back to 15 blocks.
 */
package com.example.youtubepickleakinh15;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.main.Main;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.monster.Monster;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

public class PickleAkinH15Test {

    /**
     * KeyMapping.click matches these codes against each registered mapping's key; a code no
     * mapping holds does nothing.
     */
    private static final int INSERT = 260, PAGE_UP = 266, DELETE = 261, PAGE_DOWN = 267;
    private static final Minecraft mc = Minecraft.getInstance();

    @BeforeClass
    public static void load() throws Exception {
        Main.load(PickleAkinH15.class.getName());
    }

    @Before
    public void enterWorld() {
        // The player stands at the origin, so an entity's distance is the length of its own
        // coordinates; the new level drops the entities of earlier tests.
        mc.player = new LocalPlayer();
        mc.level = new ClientLevel();
    }

    private static Entity spawn(boolean monster, String id, double x, double z) {
        Entity entity = monster ? new Monster(new EntityType(id)) : new Mob(new EntityType(id));
        entity.setPos(x, 0, z);
        mc.level.entities.add(entity);
        return entity;
    }

    private static String press(int key) {
        KeyMapping.click(key);
        Main.tick();
        var chat = mc.gui.getChat().messages;
        // With no new message this returns an older one; on an empty chat it throws
        // IndexOutOfBoundsException.
        return chat.get(chat.size() - 1).getString();
    }

    private static String name(Entity entity) {
        return entity.getCustomName() == null ? null : entity.getCustomName().getString();
    }

    // Press number i of a radius key gives options[(2 + i) % 10]; the tenth brings it back to 15.0.
    private static void cycleRadius(int key, String label, int from, int to) {
        for (int i = from; i <= to; i++) {
            // At i = 1 the index is 3, so the expected text reads 5.0 * 4 = 20.0 blocks.
            assertEquals(label + " Mob Radius: " + 5.0 * ((2 + i) % 10 + 1) + " blocks", press(key));
        }
    }

    @Test
    public void loadingRegistersTheKeys() {
        assertEquals("Enemy Mob Names: Enabled", press(INSERT));
        press(INSERT);
    }

    @Test
    public void insertNamesMonstersInsideTheRadius() {
        Entity zombie = spawn(true, "minecraft:zombie", 10, 0);
        Entity cow = spawn(false, "minecraft:cow", 10, 1);
        // Its distance is about 19.8, past 15 blocks though inside a 15-block box around the
        // player.
        Entity skeleton = spawn(true, "minecraft:skeleton", 14, 14);
        press(INSERT);
        assertEquals("zombie", name(zombie));
        assertTrue(zombie.isCustomNameVisible());
        assertNull(name(cow));
        assertFalse(skeleton.isCustomNameVisible());
        assertEquals("Enemy Mob Names: Disabled", press(INSERT));
        assertNull(name(zombie));
        assertFalse(zombie.isCustomNameVisible());
    }

    @Test
    public void pageUpCyclesTheEnemyRadius() {
        // At 18 blocks it lies past the starting 15 but within the 20 reached after one Page Up.
        Entity far = spawn(true, "minecraft:zombie", 18, 0);
        press(INSERT);
        assertNull(name(far));
        cycleRadius(PAGE_UP, "Enemy", 1, 1);
        assertEquals("zombie", name(far));
        cycleRadius(PAGE_UP, "Enemy", 2, 10);
        assertFalse(far.isCustomNameVisible());
        press(INSERT);
        assertNull(name(far));
    }

    @Test
    public void deleteNamesFriendlyMobsOnly() {
        Entity cow = spawn(false, "minecraft:cow", 5, 0);
        Entity zombie = spawn(true, "minecraft:zombie", 5, 1);
        // Outside the minecraft namespace the expected name is the description id, while minecraft
        // types use the bare path.
        Entity owl = spawn(false, "othermod:owl", 0, 5);
        press(DELETE);
        assertEquals("cow", name(cow));
        assertTrue(cow.isCustomNameVisible());
        assertNull(name(zombie));
        assertEquals("entity.othermod.owl", name(owl));
        assertEquals("Friendly Mob Names: Disabled", press(DELETE));
        assertNull(name(cow));
        assertFalse(cow.isCustomNameVisible());
    }

    @Test
    public void pageDownCyclesTheFriendlyRadius() {
        cycleRadius(PAGE_DOWN, "Friendly", 1, 10);
    }

    @Test
    public void nothingHappensWhileAScreenIsOpen() {
        press(INSERT);
        mc.screen = new Object();
        Entity zombie = spawn(true, "minecraft:zombie", 10, 0);
        // Plain ticks with no key press show that naming pauses while a screen is set and resumes
        // once it is cleared.
        Main.tick();
        assertNull(name(zombie));
        mc.screen = null;
        Main.tick();
        assertEquals("zombie", name(zombie));
        press(INSERT);
    }
}
