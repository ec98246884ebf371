// Stand-in for Minecraft's Component: plain text.
package net.minecraft.network.chat;

public record Component(String getString) {
    public static Component literal(String text) { return new Component(text); }
    public static Component empty() { return new Component(""); }
    /**
     * Plain text, where Minecraft prints the component's structure.
     */
    @Override
    public String toString() { return getString; }
}
