// Stand-in for Bukkit's PlayerInventory: 36 slots, the first one held in the main hand.
package org.bukkit.inventory;

import java.util.Arrays;

import org.bukkit.Material;

public class PlayerInventory {
	private final ItemStack[] contents = new ItemStack[36];

	public ItemStack[] getContents() {
		return contents;
	}
	public void setItem(int index, ItemStack item) {
		contents[index] = item;
	}
	/**
	 * Always slot 0; Bukkit reads the selected hotbar slot.
	 */
	public ItemStack getItemInMainHand() {
		return contents[0] != null ? contents[0] : new ItemStack(Material.AIR, 0);
	}
	public boolean contains(Material material) {
		return Arrays.stream(contents).anyMatch((item) -> item != null && item.getType() == material);
	}
	/**
	 * Returns nothing, unlike Bukkit, which reports leftovers.
	 */
	public void removeItem(ItemStack item) {
		int left = item.getAmount();
		for (int i = 0; i < contents.length && left > 0; i++) {
			if (item.isSimilar(contents[i])) {
				int taken = Math.min(left, contents[i].getAmount());
				left -= taken;
				contents[i].setAmount(contents[i].getAmount() - taken);
				if (contents[i].getAmount() == 0) contents[i] = null;
			}
		}
	}
}
