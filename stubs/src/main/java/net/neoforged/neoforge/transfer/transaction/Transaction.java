// Stand-in for NeoForge's Transaction: nested transactions; close without commit rolls journaled changes back.
package net.neoforged.neoforge.transfer.transaction;

import java.util.*;

public final class Transaction implements TransactionContext, AutoCloseable {
    private static final ThreadLocal<Transaction> CURRENT = new ThreadLocal<>();
    private final Transaction parent;
    private final int depth;
    final List<SnapshotJournal<?>> journals = new ArrayList<>();
    private boolean committed, closed;

    private Transaction(Transaction parent) {
        this.parent = parent;
        this.depth = parent == null ? 0 : parent.depth + 1;
    }

    public static Transaction openRoot() {
        if (CURRENT.get() != null) throw new IllegalStateException("A transaction is already open on this thread");
        return push(null);
    }

    public static Transaction open(TransactionContext parent) {
        if (parent == null) return openRoot();
        if (CURRENT.get() != parent) throw new IllegalStateException("Parent is not the innermost open transaction");
        return push((Transaction) parent);
    }

    private static Transaction push(Transaction parent) {
        Transaction transaction = new Transaction(parent);
        CURRENT.set(transaction);
        return transaction;
    }

    Transaction parent() { return parent; }

    @Override public int depth() { return depth; }

    public void commit() {
        committed = true;
        close();
    }

    @Override
    public void close() {
        if (closed) return;
        if (CURRENT.get() != this) throw new IllegalStateException("Closing a transaction that is not the innermost one");
        closed = true;
        for (int i = journals.size() - 1; i >= 0; i--) journals.get(i).close(this, committed);
        CURRENT.set(parent);
    }
}
