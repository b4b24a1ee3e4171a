/*
 * Runs the plug-in end to end through the stubbed server: each test feeds console lines to
 * Bukkit.main and compares all that is printed to standard output. Every run first has alice join
 * and be opped and bob join. The config file is deleted before each test, so a run starts with no
 * saved setting unless the test writes one.
 */
package pelvira.simplepunishment;

import static org.junit.Assert.assertEquals;

import java.io.*;
import java.nio.file.*;

import org.bukkit.Bukkit;
import org.junit.Before;
import org.junit.Test;

public class SimplePunishmentTest {
    private static final Path CONFIG = Paths.get("plugins/SimplePunishment/config.yml");

    @Before
    public void deleteConfig() throws IOException {
        // Without this, a config saved by an earlier test would carry its broadcast setting into
        // the next test.
        Files.deleteIfExists(CONFIG);
    }

    private String run(String lines) throws Exception {
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setIn(new ByteArrayInputStream(("join alice\nop alice\njoin bob\n" + lines).getBytes()));
        System.setOut(new PrintStream(printed));
        // Returns only when the input is used up, because main reads lines until end of stream and
        // then disables the plug-in.
        Bukkit.main(null);
        System.setOut(out);
        return printed.toString();
    }

    @Test
    public void muteStopsChatUntilUnmute() throws Exception {
        assertEquals("[bob] You have been muted\n[alice] bob has been muted\n[bob] You are muted\n"
                + "[bob] You have been unmuted\n[alice] bob has been unmuted\n<bob> hi\n",
                run("alice: /mute bob x\nbob: hi\nalice: /unmute bob\nbob: hi\n"));
    }

    @Test
    public void kickGivesReasonOrNone() throws Exception {
        assertEquals("bob was kicked: afk\nbob was kicked: \n", run("alice: /kick bob afk\njoin bob\nalice: /kick bob\n"));
    }

    @Test
    public void banShowsReasonAndPunishmentsSurviveRestart() throws Exception {
        Files.createDirectories(CONFIG.getParent());
        // Setting broadcast to true before the first run makes each punishment also be announced
        // with its reason.
        Files.write(CONFIG, "broadcast: true\n".getBytes());
        assertEquals("[Broadcast] bob has been muted for: x\n[bob] You have been muted\n[alice] bob has been muted\n"
                + "[Broadcast] bob has been banned for: y\nbob was kicked: y\n[alice] bob has been banned\n",
                run("alice: /mute bob x\nalice: /ban bob y\n"));
        // The second run is a restart. The ban and mute from the first run must still hold, so
        // bob's opening join is refused, and he is still muted after the unban.
        assertEquals("bob may not join: Banned: y\n[Broadcast] bob has been unbanned because: z\n[alice] bob has been unbanned\n"
                + "[bob] You are muted\nbob was kicked: \n[alice] bob has been banned\nbob may not join: Banned: \n",
                run("alice: /unban bob z\njoin bob\nbob: hi\nalice: /ban bob\njoin bob\n"));
    }

    @Test
    public void startWritesSettingAndGuardsRefuseBadCommands() throws Exception {
        // The first input line has no speaker, so it runs as the console, which the plug-in
        // refuses.
        assertEquals("Only players can use this command\n[bob] You do not have permission to use this command\n"
                + "[alice] /kick <player> [reason]\n[alice] Invalid player name\n[alice] /mute <player> [reason]\n",
                run("/mute bob\nbob: /mute alice\nalice: /kick\nalice: /mute carol\n"));
        // With no config present at the start, the plug-in leaves broadcast saved as false.
        assertEquals("broadcast: false\n", new String(Files.readAllBytes(CONFIG)));
    }
}
