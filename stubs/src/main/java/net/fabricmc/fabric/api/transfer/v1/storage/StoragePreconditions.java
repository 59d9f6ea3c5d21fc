// Stand-in for Fabric API's StoragePreconditions.
package net.fabricmc.fabric.api.transfer.v1.storage;

public final class StoragePreconditions {
    public static void notNegative(long value) { if (value < 0) throw new IllegalArgumentException("Expected a non-negative amount, got " + value); }
}
