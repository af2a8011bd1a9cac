package org.bukkit

import com.vexsoftware.votifier.model.*
import org.bukkit.command.*
import org.bukkit.entity.Player
import org.bukkit.event.*
import org.bukkit.plugin.java.JavaPlugin
import org.yaml.snakeyaml.Yaml

// Stands in for the Minecraft server: runs one plugin, its players and console lines.
class Bukkit {
    static Bukkit server = new Bukkit()
    CommandSender consoleSender = new CommandSender()
    Map players = [:]
    JavaPlugin plugin
    Listener listener

    Bukkit getPluginManager() { this }

    void registerEvents(Listener l, JavaPlugin p) { listener = l }

    void broadcastMessage(String m) { println m }

    Player getPlayer(String name) { players[name] }

    void dispatchCommand(CommandSender s, String line) { println "[Server] $line" }

    void enable(File plugins) {
        def yml = new Yaml().load(getClass().getResourceAsStream('/plugin.yml'))
        plugin = Class.forName(yml.main).newInstance()
        plugin.dataFolder = new File(plugins, yml.name)
        plugin.onEnable()
    }

    void console(String... w) {
        if (w[0] == 'join') {
            players[w[1]] = new Player(name: w[1], perms: w.drop(2))
        } else if (w[0] == 'votifier') {
            def e = new VotifierEvent(vote: new Vote(username: w[1], serviceName: w[2]))
            listener.class.methods.findAll { it.getAnnotation(EventHandler) }*.invoke(listener, e)
        } else {
            plugin.onCommand(w[0] == 'console' ? consoleSender : players[w[0]], new Command(name: w[1]), w[1], w.drop(2))
        }
    }

    static void main(String[] args) {
        server.enable(new File('plugins'))
        System.in.eachLine { server.console(it.split(' ')) }
    }
}

// Stands in for Bukkit's chat colours.
class ChatColor {
    public static final String RED = '§c'

    static String translateAlternateColorCodes(char c, String s) {
        s.replaceAll(/\Q${c}\E(?=(?i)[0-9a-fk-or])/, '§')
    }
}
