// Stand-in for NeoForge's TransactionContext.
package net.neoforged.neoforge.transfer.transaction;

public interface TransactionContext { void onCommit(Runnable change); }
