// Stand-in for Minecraft's chat component: a text and its style.
package net.minecraft.network.chat;

import java.util.function.UnaryOperator;

public record Component(String text, Style style) {
    public static Component m_237113_(String text) { // literal
        return new Component(text, new Style(null));
    }

    public Component m_130938_(UnaryOperator<Style> styler) { // withStyle
        return new Component(text, styler.apply(style));
    }

    @Override
    public String toString() {
        return style.color() == null ? text : text + " " + style.color();
    }
}
