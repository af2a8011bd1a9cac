package org.bukkit.configuration.file

import org.yaml.snakeyaml.Yaml

// Stands in for Bukkit's configuration: the top-level keys of a YAML file.
class FileConfiguration {
    Map map = [:]
    Map defaults

    String getString(String path) { map[path] }

    List<String> getStringList(String path) { map[path] ?: [] }

    FileConfiguration options() { this }

    void copyDefaults(boolean b) { map = defaults + map }
}

// Stands in for Bukkit's YAML configuration loader.
class YamlConfiguration extends FileConfiguration {
    static YamlConfiguration loadConfiguration(File f) {
        new YamlConfiguration(map: new Yaml().load(f.exists() ? f.text : '') ?: [:])
    }
}
