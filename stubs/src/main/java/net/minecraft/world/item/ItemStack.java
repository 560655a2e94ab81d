/* Stand-in for a stack of one item: its id, its max damage (0 when it takes none) and its damage. */
package net.minecraft.world.item;

public record ItemStack(String item, int maxDamage, int damage) {
    public static final ItemStack EMPTY = new ItemStack("air", 0, 0);

    public boolean isEmpty() {
        return this == EMPTY;
    }

    public boolean isDamageableItem() {
        return maxDamage > 0;
    }

    public int getMaxDamage() {
        return maxDamage;
    }

    public int getDamageValue() {
        return damage;
    }
}
