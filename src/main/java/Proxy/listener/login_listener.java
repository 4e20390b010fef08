/*
 * Disallows logins unless the connection comes from the configured proxy address and the host the
 * client used ends in one of the configured ports; it does nothing while the plugin is
 * deactivated.
 */
package Proxy.listener;

import Proxy.main.main;
import Proxy.util.Methods;
import Proxy.util.Var;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerLoginEvent;

public class login_listener implements Listener {
	
	HashMap<Player, Boolean>canJoin = new HashMap<>();
	
	private main main;
	
	public login_listener(main main) {
		this.main = main;
	}
	
	@EventHandler(priority = EventPriority.MONITOR)
	public void Player_Login(PlayerLoginEvent e) {
		if(!Var.aktiviert) return;
		Player p = e.getPlayer();
		// The entry starts false and is removed at the end, so the map holds a player only during
		// this call.
		canJoin.put(p, false);
		
		String ip = e.getRealAddress().getHostAddress();
		String hostname = e.getHostname();
		
		List<String> ProxyIP = new ArrayList<String>();
		
		ProxyIP.add(Var.ProxyIP);
		
		for(String ip_P : ProxyIP) {
			
			if(ip.equals(ip_P)) {
				for(String port : Var.Ports_List) {
					// Matches on the host string the client connected to, e.g. play.example:25565
					// passes when 25565 is listed; a host without a port suffix never matches.
					if(hostname.endsWith(":"+port)) {
						canJoin.put(p, true);
					}
				}
			}
			if(canJoin.get(p) == false) {
				e.setResult(PlayerLoginEvent.Result.KICK_OTHER);
				e.disallow(e.getResult(), 
						Methods.Color(Var.msg_kick.replace("%proxy%", Var.ProxyIP), '&'));
			}
		}
		canJoin.remove(p);
	}
}
