/*
 * Base for commands that only players may run: execute rejects any other sender, casts to Player
 * and hands the arguments to the subclass's run. A run stops early through returnTell, whose
 * exception execute catches and sends to the player as a message.
 */
package me.ixmeTor.instantrespawn.commands;

import java.util.concurrent.CancellationException;

import me.ixmeTor.instantrespawn.Common;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public abstract class PlayerCommand extends Command {

  protected PlayerCommand(final String name) {
    super(name);
  }

  @Override
  public final boolean execute(final CommandSender sender, final String label, final String[] args) {
    if (!(sender instanceof Player)) {
      Common.tell(sender, "&c&l(!) &cYou have to be a player to execute this command.");
      return false;
    }

    try {
      run((Player) sender, args);
    } catch (final CancellationException ex) {
      Common.tell(sender, ex.getMessage());
    }

    // True even when run was cut short by returnTell.
    return true;
  }

  protected abstract void run(Player player, String[] args);

  // Tells the player the message and ends the command.
  protected final void returnTell(final String message) {
    // Unchecked, so run needs no throws clause; anything after this call in run is skipped.
    throw new CancellationException(message);
  }
}
