package org.bukkit.entity

import org.bukkit.command.CommandSender

// Stands in for an online Bukkit player.
class Player extends CommandSender {
    String name
    List perms

    boolean hasPermission(String p) { p in perms }

    void sendMessage(String m) { println "[$name] $m" }
}
