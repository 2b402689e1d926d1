/*
 * Serves as the mod entry point: its constructor puts this instance and a TimerStartCommand
 * instance on the Forge event bus, and it tells players once to run /timerstart.
 */
package com.brinenia.limitedlife;

import com.mojang.logging.LogUtils;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import org.slf4j.Logger;

@Mod("limitedlife")
public class limitedlife {
    public static final String MOD_ID = "limitedlife";
    private static final Logger LOGGER = LogUtils.getLogger();
    /**
     * Static, so once the first ServerPlayer login sets it, it blocks the notice for as long as
     * the class stays loaded.
     */
    private static boolean messageSent = false;

    public limitedlife() {
        MinecraftForge.EVENT_BUS.register(this);
        MinecraftForge.EVENT_BUS.register(new TimerStartCommand());
    }

    @SubscribeEvent
    public void onPlayerJoin(PlayerEvent.PlayerLoggedInEvent event) {
        if (messageSent) return;

        if (event.getEntity() instanceof ServerPlayer player) {
            player.m_20194_().m_6846_().m_240416_(Component.m_237113_("Limited Life has loaded! Please run the \"/timerstart\" command to begin for all players."), false);
            // Set only after the notice is sent, so entities that are not ServerPlayers do not use
            // up the single notice.
            messageSent = true;
        }
    }
}
