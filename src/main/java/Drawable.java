/*
    Anything that is updated and drawn in a view
 */
public interface Drawable {

    void update();

    void render(double viewX, double viewY);

    boolean isOnScreen(double viewX, double viewY);

    /**
     * A locked Drawable stays put on the screen instead of moving with the view.
     */
    boolean isLocked();
}
