// Stand-in for Minecraft's ResourceLocation: a namespaced id.
package net.minecraft.resources;

public record ResourceLocation(String namespace, String path) {
    public static ResourceLocation fromNamespaceAndPath(String namespace, String path) { return new ResourceLocation(namespace, path); }
    public static ResourceLocation parse(String id) {
        // An id with no colon throws here; Minecraft assumes the minecraft namespace.
        String[] parts = id.split(":", 2);
        return new ResourceLocation(parts[0], parts[1]);
    }
    public String getPath() { return path; }
    @Override
    public String toString() { return namespace + ":" + path; }
}
