// Stand-in for NeoForge's SnapshotJournal: one snapshot per transaction depth, restored on abort.
package net.neoforged.neoforge.transfer.transaction;

import java.util.ArrayList;

public abstract class SnapshotJournal<T> {
    private final ArrayList<T> snapshots = new ArrayList<>();

    protected abstract T createSnapshot();
    protected abstract void revertToSnapshot(T snapshot);

    public void updateSnapshots(TransactionContext context) {
        Transaction transaction = (Transaction) context;
        int depth = transaction.depth();
        while (snapshots.size() <= depth) snapshots.add(null);
        if (snapshots.get(depth) == null) {
            snapshots.set(depth, createSnapshot());
            transaction.journals.add(this);
        }
    }

    void close(Transaction transaction, boolean committed) {
        int depth = transaction.depth();
        T snapshot = snapshots.set(depth, null);
        // Nothing runs after the outermost commit here, while NeoForge's SnapshotJournal then
        // calls onRootCommit.
        if (!committed) revertToSnapshot(snapshot);
        else if (depth > 0 && snapshots.get(depth - 1) == null) {
            snapshots.set(depth - 1, snapshot);
            transaction.parent.journals.add(this);
        }
    }
}
