// Stand-in for NeoForge's Transaction: nested transactions; close without commit rolls back.
package net.neoforged.neoforge.transfer.transaction;

import java.util.*;

public final class Transaction implements TransactionContext, AutoCloseable {
    final Transaction parent;
    private final int depth;
    final List<SnapshotJournal<?>> journals = new ArrayList<>();
    private boolean committed, closed;

    private Transaction(Transaction parent) {
        this.parent = parent;
        this.depth = parent == null ? 0 : parent.depth + 1;
    }

    public static Transaction openRoot() { return new Transaction(null); }
    public static Transaction open(TransactionContext parent) { return new Transaction((Transaction) parent); }
    @Override public int depth() { return depth; }

    /**
     * A commit after close just returns here, while NeoForge throws IllegalStateException for a
     * closed transaction.
     */
    public void commit() {
        committed = true;
        close();
    }

    @Override
    public void close() {
        if (closed) return;
        closed = true;
        for (int i = journals.size() - 1; i >= 0; i--) journals.get(i).close(this, committed);
    }
}
