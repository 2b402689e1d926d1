/*
 * Runs a per-player countdown of game ticks kept under TIMER_KEY in each player's persistent data,
 * started by the /timerstart command registered here. The tick handler lowers it by one per
 * END-phase tick and, every 20 ticks, redraws an action-bar clock whose colour follows the
 * fraction of START_TIME left. A death takes 72000 ticks and, if the victim still has time, gives
 * a killer who has a timer 36000. Reaching zero by either path removes the entry and moves the
 * player to spectator. Clone and login handlers carry the value to the new player entity and
 * redraw it, and logout blanks the action bar.
 */
package com.brinenia.limitedlife;

import net.minecraft.commands.Commands;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.TextColor;
import net.minecraft.network.protocol.game.ClientboundSetActionBarTextPacket;
import net.minecraft.network.protocol.game.ClientboundSetTitleTextPacket;
import net.minecraft.network.protocol.game.ClientboundSetTitlesAnimationPacket;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.GameType;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "limitedlife")
public class TimerStartCommand {
    private static final String TIMER_KEY = "limitedlife_timer";
    /**
     * 1728000 ticks at the 20 ticks per second used by formatTime is 86400 seconds, shown as
     * 24:00:00.
     */
    private static final int START_TIME = 1728000;
    /**
     * A redraw happens when the remaining count is a multiple of this. START_TIME, the 72000
     * penalty and the 36000 reward are all multiples of 20, so the clock refreshes once a second,
     * first at 1727980 after 20 ticks.
     */
    private static final int TITLE_UPDATE_INTERVAL = 20;

    @SubscribeEvent
    public static void onRegisterCommands(RegisterCommandsEvent event) {
        // Running the command again resets the caller's timer to START_TIME. Only the player who
        // runs it gets a timer, and returning 1 reports one success.
        event.getDispatcher().register(Commands.m_82127_("timerstart")
            .executes(context -> {
                ServerPlayer player = context.getSource().m_81375_();
                player.getPersistentData().m_128405_(TIMER_KEY, START_TIME);
                player.m_213846_(Component.m_237113_("Timer started"));
                return 1;
            }));
    }

    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        // Each player tick fires in two phases, so counting only END removes exactly one tick per
        // game tick.
        if (event.phase != TickEvent.Phase.END) return;
        // Players rejected by this check return here, before the ServerPlayer cast below.
        if (event.player.m_9236_().m_5776_()) return;

        ServerPlayer player = (ServerPlayer) event.player;
        CompoundTag data = player.getPersistentData();
        
        // Players without a timer entry, such as those who never ran the command or whose timer
        // ran out, are left alone.
        if (!data.m_128441_(TIMER_KEY)) return;

        int ticksLeft = data.m_128451_(TIMER_KEY) - 1;

        // At ticksLeft 0 this check passes too, so 00:00:00 in red is sent just before the clear
        // below blanks it.
        if (ticksLeft % TITLE_UPDATE_INTERVAL == 0) {
            updateTimerTitle(player, ticksLeft);
        }

