/*
 * A Bukkit plugin that reacts to Votifier vote events and offers three chat commands. onEnable
 * registers the class as an event listener and loads the shared config field, which the vote
 * handler and all commands read; this must happen before any vote or command arrives. On a vote it
 * broadcasts a configured message and, if the voter is online, runs configured console commands.
 * The commands show voting info, show the vote message, or reload the config from disk.
 */
package me.alrerix.vlistener;

import com.vexsoftware.votifier.model.Vote;
import com.vexsoftware.votifier.model.VotifierEvent;

import java.io.File;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

public class Vlistener extends JavaPlugin implements Listener {

    /**
     * Shared by the vote handler and every command; votereload replaces it with a new object, so
     * later reads see the edited file.
     */
    FileConfiguration config;
    /**
     * Set only in registerConfig and read only by votereload.
     */
    File cfile;

    @EventHandler
    public void onPlayerVote(VotifierEvent e) {
      Vote v = e.getVote();
      // Example: "&a%player% voted on %service%" with user Steve and service X becomes "&aSteve
      // voted on X" before the & codes become colours.
      String voteMsg = config.getString("Vote message").replace("%player%", v.getUsername()).replace("%service%", v.getServiceName());
      Bukkit.getServer().broadcastMessage(ChatColor.translateAlternateColorCodes('&', voteMsg));
    
    // getPlayer finds only online players by name, so offline voters still get the broadcast but
    // no command rewards.
    Player player = Bukkit.getServer().getPlayer(v.getUsername());
    System.out.println("[FusedVote] " + v.getUsername() + " has voted on " + v.getServiceName() + ".");
    if (player == null) {
      System.out.println("[FusedVote] Anyone has been voted " + " on " + v.getServiceName() + "but hasn't filled in a player name.");
      return;
    }
    // Each entry runs as the console, so the voter's own permissions don't limit it; only %player%
    // is replaced here.
    for (String voteCommands : this.config.getStringList("Commands")) {
      Bukkit.getServer().dispatchCommand(Bukkit.getServer().getConsoleSender(), voteCommands.replace("%player%", v.getUsername()));
    }
    }

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        if (cmd.getName().equalsIgnoreCase("vote")) {
           if (!(sender instanceof Player)) {
      System.out.println("[FusedVote] Can't use this command in console!");
      return true;
           }
           Player p = (Player) sender;
           if (p.hasPermission("fusedvote.vote") == true) {
      for (String voteCmd : this.config.getStringList("Vote command message")) {
        p.sendMessage(ChatColor.translateAlternateColorCodes('&', voteCmd));
      }
      } else if (p.hasPermission("fusedvote.vote") == false) {
                 p.sendMessage(ChatColor.RED + "You don't have permission to use this command!");
           }
      return true;
        } else if (cmd.getName().equalsIgnoreCase("votemsg")) {
        // Unlike vote, this command also works from the console.
        CommandSender p = sender;
                if (p.hasPermission("fusedvote.msg") == true) {
        String voteMsg = config.getString("Vote message");
        p.sendMessage(ChatColor.translateAlternateColorCodes('&', "&a[&e&lFusedVote&a] &7Vote Message: " + voteMsg));
                } else if (p.hasPermission("fusedvote.msg") == false) {
                  p.sendMessage(ChatColor.RED + "You don't have permission to use this command!");
             }
         return true;
        } else if (cmd.getName().equalsIgnoreCase("votereload")) {
        CommandSender p = sender;
        if (p.hasPermission("fusedvote.reload") == true) {
            config = YamlConfiguration.loadConfiguration(cfile);
            sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&a[&e&lFusedVote&a] &7Config has been reloaded!"));
        } else if (p.hasPermission("fusedvote.reload") == false) {
                 p.sendMessage(ChatColor.RED + "You don't have permission to use this command!");
               }
        return true;
        }
        // Returning false for an unknown name makes Bukkit show the command's usage text.
        return false;
    }

    @Override
    public void onEnable() {
    // Routes VotifierEvent to onPlayerVote.
    Bukkit.getServer().getPluginManager().registerEvents(this, this);
    registerConfig();
   }

    public void registerConfig() {
  this.config = getConfig();
    // Together with saveConfig, writes the bundled default keys into config.yml on disk.
    this.config.options().copyDefaults(true);
    saveConfig();
    this.cfile = new File(getDataFolder(), "config.yml");
   }
}
