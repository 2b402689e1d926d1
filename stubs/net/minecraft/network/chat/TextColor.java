// Stand-in for Minecraft's text colour.
package net.minecraft.network.chat;

public record TextColor(int rgb) {
    public static TextColor m_131266_(int rgb) { // fromRgb
        return new TextColor(rgb);
    }

    @Override
    public String toString() {
        return String.format("#%06X", rgb);
    }
}
