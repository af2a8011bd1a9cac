package org.bukkit.command

// Stands in for a Bukkit command.
class Command {
    String name
}

// Stands in for Bukkit's command sender; this one is the console.
class CommandSender {
    boolean hasPermission(String p) { true }

    void sendMessage(String m) { println m }
}
