/*
 * Reacts to a player clicking the air while holding a compass. If nearest-tracking is enabled in
 * config and the player has the track permission, it picks another nearby player who lacks the
 * bypass permission. It then charges an optional item fee and passes both players to TrackPlayer.
 * Finally it records the clicker in the shared ListUtils.trackingList. The fee message uses
 * ChatUtils.prefix, so a ChatUtils instance must already exist to set its plugin field.
 */
package me.steven1027.playertracker.listeners;

import me.steven1027.playertracker.PlayerTracker;
import me.steven1027.playertracker.TrackPlayer;
import me.steven1027.playertracker.utils.ChatUtils;
import me.steven1027.playertracker.utils.ListUtils;

import net.md_5.bungee.api.ChatMessageType;
import net.md_5.bungee.api.chat.ComponentBuilder;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.permissions.Permission;
import org.bukkit.permissions.PermissionDefault;

public class InvClickListener implements Listener {
    private final PlayerTracker plugin;

    public InvClickListener(PlayerTracker plugin) {
        this.plugin = plugin;
    }

    @EventHandler(priority = EventPriority.HIGHEST)
    public void onClick(PlayerInteractEvent event) {
        if (event.getItem() == null) return;
        if (event.getItem().getType() != Material.COMPASS) return;
        if (event.getAction() != Action.LEFT_CLICK_AIR && event.getAction() != Action.RIGHT_CLICK_AIR) return;
        if (!plugin.getConfig().getBoolean("track-nearest")) return;
        Player player = event.getPlayer();
        if (!player.hasPermission("playertracker.track")) return;
        // With fewer than two players online no one else can be a target, so the entity scan is
        // skipped.
        if (Bukkit.getServer().getOnlinePlayers().size() < 2) return;

        // Pick the first other player within 500 blocks who has no bypass permission
        Player target = (Player) player.getWorld().getNearbyEntities(player.getLocation(), 500, 500, 500).stream()
                .filter((e) -> e instanceof Player).filter((e) -> !e.getName().equalsIgnoreCase(player.getName()))
                .filter((e) -> !e.hasPermission(new Permission("playertracker.bypass", PermissionDefault.FALSE)))
                .findFirst().orElse(null);
        // Nobody qualified within range of the player's world. Players already in trackingList get
        // no notice; others see the no-close-player text on the action bar.
        if (target == null) {
            // if list does contain the player already, return
            if (ListUtils.trackingList.contains(player)) return;
            player.spigot().sendMessage(ChatMessageType.ACTION_BAR, new ComponentBuilder(ChatUtils.colorize(plugin.getConfig().getString("no-close-player"))).create());
            return;
        }

        // Tracking fee
        boolean hasFee = false;
        if (plugin.getConfig().getBoolean("tracking-fee.enabled")) {
            // The fee stack takes its material and count from config, so material DIAMOND with
            // amount 3 builds a stack of 3 diamonds.
            ItemStack fee = new ItemStack(Material.matchMaterial(plugin.getConfig().getString("tracking-fee.material")), plugin.getConfig().getInt("tracking-fee.amount"));
            for (ItemStack item : player.getInventory().getContents()) {
                // The fee counts only when one slot alone holds enough. With amount 3, a slot of 5
                // similar items passes and removeItem takes 3.
                if (item != null && item.isSimilar(fee) && item.getAmount() >= fee.getAmount()) {
                    player.getInventory().removeItem(fee);
                    hasFee = true;
                    break;
                }
            }
        }

        // The fee is enabled but no slot qualified, so the method stops before any tracking
        // starts.
        if (!hasFee && plugin.getConfig().getBoolean("tracking-fee.enabled")) {
            player.sendMessage(ChatUtils.prefix() + ChatUtils.colorize(plugin.getConfig().getString("insufficient-fee")));
            return;
        }

        new TrackPlayer(plugin).trackPlayer(target, player);
        // The contains check keeps each player in the list only once across repeated clicks.
        if (!ListUtils.trackingList.contains(player)) ListUtils.trackingList.add(player);
    }
}
