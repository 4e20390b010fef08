/*
 * Static helpers that print to the server console and translate a chosen marker character, such as
 * '&', into chat color codes.
 */
package Proxy.util;

import Proxy.main.main;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;

public class Methods {
	
	private main main;
	public Methods(main main) {
		this.main = main;
	}
	
	public static void sendCMD(String msg) {
		Bukkit.getConsoleSender().sendMessage(msg);
	}
	
	public static String Color(String string, char c) {
		return ChatColor.translateAlternateColorCodes(c, string);
	}
}
