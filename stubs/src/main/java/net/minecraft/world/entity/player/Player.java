// Stand-in for Minecraft's Player.
package net.minecraft.world.entity.player;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

public class Player {
    private static final double EYE_HEIGHT = 1.62, BLOCK_INTERACTION_RANGE = 4.5;
    public final ItemStack[] hands;
    public final AbstractContainerMenu inventoryMenu = new AbstractContainerMenu() {
        public boolean stillValid(Player player) { return true; }
    };
    public AbstractContainerMenu containerMenu = inventoryMenu;
    public int experienceLevel;
    public float experienceProgress;
    public Level level;
    public Vec3 position = new Vec3(0, 0, 0), look = new Vec3(1, 0, 0);
    public boolean creative;
    private boolean shiftKeyDown;
    private int containerCounter;

    public Player(Level level, ItemStack[] hands) {
        this.level = level;
        this.hands = hands;
    }

    public Level level() { return level; }
    public Vec3 position() { return position; }
    public BlockPos blockPosition() { return BlockPos.containing(position); }
    public boolean isCreative() { return creative; }
    public boolean isShiftKeyDown() { return shiftKeyDown; }
    public void setShiftKeyDown(boolean shiftKeyDown) { this.shiftKeyDown = shiftKeyDown; }
    public ItemStack getItemInHand(InteractionHand hand) { return hands[hand.ordinal()]; }
    public void setItemInHand(InteractionHand hand, ItemStack stack) { hands[hand.ordinal()] = stack; }
    public ItemStack getMainHandItem() { return getItemInHand(InteractionHand.MAIN_HAND); }
    public ItemStack getOffhandItem() { return getItemInHand(InteractionHand.OFF_HAND); }

    /**
     * Steps along the look vector from eye height by 0.05 and returns the first non-air block,
     * always with face UP; unlike Minecraft's ray clip, it ignores block shapes, fluids,
     * partialTicks and the true hit face.
     */
    public HitResult pick(double distance, float partialTicks, boolean hitFluids) {
        for (double step = 0; step <= distance; step += 0.05) {
            Vec3 at = new Vec3(position.x() + look.x() * step, position.y() + EYE_HEIGHT + look.y() * step, position.z() + look.z() * step);
            BlockPos pos = BlockPos.containing(at);
            if (!level.getBlockState(pos).isAir()) return new BlockHitResult(at, Direction.UP, pos, false);
        }
        return new HitResult(HitResult.Type.MISS);
    }

    /**
     * Uses a fixed 4.5 range, not the player's block interaction range attribute.
     */
    public boolean canInteractWithBlock(BlockPos pos, double distance) {
        return pos.closerToCenterThan(new Vec3(position.x(), position.y() + EYE_HEIGHT, position.z()), BLOCK_INTERACTION_RANGE + distance);
    }

    /**
     * Prints to standard output instead of showing anything to a client.
     */
    public void sendOverlayMessage(Component message) { System.out.println("overlay: " + message.getString()); }

    public void openMenu(MenuProvider provider) {
        if (containerMenu != inventoryMenu) closeContainer();
        containerMenu = provider.createMenu(++containerCounter, this);
        System.out.println("menu opened: " + containerMenu);
    }

    public void closeContainer() {
        System.out.println("menu closed: " + containerMenu);
        containerMenu = inventoryMenu;
    }

    public void tick() { if (containerMenu != inventoryMenu && !containerMenu.stillValid(this)) closeContainer(); }

    public int getXpNeededForNextLevel() {
        if (experienceLevel >= 30) return 112 + (experienceLevel - 30) * 9;
        return experienceLevel >= 15 ? 37 + (experienceLevel - 15) * 5 : 7 + experienceLevel * 2;
    }

    public void giveExperiencePoints(int points) {
        int total = Math.round(experienceProgress * getXpNeededForNextLevel()) + points;
        while (total < 0 && experienceLevel > 0) {
            experienceLevel--;
            total += getXpNeededForNextLevel();
        }
        while (total >= getXpNeededForNextLevel()) {
            total -= getXpNeededForNextLevel();
            experienceLevel++;
        }
        experienceProgress = Math.max(0, total) / (float) getXpNeededForNextLevel();
    }
}
