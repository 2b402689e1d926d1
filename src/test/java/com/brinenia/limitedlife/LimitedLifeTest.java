/*
 * Feeds console lines such as join, die, tick and cmd to a fresh MinecraftServer for each test,
 * then checks the printed text for what each player was sent. The mod classes are loaded once per
 * JVM, and run empties the buffer first so that each call returns only the output of its own
 * lines. start puts k and then a on the timer and kills a the given number of times, each death
 * taking an hour off 24:00:00.
 */
package com.brinenia.limitedlife;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import net.minecraft.server.MinecraftServer;
import org.junit.BeforeClass;
import org.junit.Test;

public class LimitedLifeTest {
    static final String CLEARED = "a <- ClientboundSetActionBarTextPacket[text=]\n";
    static String firstJoin;
    final ByteArrayOutputStream buffer = new ByteArrayOutputStream();
    final MinecraftServer server = new MinecraftServer(new PrintStream(buffer, true, UTF_8));

    @BeforeClass
    public static void load() throws Exception {
        MinecraftServer.load("com.brinenia.limitedlife.limitedlife", "com.brinenia.limitedlife.TimerStartCommand");
        // Taken before any test runs, as the loaded notice is expected on this join only.
        firstJoin = new LimitedLifeTest().run("join a");
    }

    String run(String... lines) {
        buffer.reset();
        for (String line : lines) server.run(line);
        return buffer.toString(UTF_8);
    }

    String start(int deaths) {
        String out = run("join k", "cmd k timerstart", "join a", "cmd a timerstart");
        for (int i = 0; i < deaths; i++) out = run("die a");
        return out;
    }

    @Test
    public void noticeAtFirstLoginOnly() {
        assertTrue(firstJoin.startsWith("a <- Limited Life has loaded!"));
        assertEquals("", run("join b"));
    }

    @Test
    public void timerStart() {
        assertTrue(start(0).endsWith("a <- Timer started\n"));
        // Expects 23:59:59 after the last 20 ticks, even though 40 ticks passed before the
        // repeated timerstart.
        assertTrue(run("tick 40", "cmd a timerstart", "tick 20").endsWith("23:59:59 #00FF00]\n"));
        assertTrue(run("cmd console timerstart").startsWith("error: A player is required"));
    }

    @Test
    public void countdownAndColours() {
        start(0);
        for (int deaths = 1; deaths < 23; deaths++) {
            // Remaining hours are 24 minus deaths: green down to 13, yellow from 12 to 7, orange
            // from 6 to 3, red at 2.
            assertTrue(run("die a").contains(":00:00 #" + (deaths < 12 ? "00FF00" : deaths < 18 ? "FFFF00" : deaths < 22 ? "FFAA00" : "FF0000")));
        }
        assertEquals("", run("tick 19"));
    }

    @Test
    public void timeRunsOut() {
        start(23);
        // One hour left is 3600 seconds, or 72000 ticks at 20 a second.
        assertTrue(run("tick 72000").matches("(?s).*text=]\na <- SPECTATOR\n.*Timer finished! #FF0000.*fadeIn=20, stay=60, fadeOut=20.*"));
        assertFalse(run("tick 20").contains("a <-"));
    }

    @Test
    public void deathCostsAnHourOrAll() {
        assertTrue(start(1).matches("(?s).*Lost 1 hour! #FF0000.*⏰ 23:00:00.*"));
        start(23);
        // The exact output shows that k gets nothing for a kill that ends a's time.
        assertEquals(CLEARED + "a <- SPECTATOR\n", run("die a k"));
    }

    @Test
    public void killGainsHalfAnHour() {
        start(0);
        assertTrue(run("die a k").contains("+30 minutes for a kill!\nk <- ClientboundSetActionBarTextPacket[text=⏰ 24:30:00"));
        assertFalse(run("join n", "die a n").contains("n <-"));
    }

    @Test
    public void timerSurvivesRespawn() {
        start(1);
        assertTrue(run("tick 20").contains("⏰ 22:59:59"));
        // The copy that portal makes keeps counting down from where the old player stopped.
        assertTrue(run("portal a", "tick 20").contains("⏰ 22:59:58"));
    }

    @Test
    public void logoutClearsAndLoginShows() {
        start(0);
        assertEquals(CLEARED, run("leave a"));
        assertTrue(run("join a").contains("⏰ 24:00:00"));
        assertFalse(run("join n", "tick 20", "die n").contains("n <-"));
    }
}
