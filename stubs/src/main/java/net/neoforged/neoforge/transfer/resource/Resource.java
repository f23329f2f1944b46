// Stand-in for NeoForge's Resource: an immutable item or fluid kind that a handler holds.
package net.neoforged.neoforge.transfer.resource;

public interface Resource {
    boolean isEmpty();
}
