/*
    A whole screen of the game, such as the character selection
 */
public interface Screenable {

    void update();

    void render(double viewX, double viewY);

    /**
     * The number of the screen to change to, or -1 for no change.
     */
    int reqScreenChange();
}
