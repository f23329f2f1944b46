// Stand-in for NeoForge's Resource: an immutable kind of thing (item or fluid with components) a handler holds.
package net.neoforged.neoforge.transfer.resource;

public interface Resource {
    boolean isEmpty();
}
