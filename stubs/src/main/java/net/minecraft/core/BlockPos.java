// Stand-in for Minecraft's BlockPos.
package net.minecraft.core;

import net.minecraft.world.phys.Vec3;

public record BlockPos(int getX, int getY, int getZ) {
    public static BlockPos containing(Vec3 at) { return new BlockPos((int) Math.floor(at.x()), (int) Math.floor(at.y()), (int) Math.floor(at.z())); }
    public static BlockPos of(long packed) { return new BlockPos((int) (packed >> 38), (int) (packed << 52 >> 52), (int) (packed << 26 >> 38)); }
    public long asLong() { return ((long) getX & 0x3FFFFFF) << 38 | ((long) getZ & 0x3FFFFFF) << 12 | (getY & 0xFFF); }
    public BlockPos immutable() { return this; }

    public boolean closerToCenterThan(Vec3 at, double distance) {
        Vec3 center = Vec3.atCenterOf(this);
        double dx = center.x() - at.x(), dy = center.y() - at.y(), dz = center.z() - at.z();
        return dx * dx + dy * dy + dz * dz < distance * distance;
    }

    /**
     * Prints "x y z", whereas Minecraft's BlockPos prints BlockPos{x=…, y=…, z=…}.
     */
    @Override
    public String toString() { return getX + " " + getY + " " + getZ; }
}
