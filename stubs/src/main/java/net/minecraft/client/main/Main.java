// Stand-in for the Minecraft client start: loads a mod as Forge does, then plays commands from standard input.
package net.minecraft.client.main;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.List;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.monster.Monster;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.EventBus;
import net.minecraftforge.fml.common.Mod;

public class Main {
    public static void load(String modClassName) throws ReflectiveOperationException {
        Class<?> modClass = Class.forName(modClassName);
        modClass.getConstructor().newInstance();
        EventBus modBus = new EventBus();
        // Only classes nested in the mod class are scanned, unlike Forge, which finds
        // EventBusSubscriber classes anywhere in the mod; the modid is ignored here.
        for (Class<?> nested : modClass.getDeclaredClasses()) {
            Mod.EventBusSubscriber subscriber = nested.getAnnotation(Mod.EventBusSubscriber.class);
            if (subscriber != null && List.of(subscriber.value()).contains(Dist.CLIENT)) {
                (subscriber.bus() == Mod.EventBusSubscriber.Bus.MOD ? modBus : MinecraftForge.EVENT_BUS).register(nested);
            }
        }
        modBus.post(new RegisterKeyMappingsEvent());
    }

    /**
     * Posts both phases back to back with no game work between them, unlike Minecraft, where the
     * client tick runs between START and END.
     */
    public static void tick() {
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.START));
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
    }

    private static void place(Entity entity, String[] word, int at) {
        entity.setPos(Double.parseDouble(word[at]), Double.parseDouble(word[at + 1]), Double.parseDouble(word[at + 2]));
    }

    /**
     * Plays text commands from standard input instead of starting the game.
     */
    public static void main(String[] args) throws Exception {
        load(args[0]);
        Minecraft mc = Minecraft.getInstance();
        mc.player = new LocalPlayer();
        mc.level = new ClientLevel();
        List<Component> chat = mc.gui.getChat().messages;
        int shown = 0;
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null; ) {
            String[] word = line.trim().split("\\s+");
            try {
                switch (word[0]) {
                    case "spawn" -> {
                        EntityType type = new EntityType(word[1]);
                        Entity entity = switch (word[2]) {
                            case "monster" -> new Monster(type);
                            case "mob" -> new Mob(type);
                            case "entity" -> new Entity(type);
                            default -> throw new IllegalArgumentException("no kind " + word[2]);
                        };
                        place(entity, word, 3);
                        mc.level.entities.add(entity);
                    }
                    case "tp" -> place(mc.player, word, 1);
                    case "key" -> KeyMapping.click(Integer.parseInt(word[1]));
                    case "screen" -> mc.screen = mc.screen == null ? new Object() : null;
                    case "tick" -> {
                        tick();
                        for (; shown < chat.size(); shown++) System.out.println("chat: " + chat.get(shown).getString());
                        for (Entity e : mc.level.entities) {
                            System.out.println(e.getType().id() + " at " + e.getX() + " " + e.getY() + " " + e.getZ() + ": "
                                    + (e.getCustomName() == null ? "no name" : "name " + e.getCustomName().getString())
                                    + (e.isCustomNameVisible() ? ", shown" : ", hidden"));
                        }
                    }
                    default -> System.out.println("unknown command: " + line);
                }
            } catch (RuntimeException e) {
                System.out.println("cannot run '" + line + "': " + e);
            }
        }
    }
}
