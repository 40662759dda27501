/*
 * Handles the admin reload command: a sender without instantrespawn.admin gets an error and
 * nothing reloads, otherwise it announces the reload, reloads the plugin through its shared
 * instance and then confirms.
 */
package me.ixmeTor.instantrespawn.commands;

import java.util.Arrays;

import me.ixmeTor.instantrespawn.Common;
import me.ixmeTor.instantrespawn.InstantRespawn;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;

public class ReloadCommand extends Command {

    public ReloadCommand() {
        super("instantrespawnrl");
        setAliases(Arrays.asList("irreload", "instantrespawnreload", "irrl", "respawnrl", "respawnreload"));
    }

    @Override
    public boolean execute(final CommandSender sender, final String commandLabel, final String[] args) {
        if (!sender.hasPermission("instantrespawn.admin")) {
            Common.tell(sender, "&c&l(!) &cYou don't have permissions to reload this plugin!");
            return false;
        }

        Common.tell(sender, "&c&l(!) &cInstatnRespawn.. Reloading...");

        // The confirmation below is sent only after this call returns, so a reload that throws
        // never reports success.
        InstantRespawn.getInstance().reload();

        Common.tell(sender, "&c&l(!) &cReloaded!");
        return true;
    }
}
