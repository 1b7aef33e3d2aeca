package com.example.youtubepickleakinh15;

import static com.example.youtubepickleakinh15.PickleAkinH15.ClientModEvents.*;

import com.mojang.blaze3d.platform.InputConstants;
import com.mojang.logging.LogUtils;

import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import org.slf4j.Logger;

@Mod(PickleAkinH15.MOD_ID)
public class PickleAkinH15 {

    public static final String MOD_ID = "pickleakinh15";
    private static final Logger LOGGER = LogUtils.getLogger();

    // --- VARIABLEN ---
    private static final List<Double> RADIUS_OPTIONS = Arrays.asList(5.0, 10.0, 15.0, 20.0, 25.0, 30.0, 35.0, 40.0, 45.0, 50.0);

    // Feindliche Mobs
    private static boolean showEnemyMobs = false;
    private static double enemyMobRadius = 15.0;
    /**
     * Must stay the index of enemyMobRadius in RADIUS_OPTIONS; index 2 is 15.0, so the first cycle
     * press moves to 20.0.
     */
    private static int enemyRadiusIndex = 2;

    // Freundliche Mobs
    private static boolean showFriendlyMobs = false;
    private static double friendlyMobRadius = 15.0;
    /**
     * Must stay the index of friendlyMobRadius in RADIUS_OPTIONS; index 2 is 15.0.
     */
    private static int friendlyRadiusIndex = 2;

    // Mobs labelled by this mod, with the custom name each had before
    private static final Map<Entity, Component> LABELLED_MOBS = new WeakHashMap<>();

    public PickleAkinH15() {
        // Registrierung am Forge-Event-Bus
        MinecraftForge.EVENT_BUS.register(this);
        LOGGER.info("[{}] Client mod initialized!", MOD_ID);
    }

