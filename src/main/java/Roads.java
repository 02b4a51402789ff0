/*
    The street along the bottom of the view, under the buildings, repeating as the view moves right
 */
public class Roads implements Drawable {

    private static final int WIDTH = 256;
    /**
     * Building's bottom row ends here; the street runs from it to the bottom of the 600 px view.
     */
    private static final int TOP = 536;
    private static final TextureRegion road = new TextureRegion("roads", 0, 0, WIDTH, 600 - TOP, 1, false);

    public void update() {
    }

    public void render(double viewX, double viewY) {
        for (double x = Math.floor(viewX / WIDTH) * WIDTH; x < viewX + 800; x += WIDTH) {
            road.render(x - viewX, TOP - viewY);
        }
    }

    public boolean isOnScreen(double viewX, double viewY) {
        return true;
    }

    public boolean isLocked() {
        return false;
    }
}
