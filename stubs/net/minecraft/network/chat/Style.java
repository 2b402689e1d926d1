// Stand-in for Minecraft's text style: a colour only.
package net.minecraft.network.chat;

public record Style(TextColor color) {
    public Style m_131148_(TextColor color) { // withColor
        return new Style(color);
    }
}
