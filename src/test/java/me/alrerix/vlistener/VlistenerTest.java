/*
 * Writes a one-line config into a plugin folder, enables the server on that folder once, and keeps
 * the resulting config text and the stdout of one scripted console session in static fields. The
 * tests only search that shared text, so they depend on the order of the scripted lines rather
 * than on each other.
 */
package me.alrerix.vlistener;

import static org.junit.Assert.*;

import java.io.*;
import java.nio.file.Files;

import org.bukkit.Bukkit;
import org.junit.*;

public class VlistenerTest {

    static File cfile = new File("target/plugins/FusedVote/config.yml");
    static String refused = "§cYou don't have permission to use this command!\n";
    static String yml, out;

    @BeforeClass
    public static void enable() throws Exception {
        cfile.getParentFile().mkdirs();
        Files.writeString(cfile.toPath(), "Vote message: '&6%player% on %service%'");
        Bukkit.getServer().enable(new File("target/plugins"));
        yml = Files.readString(cfile.toPath());
        // Joins come first so al holds both permissions when voting; cy never joins, which lets
        // the tests compare a voter who is not online with one who is.
        out = run("join al fusedvote.vote fusedvote.msg", "join bo", "votifier al X", "votifier cy X",
            "al vote", "al votemsg", "bo vote", "console vote", "bo votemsg");
    }

    static String run(String... lines) throws Exception {
        ByteArrayOutputStream o = new ByteArrayOutputStream();
        PrintStream old = System.out;
        // Autoflush and UTF-8 keep every line, including the § colour codes, intact for the decode
        // below.
        System.setOut(new PrintStream(o, true, "UTF-8"));
        for (String line : lines) {
            Bukkit.getServer().console(line.split(" "));
        }
        System.setOut(old);
        return o.toString("UTF-8");
    }

    @Test
    public void enablingKeepsEditAndAddsDefaults() {
        assertTrue(yml.contains("&6%player% on") && yml.contains("Commands"));
    }

    @Test
    public void voteIsBroadcastAndRewardsOnlineVoterOnly() {
        assertTrue(out.contains("§6al on X\n[FusedVote] al has voted on X.\n[Server] give al diamond 1\n§6cy on X\n"));
        assertFalse(out.contains("give cy"));
    }

    @Test
    public void voteListsLinesOrRefuses() {
        assertTrue(out.contains("[al] §aVote at example.com\n"));
        assertTrue(out.contains("[bo] " + refused + "[FusedVote] Can't use"));
    }

    @Test
    public void voteMsgShowsMessageOrRefuses() {
        assertTrue(out.contains("[al] §a[§e§lFusedVote§a] §7Vote Message: §6%player% on %service%\n"));
        // This holds only while "bo votemsg" stays the last scripted line.
        assertTrue(out.endsWith("console!\n[bo] " + refused));
    }

    @Test
    public void voteReloadReadsEditedConfig() throws Exception {
        // With s = "ro" the config becomes "Vote message: ro %player%", so a vote by ro must print
        // "ro ro"; the second pass runs the reload from the console instead.
        for (String s : "ro console".split(" ")) {
            Files.writeString(cfile.toPath(), "Vote message: " + s + " %player%");
            assertTrue(run("join ro fusedvote.reload", s + " votereload", "votifier ro X").contains(s + " ro\n"));
        }
    }
}
