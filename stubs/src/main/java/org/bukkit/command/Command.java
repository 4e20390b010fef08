package org.bukkit.command;

/** Stand-in for the Bukkit API: a command of plugin.yml. */
public class Command {
}
