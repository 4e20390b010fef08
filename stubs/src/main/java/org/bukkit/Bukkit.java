package org.bukkit;

import org.bukkit.command.CommandSender;

/** Stand-in for the Bukkit API: the server's console. */
public class Bukkit {

	private static final CommandSender console = new CommandSender() {
		public void sendMessage(String message) {
			System.out.println(message);
		}

		public boolean hasPermission(String name) {
			return true;
		}
	};

	public static CommandSender getConsoleSender() {
		return console;
	}
}
