// Stand-in for Spigot's Command.
package org.bukkit.command;

import java.util.*;

public abstract class Command {
  private String name;
  private List<String> aliases = new ArrayList<>();

  protected Command(String name) { this.name = name; }
  public String getName() { return name; }
  public List<String> getAliases() { return aliases; }
  public Command setAliases(List<String> aliases) { this.aliases = aliases; return this; }
  public abstract boolean execute(CommandSender sender, String commandLabel, String[] args);
}
