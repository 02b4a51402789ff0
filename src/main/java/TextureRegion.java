import java.awt.geom.Rectangle2D;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.lwjgl.opengl.GL11;
import org.newdawn.slick.opengl.Texture;
import org.newdawn.slick.opengl.TextureLoader;
import org.newdawn.slick.util.ResourceLoader;

/*
    A rectangular part of a sprite sheet, drawn scaled
 */
public class TextureRegion {

    /**
     * Sheets by name, each loaded on its first draw, once a GL context exists.
     */
    private static final Map<String, Texture> sheets = new HashMap<>();

    private String sheet;
    private int x;
    private int y;
    private int width;
    private int height;
    private double scale;

    public TextureRegion(String sheet, int x, int y, int width, int height, double scale, boolean locked) {
        this.sheet = sheet;
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.scale = scale;
    }

    /**
     * A still picture has nothing to advance.
     */
    public void update() {
    }

    /**
     * Draws the region with its top left at (x, y) on screen.
     */
    public void render(double x, double y) {
        Texture texture = sheets.computeIfAbsent(sheet, TextureRegion::load);
        texture.bind();
        float left = (float)this.x / texture.getTextureWidth();
        float top = (float)this.y / texture.getTextureHeight();
        float right = (float)(this.x + width) / texture.getTextureWidth();
        float bottom = (float)(this.y + height) / texture.getTextureHeight();
        GL11.glBegin(GL11.GL_QUADS);
        GL11.glTexCoord2f(left, top);
        GL11.glVertex2d(x, y);
        GL11.glTexCoord2f(right, top);
        GL11.glVertex2d(x + width*scale, y);
        GL11.glTexCoord2f(right, bottom);
        GL11.glVertex2d(x + width*scale, y + height*scale);
        GL11.glTexCoord2f(left, bottom);
        GL11.glVertex2d(x, y + height*scale);
        GL11.glEnd();
    }

    /**
     * Whether the region placed at (x, y) in the world overlaps the 800 x 600 view at (viewX, viewY).
     */
    public boolean isOnScreen(double viewX, double viewY, double x, double y) {
        return new Rectangle2D.Double(x, y, width*scale, height*scale).intersects(viewX, viewY, 800, 600);
    }

    private static Texture load(String sheet) {
        try {
            return TextureLoader.getTexture("PNG", ResourceLoader.getResourceAsStream(sheet + ".png"), GL11.GL_NEAREST);
        }
        catch (IOException e) {
            throw new RuntimeException("Cannot load sheet " + sheet, e);
        }
    }
}
