/*
 * Plugin entry point: on enable it writes missing defaults into the config, copies the config
 * values into the static fields of Var, then registers the proxy command and the login listener,
 * so the listener reads values that are already loaded.
 */
package Proxy.main;

import Proxy.commands.main_command;
import Proxy.listener.login_listener;
import Proxy.util.Methods;
import Proxy.util.Var;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.plugin.java.JavaPlugin;

public class main extends JavaPlugin {
		
	public void onEnable() {
		
		//Config 
		Config();
		
		//Var laden
		loadVar();
		
		//Registrieren 
		registerCommands();
		registerEvents();
		
		Methods.sendCMD("§r"+Methods.Color(Var.prefix, '&')+" §1Plugin §aloaded!");
	}
	
	public void Config() {
		// Reloads from disk first, so repeated calls pick up file edits before defaults are
		// merged.
		reloadConfig();
		getConfig().options().header("Dev. by ExampleAuthor");
		
		getConfig().addDefault("Var.String.prefix", "&8&l[&9&lProxy&8&l[&6&l+&8&l]]&r");
		getConfig().addDefault("Var.String.no_perm", "&cYou don't have enough permissions to use &r/&b%cmd%&c!");
		
		getConfig().addDefault("Boolean.activated", true);
		
		getConfig().addDefault("Var.String.kickmsg", 
				"&a&l--------------------\n"
				+ "&8&l[&9&lProxy&8&l[&6&l+&8&l]]\n"
				+ "&a&l--------------------------\n\n"
				+ "&c%proxy%\n\n"
				+ "&a&l--------------------------\n"
				+ "&8&l[&9&lProxy&8&l[&6&l+&8&l]]\n"
				+ "&a&l--------------------");
		
		getConfig().addDefault("Var.ProxyIP", "127.0.0.1");
		
		List<String> ports = new ArrayList<>();
		
		ports.add("25565");
		ports.add("00001");
		
		getConfig().addDefault("Var.ProxyPorts", ports);
		 
		
		// Writes the defaults into the saved file only where a key is missing, so values an admin
		// has edited are kept.
		getConfig().options().copyDefaults(true);
		saveConfig();
	}
	
	public void loadVar() {
		Var.prefix = getConfig().getString("Var.String.prefix");
		Var.version = getDescription().getVersion();
		// Takes the first author from the plugin description; the list must not be empty or get(0)
		// throws.
		Var.mainAuthor = getDescription().getAuthors().get(0);
		
		// The %cmd% placeholder is filled once here, so the stored no-permission message always
		// names the proxy command.
		Var.no_perm = getConfig().getString("Var.String.no_perm").replace("%cmd%", "proxy");
		
		Var.aktiviert = getConfig().getBoolean("Boolean.activated");
		
		Var.msg_kick = getConfig().getString("Var.String.kickmsg");
		
		Var.ProxyIP = getConfig().getString("Var.ProxyIP");
		Var.Ports_List = getConfig().getStringList("Var.ProxyPorts");
	}
	
	public void registerCommands() {
		getCommand("proxy").setExecutor(new main_command(this));
	}
	
	public void registerEvents() {
		getServer().getPluginManager().registerEvents(new login_listener(this), this);
	}
}
