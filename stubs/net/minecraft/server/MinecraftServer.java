// Stand-in for a Forge dedicated server: loads the mod, then plays the players' part from console lines.
package net.minecraft.server;

import static net.minecraftforge.common.MinecraftForge.EVENT_BUS;

import com.mojang.brigadier.CommandDispatcher;
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.network.ServerGamePacketListenerImpl;
import net.minecraft.server.players.PlayerList;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.level.GameType;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.fml.common.Mod;

public class MinecraftServer {
    private final PrintStream out;
    private final CommandDispatcher<CommandSourceStack> dispatcher = new CommandDispatcher<>();
    private final PlayerList playerList = new PlayerList();
    // Every player seen, as Minecraft saves player data.
    private final Map<String, ServerPlayer> saved = new HashMap<>();

    public MinecraftServer(PrintStream out) {
        this.out = out;
        // Commands are registered once, here, whereas Forge posts this event whenever the server
        // builds its commands, including on each reload.
        EVENT_BUS.post(new RegisterCommandsEvent(dispatcher));
    }

    // Loads the mod as Forge does, once a JVM.
    public static void load(String... classNames) throws ReflectiveOperationException {
        for (String className : classNames) {
            Class<?> type = Class.forName(className);
            if (type.isAnnotationPresent(Mod.class)) type.getConstructor().newInstance();
            if (type.isAnnotationPresent(Mod.EventBusSubscriber.class)) EVENT_BUS.register(type);
        }
    }

    public static void main(String[] args) throws Exception {
        load(args);
        new BufferedReader(new InputStreamReader(System.in)).lines().forEach(new MinecraftServer(System.out)::run);
    }

    public PlayerList m_6846_() { // getPlayerList
        return playerList;
    }

    public void run(String line) {
        String[] words = line.trim().split("\\s+");
        try {
            switch (words[0]) {
                case "join" -> {
                    // A returning name gets its earlier player object back, whereas Minecraft
                    // builds a new player on each login and loads its saved data into it.
                    ServerPlayer player = saved.computeIfAbsent(words[1],
                        name -> new ServerPlayer(this, new ServerGamePacketListenerImpl(name, out), GameType.SURVIVAL));
                    playerList.put(words[1], player);
                    EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(player));
                }
                case "leave" -> {
                    EVENT_BUS.post(new PlayerEvent.PlayerLoggedOutEvent(player(words[1])));
                    playerList.remove(words[1]);
                }
                case "tick" -> {
                    for (int tick = Integer.parseInt(words[1]); tick > 0; tick--) {
                        for (ServerPlayer player : playerList.values()) {
                            for (TickEvent.Phase phase : TickEvent.Phase.values()) EVENT_BUS.post(new TickEvent.PlayerTickEvent(phase, player));
                        }
                    }
                }
                case "die", "portal" -> {
                    ServerPlayer old = player(words[1]);
                    // Respawn follows death at once here, whereas Minecraft waits for the client
                    // to ask.
                    if (words[0].equals("die")) EVENT_BUS.post(new LivingDeathEvent(old, new DamageSource(words.length > 2 ? player(words[2]) : null)));
                    ServerPlayer respawned = new ServerPlayer(this, old.f_8906_, old.gameMode);
                    playerList.put(words[1], respawned);
                    saved.put(words[1], respawned);
                    EVENT_BUS.post(new PlayerEvent.Clone(respawned, old));
                }
                case "cmd" -> dispatcher.execute(words[2], new CommandSourceStack(playerList.get(words[1])));
                default -> throw new IllegalArgumentException("unknown command: " + words[0]);
            }
        } catch (RuntimeException e) {
            out.println("error: " + e.getMessage());
        }
    }

    private ServerPlayer player(String name) {
        return Objects.requireNonNull(playerList.get(name), "unknown player: " + name);
    }
}
