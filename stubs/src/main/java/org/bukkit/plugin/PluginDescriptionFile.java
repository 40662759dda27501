// Stand-in for Spigot's PluginDescriptionFile.
package org.bukkit.plugin;

import java.io.InputStream;
import java.util.Map;
import org.yaml.snakeyaml.Yaml;

public class PluginDescriptionFile {
  private Map<String, Object> yaml;

  /**
   * Missing keys give null; Spigot rejects them.
   */
  public PluginDescriptionFile(InputStream stream) { yaml = new Yaml().load(stream); }
  public String getName() { return (String) yaml.get("name"); }
  public String getVersion() { return (String) yaml.get("version"); }
  public String getMain() { return (String) yaml.get("main"); }
}
