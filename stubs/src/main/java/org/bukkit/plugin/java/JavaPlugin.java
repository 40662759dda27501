// Stand-in for Spigot's JavaPlugin.
package org.bukkit.plugin.java;

import java.io.*;
import java.nio.file.*;
import org.bukkit.*;
import org.bukkit.plugin.PluginDescriptionFile;

public abstract class JavaPlugin {
  private PluginDescriptionFile description = new PluginDescriptionFile(getClass().getResourceAsStream("/plugin.yml"));
  private File dataFolder = new File("target/server/plugins", description.getName());

  public Server getServer() { return Bukkit.getServer(); }
  public PluginDescriptionFile getDescription() { return description; }
  public File getDataFolder() { return dataFolder; }
  public void onEnable() {}
  public void onDisable() {}

  /**
   * Ignores replace; Spigot overwrites an existing file when it is true.
   */
  public void saveResource(String path, boolean replace) {
    File out = new File(dataFolder, path);
    dataFolder.mkdirs();
    try (InputStream in = getClass().getResourceAsStream("/" + path)) {
      if (!out.exists()) Files.copy(in, out.toPath());
    } catch (IOException e) {
      throw new UncheckedIOException(e);
    }
  }
}
