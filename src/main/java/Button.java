/*
 * Turns the LWJGL mouse state into hover, hold and click checks over a fixed screen rectangle.
 */
import java.awt.Rectangle;

import org.lwjgl.input.Mouse;

/*
    This class represents all the buttons you can click on in the game
 */
public class Button {

    private Rectangle box;
    /**
     * Pressed state from the last isBeingPressed call, which justPressed compares against.
     */
    private boolean state;

    public Button(int x, int y, int width, int height) {
        box = new Rectangle(x, y, width, height);
    }

    public boolean isBeingPressed() {
        state = isHoveredOver() && Mouse.isButtonDown(0);
        return state;
    }

    /**
     * Reports a click on release: true only when the previous check saw the button held and this
     * one does not. Checks therefore need to run every frame.
     */
    public boolean justPressed() {
        boolean last = state;
        boolean now = isBeingPressed();
        if (!now && last) {
            return true;
        }
        else {
            return false;
        }
    }

    public boolean isHoveredOver() {
        // LWJGL counts mouse y up from the bottom, so it is flipped against the 600-high window.
        return box.contains(Mouse.getX(), 600 - Mouse.getY());
    }

}
