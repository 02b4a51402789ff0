import java.awt.Font;
import java.util.HashMap;
import java.util.Map;

import org.newdawn.slick.Color;
import org.newdawn.slick.TrueTypeFont;

/*
    Draws and measures text in the game's font, one font for each size
 */
public class Text {

    private static final Map<Integer, TrueTypeFont> fonts = new HashMap<>();

    private static TrueTypeFont font(int size) {
        // Made like TypingText's font, without anti-aliasing. Slick packs the glyphs into a 512 px
        // wide texture, too small at 60 px; any extra character makes it twice as wide.
        return fonts.computeIfAbsent(size, s -> new TrueTypeFont(new Font("Calibri", Font.BOLD, s), false, new char[] {' '}));
    }

    public static int getWidth(int size, String text) {
        return font(size).getWidth(text);
    }

    public static int getHeight(int size, String text) {
        return font(size).getHeight(text);
    }

    public static void drawString(int x, int y, int size, String text) {
        drawString(x, y, size, Color.white, text);
    }

    public static void drawString(int x, int y, int size, Color color, String text) {
        font(size).drawString(x, y, text, color);
        // The font leaves its colour set, which would tint whatever is drawn next.
        Color.white.bind();
    }
}
