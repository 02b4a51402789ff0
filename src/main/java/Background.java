/*
    Horizontally scrolling background that repeats itself as the view moves right
 */
public class Background implements Drawable {

    /**
     * Scale for the 8192-pixel strip, so one copy spans 8192*0.53, about 4341.76 world units.
     */
    private static final double SF = 0.53;
    private static final double width = 8192 * SF;
    private double x;
    private static final TextureRegion background = new TextureRegion("background", 0, 8192 - 1024, 8192, 1024, SF, false);

    public Background() {
        x = 0;
    }

    public void update() {
        background.update();
    }

    /**
     * Draws the copy at x, and a second copy wherever the seam at x+width falls inside the
     * 800-wide view. Once the seam has passed the view's left edge, x jumps ahead by one width so
     * the strip follows the view. Render only ever moves x forward; only move can shift it back.
     */
    public void render(double viewX, double viewY) {
        double viewRight = viewX + 800;
        background.render(x - viewX, viewY);
        if (x + width <= viewRight && x + width >= viewX) {
            background.render((x + width) - viewX, viewY);
        }
        else if (x + width <= viewRight) {
            x += width;
            background.render(x - viewX, viewY);
        }
    }

    public boolean isOnScreen(double viewX, double viewY) {
        return true;
    }

    public boolean isLocked() {
        return false;
    }

    public void move(double dx) {
        x += dx;
    }
}
