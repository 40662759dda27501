/*
 * YAML file in the plugin's data folder, copied from the bundled resource of the same name on
 * first use and loaded at construction. Reload and save both wrap any failure as
 * IllegalStateException.
 */
package me.ixmeTor.instantrespawn.config;

import java.io.File;

import me.ixmeTor.instantrespawn.InstantRespawn;

import org.bukkit.configuration.file.YamlConfiguration;

public class SimpleConfig extends YamlConfiguration {

  private final File file;

  public SimpleConfig(final String name) {
    // InstantRespawn.getInstance must already be set, or this fails.
    final InstantRespawn plugin = InstantRespawn.getInstance();

    file = new File(plugin.getDataFolder(), name);

    if (!file.exists()) {
      plugin.saveResource(name, false);
    }

    reloadConfig();
  }

  public void reloadConfig() {
    try {
      load(file);
    } catch (final Exception ex) {
      throw new IllegalStateException(ex);
    }
  }

  public void saveConfig() {
    try {
      save(file);
    } catch (final Exception ex) {
      throw new IllegalStateException(ex);
    }
  }
}
