// Stand-in for Spigot's YamlConfiguration, through snakeyaml.
package org.bukkit.configuration.file;

import java.io.*;
import java.nio.file.Files;
import java.util.*;
import org.yaml.snakeyaml.Yaml;

public class YamlConfiguration {
  private Map<String, Object> root;

  public void load(File file) throws IOException { root = new Yaml().load(Files.readString(file.toPath())); }
  /**
   * Saves in snakeyaml's default flow style, so nested maps come out as {a: 1}, while Spigot
   * writes block style.
   */
  public void save(File file) throws IOException { Files.writeString(file.toPath(), new Yaml().dump(root)); }

  private Object get(String path) {
    Object value = root;
    for (String key : path.split("\\.")) value = value instanceof Map<?, ?> map ? map.get(key) : null;
    return value;
  }

  public void set(String path, Object value) {
    String[] keys = path.split("\\.");
    Map<String, Object> map = root;
    for (int i = 0; i < keys.length - 1; i++) map = (Map<String, Object>) map.computeIfAbsent(keys[i], key -> new LinkedHashMap<>());
    map.put(keys[keys.length - 1], value);
  }

  public boolean getBoolean(String path) { return Boolean.TRUE.equals(get(path)); }
  public String getString(String path) { return Objects.toString(get(path), null); }
  public double getDouble(String path) { return get(path) instanceof Number number ? number.doubleValue() : 0; }
  public List<String> getStringList(String path) { return get(path) instanceof List<?> list ? list.stream().map(String::valueOf).toList() : List.of(); }
}
