// Stand-in for Minecraft's Mth.
package net.minecraft.util;

public final class Mth { public static int clamp(int value, int min, int max) { return Math.max(min, Math.min(max, value)); } }
