// Stand-in for NeoForge's Transaction.
package net.neoforged.neoforge.transfer.transaction;

import java.util.ArrayList;
import java.util.List;

public final class Transaction implements TransactionContext, AutoCloseable {
    private final List<Runnable> changes = new ArrayList<>();

    public static Transaction openRoot() { return new Transaction(); }
    public void onCommit(Runnable change) { changes.add(change); }

    public void commit() {
        changes.forEach(Runnable::run);
        changes.clear();
    }

    public void close() { changes.clear(); }
}
