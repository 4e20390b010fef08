package org.bukkit.event.player;

import java.net.InetAddress;

import org.bukkit.entity.Player;

/** Stand-in for the Bukkit API: a player logging in. */
public class PlayerLoginEvent {

	/**
	 * Only two of Bukkit's results; the real enum also has KICK_FULL, KICK_BANNED and
	 * KICK_WHITELIST.
	 */
	public enum Result {
		ALLOWED, KICK_OTHER
	}

	private final Player player;
	private final String hostname;
	private final InetAddress realAddress;
	private Result result = Result.ALLOWED;
	private String kickMessage = "";

	public PlayerLoginEvent(Player player, String hostname, InetAddress realAddress) {
		this.player = player;
		this.hostname = hostname;
		this.realAddress = realAddress;
	}

	public Player getPlayer() {
		return player;
	}

	public String getHostname() {
		return hostname;
	}

	public InetAddress getRealAddress() {
		return realAddress;
	}

	public Result getResult() {
		return result;
	}

	public void setResult(Result result) {
		this.result = result;
	}

	public String getKickMessage() {
		return kickMessage;
	}

	public void disallow(Result result, String message) {
		this.result = result;
		this.kickMessage = message;
	}
}
