/*
 * Handles the /proxy command and its subcommands: help and perms print fixed one-page lists,
 * status reports the proxy mode, toggle flips it and reload restarts the plugin. Each branch first
 * checks that the sender has its own node or proxy.*, and otherwise sends the prefixed
 * no-permission text. Proxy mode lives in the shared static Var.aktiviert, which toggle keeps in
 * step with the config key Boolean.activated. Every path returns true, so Bukkit never shows the
 * command's usage text.
 */
package Proxy.commands;

import Proxy.main.main;
import Proxy.util.Methods;
import Proxy.util.Var;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

/**
 * Dispatches on the argument count first and on the first argument second, so the same word such
 * as help is handled in both the zero/one and two argument blocks.
 */
public class main_command implements CommandExecutor {
	
	/**
	 * Plugin instance used for config access, saving and the disable/enable cycle in reload.
	 */
	private main main;

	public main_command(main main) {
		this.main = main;
	}
	
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		// A bare /proxy behaves exactly like /proxy help.
		if(args.length == 0){
			// Either the specific node or proxy.* is enough; without them the no-permission text
			// is sent and the branch stops.
			if(!sender.hasPermission("proxy.help") && !sender.hasPermission("proxy.*")){
				sender.sendMessage(Methods.Color(Var.prefix + " " + Var.no_perm, '&')); return true; }
			List<String> nachricht_liste = new ArrayList<>();
			// Strips every [ and ] from the coloured prefix so it can sit inside the header's own
			// brackets, e.g. a prefix written as [Proxy] appears as Proxy.
			String prefix = Methods.Color(Var.prefix, '&').replace("[", "").replace("]", "");
			// The page marker 1/1 is fixed text because the help list has only one page; the
			// footer repeats this header line.
			nachricht_liste.add("§8§l[§9§l§k!!!§8§l]========[" + prefix + "§8§l-§6§lHelp§8§l[§a§l1§8§l/§2§l1§8§l]]========[§9§l§k!!!§8§l]");
			nachricht_liste.add("§r/§bproxy §ehelp §8§l[§2§l1§8§l-§2§l1§8§l] - §aShows this menue."); 
			nachricht_liste.add("§r/§bproxy §eperms §8§l[§2§l1§8§l-§2§l1§8§l]- §aShows the permissions."); 
			nachricht_liste.add("§r/§bproxy §ereload §8§l- §aReloads this plugin.");
			nachricht_liste.add("§r/§bproxy §estatus §8§l- §aShows status of Proxy-Mode.");
			nachricht_liste.add("§r/§bproxy §etoggle §8§l- §aToggles Proxy-Mode [on/off].");
			nachricht_liste.add("§8§l[§9§l§k!!!§8§l]========[" + prefix + "§8§l-§6§lHelp§8§l[§a§l1§8§l/§2§l1§8§l]]========[§9§l§k!!!§8§l]");
			for(int i = 0; i < nachricht_liste.size(); i++) {
				sender.sendMessage(nachricht_liste.get(i));
			}
			return true;
		}
		// Subcommand names are matched case-insensitively, so TOGGLE and toggle behave the same.
		if(args.length == 1){
			if(args[0].equalsIgnoreCase("help")){
				if(!sender.hasPermission("proxy.help") && !sender.hasPermission("proxy.*")){
					sender.sendMessage(Methods.Color(Var.prefix + " " + Var.no_perm, '&')); return true; }
				List<String> nachricht_liste = new ArrayList<>();
				String prefix = Methods.Color(Var.prefix, '&').replace("[", "").replace("]", "");
				nachricht_liste.add("§8§l[§9§l§k!!!§8§l]========[" + prefix + "§8§l-§6§lHelp§8§l[§a§l1§8§l/§2§l1§8§l]]========[§9§l§k!!!§8§l]");
				nachricht_liste.add("§r/§bproxy §ehelp §8§l[§2§l1§8§l-§2§l1§8§l] - §aShows this menue."); 
				nachricht_liste.add("§r/§bproxy §eperms §8§l[§2§l1§8§l-§2§l1§8§l]- §aShows the permissions."); 
				nachricht_liste.add("§r/§bproxy §ereload §8§l- §aReloads this plugin.");
				nachricht_liste.add("§r/§bproxy §estatus §8§l- §aShows status of Proxy-Mode.");
				nachricht_liste.add("§r/§bproxy §etoggle §8§l- §aToggles Proxy-Mode [on/off].");
				nachricht_liste.add("§8§l[§9§l§k!!!§8§l]========[" + prefix + "§8§l-§6§lHelp§8§l[§a§l1§8§l/§2§l1§8§l]]========[§9§l§k!!!§8§l]");
				for(int i = 0; i < nachricht_liste.size(); i++) {
					sender.sendMessage(nachricht_liste.get(i));
				}
				return true;
			}
			if(args[0].equalsIgnoreCase("perms")){
				if(!sender.hasPermission("proxy.perms") && !sender.hasPermission("proxy.*")){
					sender.sendMessage(Methods.Color(Var.prefix + " " + Var.no_perm, '&')); return true; }
				List<String> nachricht_liste = new ArrayList<>();
				String prefix = Methods.Color(Var.prefix, '&').replace("[", "").replace("]", "");
				nachricht_liste.add("§8§l[§9§l§k!!!§8§l]========[" + prefix + "§8§l-§c§lPerms§8§l[§a§l1§8§l/§2§l1§8§l]]========[§9§l§k!!!§8§l]");
				nachricht_liste.add("§r/§bproxy §ehelp §8§l[§2§l1§8§l-§2§l1§8§l] - §aproxy.help §8§l| §aproxy.*"); 
				nachricht_liste.add("§r/§bproxy §eperms §8§l[§2§l1§8§l-§2§l1§8§l] - §aproxy.perms §8§l| §aproxy.*"); 
				nachricht_liste.add("§r/§bproxy §ereload §8§l- §aproxy.reload §8§l| §aproxy.*");
				nachricht_liste.add("§r/§bproxy §estatus §8§l- §aproxy.status §8§l| §aproxy.*");
				nachricht_liste.add("§r/§bproxy §etoggle §8§l- §aproxy.toggle §8§l| §aproxy.*");
				nachricht_liste.add("§8§l[§9§l§k!!!§8§l]========[" + prefix + "§8§l-§c§lPerms§8§l[§a§l1§8§l/§2§l1§8§l]]========[§9§l§k!!!§8§l]");
				for(int i = 0; i < nachricht_liste.size(); i++) {
					sender.sendMessage(nachricht_liste.get(i));
				}
				return true;
			}
			if(args[0].equalsIgnoreCase("reload")){
				if(!sender.hasPermission("proxy.reload") && !sender.hasPermission("proxy.*")){
					sender.sendMessage(Methods.Color(Var.prefix + " " + Var.no_perm, '&')); return true; }
				// Disabling and then enabling runs the plugin's own shutdown and startup through
				// Bukkit; reloadConfig afterwards re-reads the config file from disk.
				main.getServer().getPluginManager().disablePlugin(main);
				main.getServer().getPluginManager().enablePlugin(main);
				main.reloadConfig();
				sender.sendMessage(Methods.Color(Var.prefix, '&') + " §aPlugin reloaded!");
				return true;
			}
			if(args[0].equalsIgnoreCase("status")){
				if(!sender.hasPermission("proxy.status") && !sender.hasPermission("proxy.*")){
					sender.sendMessage(Methods.Color(Var.prefix + " " + Var.no_perm, '&')); return true; }
				// Reports only the in-memory flag, not a fresh read of the config file.
				String status = "";
				if(Var.aktiviert) {
					status = " §a§lActivated";
				}else {
					status = " §c§lDeactivated";
				}
				sender.sendMessage(Methods.Color(Var.prefix, '&') + status + "§8!");
				return true;
			}
			if(args[0].equalsIgnoreCase("toggle")) {
				if(!sender.hasPermission("proxy.toggle") && !sender.hasPermission("proxy.*")){
					sender.sendMessage(Methods.Color(Var.prefix + " " + Var.no_perm, '&')); return true; }
				// Writes the inverse of the current flag into the config; e.g. with aktiviert
				// true, Boolean.activated becomes false.
				if(Var.aktiviert) {
					main.getConfig().set("Boolean.activated", false);
				}else {
					main.getConfig().set("Boolean.activated", true);
				}
				// Saving before reloading matters: reloadConfig re-reads the file, so without the
				// save the new value would be dropped.
				main.saveConfig();
				main.reloadConfig();
				// Re-reading the flag from the reloaded config keeps Var.aktiviert equal to what
				// is on disk; in the example it becomes false and the message says Deactivated.
				Var.aktiviert = main.getConfig().getBoolean("Boolean.activated");
				String status = "";
				if(Var.aktiviert) {
					status = " §a§lActivated";
				}else {
					status = " §c§lDeactivated";
				}
				sender.sendMessage(Methods.Color(Var.prefix, '&') + " §aProxy-Mode switched to " + status);
				return true;
			}
			// Any other single word, e.g. /proxy foo, gets this error.
			sender.sendMessage(Methods.Color(Var.prefix, '&') + " §cThis Command doesn't exist!");
			return true;
		}
		// Two arguments are accepted only for help and perms with a page number.
		if(args.length == 2) {
			if(args[0].equalsIgnoreCase("help")){
				if(!sender.hasPermission("proxy.help") && !sender.hasPermission("proxy.*")){
					sender.sendMessage(Methods.Color(Var.prefix + " " + Var.no_perm, '&')); return true; }
				// The page is compared as text, so only the exact string 1 matches; 01 or 2 fall
				// to the error below.
				if(args[1].equalsIgnoreCase("1")){
					List<String> nachricht_liste = new ArrayList<>();
					String prefix = Methods.Color(Var.prefix, '&').replace("[", "").replace("]", "");
					nachricht_liste.add("§8§l[§9§l§k!!!§8§l]========[" + prefix + "§8§l-§6§lHelp§8§l[§a§l1§8§l/§2§l1§8§l]]========[§9§l§k!!!§8§l]");
					nachricht_liste.add("§r/§bproxy §ehelp §8§l[§2§l1§8§l-§2§l1§8§l] - §aShows this menue."); 
					nachricht_liste.add("§r/§bproxy §eperms §8§l[§2§l1§8§l-§2§l1§8§l]- §aShows the permissions."); 
					nachricht_liste.add("§r/§bproxy §ereload §8§l- §aReloads this plugin.");
					nachricht_liste.add("§r/§bproxy §estatus §8§l- §aShows status of Proxy-Mode.");
					nachricht_liste.add("§r/§bproxy §etoggle §8§l- §aToggles Proxy-Mode [on/off].");
					nachricht_liste.add("§8§l[§9§l§k!!!§8§l]========[" + prefix + "§8§l-§6§lHelp§8§l[§a§l1§8§l/§2§l1§8§l]]========[§9§l§k!!!§8§l]");
					for(int i = 0; i < nachricht_liste.size(); i++) {
						sender.sendMessage(nachricht_liste.get(i));
					}
					return true;
				}else {
					// Echoes the rejected page back, e.g. /proxy help 2 prints that site 2 doesn't
					// exist.
					sender.sendMessage(Methods.Color(Var.prefix, '&') + " §cSite §8§l'§e" + args[1] + "§8§l' §cdoesn't exist!");
					return true;
				}
			}
			if(args[0].equalsIgnoreCase("perms")){
				if(!sender.hasPermission("proxy.perms") && !sender.hasPermission("proxy.*")){
					sender.sendMessage(Methods.Color(Var.prefix + " " + Var.no_perm, '&')); return true; }
				if(args[1].equalsIgnoreCase("1")){
					List<String> nachricht_liste = new ArrayList<>();
					String prefix = Methods.Color(Var.prefix, '&').replace("[", "").replace("]", "");
					nachricht_liste.add("§8§l[§9§l§k!!!§8§l]========[" + prefix + "§8§l-§c§lPerms§8§l[§a§l1§8§l/§2§l1§8§l]]========[§9§l§k!!!§8§l]");
					nachricht_liste.add("§r/§bproxy §ehelp §8§l[§2§l1§8§l-§2§l1§8§l] - §aproxy.help §8§l| §aproxy.*"); 
					nachricht_liste.add("§r/§bproxy §eperms §8§l[§2§l1§8§l-§2§l1§8§l] - §aproxy.perms §8§l| §aproxy.*"); 
					nachricht_liste.add("§r/§bproxy §ereload §8§l- §aproxy.reload §8§l| §aproxy.*");
					nachricht_liste.add("§r/§bproxy §estatus §8§l- §aproxy.status §8§l| §aproxy.*");
					nachricht_liste.add("§r/§bproxy §etoggle §8§l- §aproxy.toggle §8§l| §aproxy.*");
					nachricht_liste.add("§8§l[§9§l§k!!!§8§l]========[" + prefix + "§8§l-§c§lPerms§8§l[§a§l1§8§l/§2§l1§8§l]]========[§9§l§k!!!§8§l]");
					for(int i = 0; i < nachricht_liste.size(); i++) {
						sender.sendMessage(nachricht_liste.get(i));
					}
					return true;
				}else {
					sender.sendMessage(Methods.Color(Var.prefix, '&') + " §cSite §8§l'§e" + args[1] + "§8§l' §cdoesn't exist!");
					return true;
				}
			}
			// Reached by other two-argument forms, including reload, status or toggle with an
			// extra word, e.g. /proxy toggle on.
			sender.sendMessage(Methods.Color(Var.prefix, '&') + " §cThis Command doesn't exist!");
			return true;
		}
		// Three or more arguments are always rejected, whatever the subcommand.
		sender.sendMessage(Methods.Color(Var.prefix, '&') + " §cThis Command doesn't exist!");
		return true;
	}

}