        // The entry is removed rather than stored as 0, so later ticks, deaths and clones stop at
        // their key checks.
        if (ticksLeft <= 0) {
            data.m_128473_(TIMER_KEY);
            clearTimerTitle(player);
            player.m_143403_(GameType.SPECTATOR);
            showTimerFinishedTitle(player);
        } else {
            data.m_128405_(TIMER_KEY, ticksLeft);
        }
    }

    @SubscribeEvent
    public static void onPlayerDeath(LivingDeathEvent event) {
        if (!(event.getEntity() instanceof ServerPlayer player)) return;

        CompoundTag data = player.getPersistentData();
        if (!data.m_128441_(TIMER_KEY)) return;

        // A death costs one hour (72000 ticks)
        int ticksLeft = data.m_128451_(TIMER_KEY) - 72000;

        // With 72000 or fewer ticks left, the death ends the timer at once; in this branch no
        // death title is shown and no killer is rewarded.
        if (ticksLeft <= 0) {
            data.m_128473_(TIMER_KEY);
            clearTimerTitle(player);
            player.m_143403_(GameType.SPECTATOR);
        } else {
            data.m_128405_(TIMER_KEY, ticksLeft);
            showDeathTitle(player);

            // The reward goes only to a killer who is a ServerPlayer with a timer entry of their
            // own.
            Entity source = event.getSource().m_7639_();
            if (source instanceof ServerPlayer killer) {
                CompoundTag killerData = killer.getPersistentData();
                if (killerData.m_128441_(TIMER_KEY)) {
                    // A kill grants thirty minutes (36000 ticks)
                    int killerTicks = killerData.m_128451_(TIMER_KEY) + 36000;
                    killerData.m_128405_(TIMER_KEY, killerTicks);
                    killer.m_213846_(Component.m_237113_("+30 minutes for a kill!"));
                    // The killer's clock is redrawn at once instead of waiting for their next
                    // multiple-of-20 tick.
                    updateTimerTitle(killer, killerTicks);
                }
            }
        }
    }

    @SubscribeEvent
    public static void onPlayerClone(PlayerEvent.Clone event) {
        // After a death, the value copied already includes the penalty applied in onPlayerDeath.
        ServerPlayer oldPlayer = (ServerPlayer) event.getOriginal();
        ServerPlayer newPlayer = (ServerPlayer) event.getEntity();
        
        CompoundTag oldData = oldPlayer.getPersistentData();
        CompoundTag newData = newPlayer.getPersistentData();
        
        // The value is copied on every clone that has an entry. A player whose timer ran out has
        // no entry, so nothing is copied.
        if (!oldData.m_128441_(TIMER_KEY)) return;

        int ticks = oldData.m_128451_(TIMER_KEY);
        newData.m_128405_(TIMER_KEY, ticks);
        updateTimerTitle(newPlayer, ticks);
    }

    @SubscribeEvent
    public static void onPlayerLogout(PlayerEvent.PlayerLoggedOutEvent event) {
        if (event.getEntity() instanceof ServerPlayer player) {
            // Sends an empty action-bar text so the clock is blanked.
            clearTimerTitle(player);
        }
    }

    @SubscribeEvent
    public static void onPlayerLogin(PlayerEvent.PlayerLoggedInEvent event) {
        if (!(event.getEntity() instanceof ServerPlayer player)) return;

        CompoundTag data = player.getPersistentData();
        if (!data.m_128441_(TIMER_KEY)) return;

        // Shows the stored time on joining instead of waiting up to 20 ticks for the next redraw.
        updateTimerTitle(player, data.m_128451_(TIMER_KEY));
    }

    /**
     * For example, 72000 ticks formats as 01:00:00 and is about 0.042 of START_TIME, so it is
     * drawn red.
     */
    private static void updateTimerTitle(ServerPlayer player, int ticksLeft) {
        String timeText = formatTime(ticksLeft);
        String colorName = getTimeColor(ticksLeft);
        
        Component actionBarText = Component.m_237113_("⏰ " + timeText)
            .m_130938_(style -> style.m_131148_(getTextColor(colorName)));
        
        player.f_8906_.m_9829_(new ClientboundSetActionBarTextPacket(actionBarText));
    }

    private static void clearTimerTitle(ServerPlayer player) {
        player.f_8906_.m_9829_(new ClientboundSetActionBarTextPacket(Component.m_237113_("")));
    }

    private static void showTimerFinishedTitle(ServerPlayer player) {
        Component titleText = Component.m_237113_("Timer finished!")
            .m_130938_(style -> style.m_131148_(getTextColor("red")));
        
        player.f_8906_.m_9829_(new ClientboundSetTitleTextPacket(titleText));
        // Fade-in, stay and fade-out in ticks: 20+60+20 is 100 ticks, about five seconds. It is
        // sent after the text packet.
        player.f_8906_.m_9829_(new ClientboundSetTitlesAnimationPacket(20, 60, 20));
    }

    private static void showDeathTitle(ServerPlayer player) {
        Component titleText = Component.m_237113_("Lost 1 hour!")
            .m_130938_(style -> style.m_131148_(getTextColor("red")));
        
        player.f_8906_.m_9829_(new ClientboundSetTitleTextPacket(titleText));
        // 10+40+10 is 60 ticks, about three seconds, shorter than the finished title.
        player.f_8906_.m_9829_(new ClientboundSetTitlesAnimationPacket(10, 40, 10));
    }

    private static TextColor getTextColor(String colorName) {
        return switch (colorName) {
            case "green" -> TextColor.m_131266_(0x00FF00);
            case "yellow" -> TextColor.m_131266_(0xFFFF00);
            case "gold" -> TextColor.m_131266_(0xFFAA00);
            case "red" -> TextColor.m_131266_(0xFF0000);
            // Any other name falls back to white.
            default -> TextColor.m_131266_(0xFFFFFF);
        };
    }

    private static String getTimeColor(int ticksLeft) {
        // Kill rewards can push ticksLeft past START_TIME, giving a fraction above 1, which still
        // reads green.
        double percentage = ticksLeft / (double) START_TIME;
        // Against 1728000 ticks: green above 864000 (12 h), yellow above 432000 (6 h), gold above
        // 172800 (2 h 24 min), red otherwise.
        if (percentage > 0.5) return "green";
        if (percentage > 0.25) return "yellow";
        if (percentage > 0.1) return "gold";
        return "red";
    }

    private static String formatTime(int ticks) {
        // Integer division drops partial seconds, so 1727999 ticks is 86399 seconds, or 23:59:59.
        // Hours are not capped at 24, so time gained from kills can show 24 or more, and the hours
        // field grows past two digits at 100 hours.
        int totalSeconds = ticks / 20;
        int hours = totalSeconds / 3600;
        int minutes = (totalSeconds % 3600) / 60;
        int seconds = totalSeconds % 60;
        return String.format("%02d:%02d:%02d", hours, minutes, seconds);
    }
}
