// Stand-in for NeoForge's TransactionContext: the open transaction that journaled changes join.
package net.neoforged.neoforge.transfer.transaction;

public interface TransactionContext {
    int depth();
}
