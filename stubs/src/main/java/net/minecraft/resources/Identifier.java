// Stand-in for Minecraft's Identifier: a namespaced id "namespace:path".
package net.minecraft.resources;

public final class Identifier {
    public static final String DEFAULT_NAMESPACE = "minecraft";
    private final String namespace;
    private final String path;

    private Identifier(String namespace, String path) {
        // The + in both patterns rejects an empty part, so parse("a:") throws here although the
        // game's per-character check accepts it; the game also throws its own exception type, not
        // IllegalArgumentException.
        if (!valid(namespace, "[a-z0-9_.-]+") || !valid(path, "[a-z0-9_./-]+"))
            throw new IllegalArgumentException("Invalid identifier " + namespace + ":" + path);
        this.namespace = namespace;
        this.path = path;
    }

    private static boolean valid(String text, String pattern) { return text != null && text.matches(pattern); }

    public static Identifier fromNamespaceAndPath(String namespace, String path) { return new Identifier(namespace, path); }
    public static Identifier withDefaultNamespace(String path) { return new Identifier(DEFAULT_NAMESPACE, path); }

    public static Identifier parse(String text) {
        int colon = text.indexOf(':');
        return colon < 0 ? withDefaultNamespace(text)
                : new Identifier(colon == 0 ? DEFAULT_NAMESPACE : text.substring(0, colon), text.substring(colon + 1));
    }

    public static Identifier tryParse(String text) {
        try { return parse(text); } catch (IllegalArgumentException e) { return null; }
    }

    public String getNamespace() { return namespace; }
    public String getPath() { return path; }

    @Override public boolean equals(Object o) { return o instanceof Identifier i && namespace.equals(i.namespace) && path.equals(i.path); }
    @Override public int hashCode() { return 31 * namespace.hashCode() + path.hashCode(); }
    @Override public String toString() { return namespace + ":" + path; }
}
