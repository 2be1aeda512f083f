// Stand-in for Bukkit's CommandSender: prints what it is sent and keeps it in order, the action bar apart from chat.
package org.bukkit.command;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.md_5.bungee.api.ChatColor;
import net.md_5.bungee.api.ChatMessageType;
import net.md_5.bungee.api.chat.BaseComponent;

import org.bukkit.permissions.Permission;
import org.bukkit.permissions.PermissionDefault;

public class CommandSender {
	private final String name;
	public final Set<String> permissions = new HashSet<>();
	public final List<String> chat = new ArrayList<>();
	public final List<String> actionBar = new ArrayList<>();
	public final List<BaseComponent> components = new ArrayList<>();

	public CommandSender(String name) {
		this.name = name;
	}
	public String getName() {
		return name;
	}
	public void sendMessage(String message) {
		chat.add(message);
		System.out.println("[" + name + "] " + ChatColor.stripColor(message));
	}
	public boolean hasPermission(String name) {
		return permissions.contains(name);
	}
	public boolean hasPermission(Permission perm) {
		// NOT_OP always grants and OP never does, as if no sender were op; Bukkit checks the
		// sender's op status.
		return hasPermission(perm.getName()) || perm.getDefault() == PermissionDefault.TRUE || perm.getDefault() == PermissionDefault.NOT_OP;
	}
	public Spigot spigot() {
		return new Spigot();
	}

	public class Spigot {
		public void sendMessage(BaseComponent... message) {
			components.addAll(Arrays.asList(message));
			CommandSender.this.sendMessage(BaseComponent.toLegacyText(message));
		}
		public void sendMessage(ChatMessageType position, BaseComponent... message) {
			if (position != ChatMessageType.ACTION_BAR) {
				sendMessage(message);
				return;
			}
			String text = BaseComponent.toLegacyText(message);
			actionBar.add(text);
			System.out.println("[" + name + " action bar] " + ChatColor.stripColor(text));
		}
	}
}