    // =========================================================================
    // INNERE KLASSE: ClientModEvents (Handhabt Key-Registrierung)
    // =========================================================================
    @Mod.EventBusSubscriber(modid = MOD_ID, bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
    public static class ClientModEvents {
        // --- KEYBIND DEFINITIONEN ---
        // Tasten: Einfg (260), Bild auf (266), Entf (261), Bild ab (267)
        public static final KeyMapping TOGGLE_ENEMY_MOBS = new KeyMapping("key.hidenamesv25.toggle_enemy_mobs", InputConstants.Type.KEYSYM, 260, "category.hidenamesv25");
        public static final KeyMapping CYCLE_ENEMY_RADIUS = new KeyMapping("key.hidenamesv25.cycle_enemy_radius", InputConstants.Type.KEYSYM, 266, "category.hidenamesv25");

        public static final KeyMapping TOGGLE_FRIENDLY_MOBS = new KeyMapping("key.hidenamesv25.toggle_friendly_mobs", InputConstants.Type.KEYSYM, 261, "category.hidenamesv25");
        public static final KeyMapping CYCLE_FRIENDLY_RADIUS = new KeyMapping("key.hidenamesv25.cycle_friendly_radius", InputConstants.Type.KEYSYM, 267, "category.hidenamesv25");

        /**
         * Empfängt das Event, um Tastenbelegungen zu registrieren.
         */
        @SubscribeEvent
        public static void onKeyRegister(RegisterKeyMappingsEvent event) {
            // Key mappings must be registered during this MOD-bus event so consumeClick can report
            // presses on the Forge-bus tick.
            event.register(TOGGLE_ENEMY_MOBS);
            event.register(CYCLE_ENEMY_RADIUS);
            event.register(TOGGLE_FRIENDLY_MOBS);
            event.register(CYCLE_FRIENDLY_RADIUS);
            LOGGER.info("[{}] Key mappings registered!", MOD_ID);
        }
    }

    // =========================================================================
    // INNERE KLASSE: ClientForgeEvents (Handhabt Input-Polling)
    // =========================================================================
    @Mod.EventBusSubscriber(modid = MOD_ID, bus = Mod.EventBusSubscriber.Bus.FORGE, value = Dist.CLIENT)
    public static class ClientForgeEvents {

        @SubscribeEvent
        public static void onClientTick(TickEvent.ClientTickEvent event) {
            // Nur am Ende des Client-Ticks arbeiten
            if (event.phase != TickEvent.Phase.END) return;

            Minecraft mc = Minecraft.getInstance();
            LocalPlayer player = mc.player;
            // Bricht ab, wenn ein Bildschirm offen ist oder Spieler/Welt fehlt
            if (player == null || mc.level == null || mc.screen != null) return;

            // --- 1. KEYBIND HANDLING ---

            // Feindliche Mobs
            if (TOGGLE_ENEMY_MOBS.consumeClick()) {
                showEnemyMobs = !showEnemyMobs;
                LOGGER.info("[{}] Enemy Mob Names: {}", MOD_ID, showEnemyMobs ? "Enabled" : "Disabled");
                mc.gui.getChat().addMessage(Component.literal("Enemy Mob Names: " + (showEnemyMobs ? "Enabled" : "Disabled")));
                // Every labelled enemy mob is cleared, wherever it is now.
                if (!showEnemyMobs) clearMobNames(mc, player, true);
            }
            if (CYCLE_ENEMY_RADIUS.consumeClick()) {
                // Wraps past the last option, e.g. index 9 (50.0) becomes 0 (5.0).
                enemyRadiusIndex = (enemyRadiusIndex + 1) % RADIUS_OPTIONS.size();
                enemyMobRadius = RADIUS_OPTIONS.get(enemyRadiusIndex);
                LOGGER.info("[{}] Enemy Mob Radius set to: {} blocks", MOD_ID, enemyMobRadius);
                mc.gui.getChat().addMessage(Component.literal("Enemy Mob Radius: " + enemyMobRadius + " blocks"));
            }

            // Freundliche Mobs
            if (TOGGLE_FRIENDLY_MOBS.consumeClick()) {
                showFriendlyMobs = !showFriendlyMobs;
                LOGGER.info("[{}] Friendly Mob Names: {}", MOD_ID, showFriendlyMobs ? "Enabled" : "Disabled");
                mc.gui.getChat().addMessage(Component.literal("Friendly Mob Names: " + (showFriendlyMobs ? "Enabled" : "Disabled")));
                // Every labelled friendly mob is cleared, wherever it is now.
                if (!showFriendlyMobs) clearMobNames(mc, player, false);
            }
            if (CYCLE_FRIENDLY_RADIUS.consumeClick()) {
                friendlyRadiusIndex = (friendlyRadiusIndex + 1) % RADIUS_OPTIONS.size();
                friendlyMobRadius = RADIUS_OPTIONS.get(friendlyRadiusIndex);
                LOGGER.info("[{}] Friendly Mob Radius set to: {} blocks", MOD_ID, friendlyMobRadius);
                mc.gui.getChat().addMessage(Component.literal("Friendly Mob Radius: " + friendlyMobRadius + " blocks"));
            }


            // --- 2. WORLD UPDATE ---

            // Feindliche Mobs (Monster)
            if (showEnemyMobs) {
                // The box is a cube with side 2 × radius, so its corners reach about radius ×
                // 1.73; updateMobName hides names beyond the true radius.
                AABB area = new AABB(
                        player.getX() - enemyMobRadius, player.getY() - enemyMobRadius, player.getZ() - enemyMobRadius,
                        player.getX() + enemyMobRadius, player.getY() + enemyMobRadius, player.getZ() + enemyMobRadius
                );
                for (Monster monster : mc.level.getEntitiesOfClass(Monster.class, area)) {
                    updateMobName(monster, player, true);
                }
            }

            // Freundliche Mobs (Passive Mobs: alle Mobs, die nicht vom Typ Monster sind)
            if (showFriendlyMobs) {
                AABB area = new AABB(
                        player.getX() - friendlyMobRadius, player.getY() - friendlyMobRadius, player.getZ() - friendlyMobRadius,
                        player.getX() + friendlyMobRadius, player.getY() + friendlyMobRadius, player.getZ() + friendlyMobRadius
                );
                // Monster is a subclass of Mob, so this query also returns hostile mobs and they
                // must be filtered out below.
                for (Mob mob : mc.level.getEntitiesOfClass(Mob.class, area)) {
                    // WICHTIG: Nur Mobs, die NICHT selbst feindlich sind.
                    if (!(mob instanceof Monster)) {
                        updateMobName(mob, player, false);
                    }
                }
            }

            // Labelled mobs that have left the search box are visited too, to hide their names.
            for (Entity mob : List.copyOf(LABELLED_MOBS.keySet())) {
                updateMobName(mob, player, mob instanceof Monster);
            }
        }

        /**
         * VISUALISIERUNG (View Layer): Mechanismus, um den Namen in der Welt anzuzeigen.
         */
        private static void updateMobName(Entity entity, LocalPlayer player, boolean isEnemy) {
            // Uses the same radius that built the search box; its corners and labelled mobs that left it fall
            // into the else branch.
            double radius = isEnemy ? enemyMobRadius : friendlyMobRadius;
            double distance = player.distanceTo(entity);

            // Logik: Nur in Reichweite anzeigen
            if (distance <= radius) {
                // Builds the label from the description id, e.g. "entity.minecraft.zombie" becomes
                // "zombie"; ids from other namespaces keep their full text.
                String mobName = entity.getType().getDescriptionId().replace("entity.minecraft.", "");
                // Keeps the custom name the entity had before, for clearMobNames to give back.
                if (!LABELLED_MOBS.containsKey(entity)) LABELLED_MOBS.put(entity, entity.getCustomName());
                entity.setCustomName(Component.literal(mobName));
                entity.setCustomNameVisible(true);
            } else {
                // Versteckt die Namen von Mobs, die außerhalb des Radius sind
                entity.setCustomNameVisible(false);
            }
        }

        /**
         * Entfernt die Mob-Namen aller beschrifteten Mobs, wo sie jetzt auch sind.
         */
        private static void clearMobNames(Minecraft mc, LocalPlayer player, boolean isEnemy) {
            // Enemy clearing covers every Monster, matching the class queried when names were
            // shown.
            if (isEnemy) {
                for (Entity monster : List.copyOf(LABELLED_MOBS.keySet())) {
                    if (!(monster instanceof Monster)) continue;
                    monster.setCustomNameVisible(false);
                    monster.setCustomName(LABELLED_MOBS.remove(monster));
                }
            } else {
                // Friendly Mobs: Nur die sauber löschen, die KEINE Monster sind.
                for (Entity mob : List.copyOf(LABELLED_MOBS.keySet())) {
                    if (!(mob instanceof Monster)) {
                        mob.setCustomNameVisible(false);
                        mob.setCustomName(LABELLED_MOBS.remove(mob));
                    }
                }
            }
        }
    }
}
