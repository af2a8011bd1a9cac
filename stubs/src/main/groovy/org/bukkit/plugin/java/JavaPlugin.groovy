package org.bukkit.plugin.java

import org.bukkit.command.*
import org.bukkit.configuration.file.*
import org.yaml.snakeyaml.Yaml

// Stands in for Bukkit's plugin base class.
abstract class JavaPlugin {
    File dataFolder
    FileConfiguration config

    FileConfiguration getConfig() {
        if (!config) {
            config = YamlConfiguration.loadConfiguration(new File(dataFolder, 'config.yml'))
            config.defaults = new Yaml().load(getClass().getResourceAsStream('/config.yml'))
        }
        config
    }

    void saveConfig() {
        dataFolder.mkdirs()
        new File(dataFolder, 'config.yml').text = new Yaml().dump(config.map)
    }

    abstract void onEnable()

    abstract boolean onCommand(CommandSender sender, Command cmd, String label, String[] args)
}
