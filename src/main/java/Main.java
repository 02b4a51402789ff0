import org.lwjgl.LWJGLException;
import org.lwjgl.opengl.Display;
import org.lwjgl.opengl.DisplayMode;
import org.lwjgl.opengl.GL11;

/*
    Opens the window and runs the current screen at 60 updates a second
 */
public class Main {

    static Screenable screen;

    public static void main(String[] args) throws LWJGLException {
        init();
        while (!Display.isCloseRequested()) {
            frame();
        }
        Display.destroy();
    }

    /**
     * An 800 x 600 window with (0, 0) at the top left, showing the character selection.
     */
    static void init() throws LWJGLException {
        Display.setDisplayMode(new DisplayMode(800, 600));
        Display.setTitle("Rooftops");
        Display.create();
        GL11.glMatrixMode(GL11.GL_PROJECTION);
        GL11.glLoadIdentity();
        GL11.glOrtho(0, 800, 600, 0, 1, -1);
        GL11.glMatrixMode(GL11.GL_MODELVIEW);
        GL11.glEnable(GL11.GL_TEXTURE_2D);
        GL11.glEnable(GL11.GL_BLEND);
        GL11.glBlendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);
        screen = newScreen(1);
    }

    static void frame() {
        screen.update();
        int request = screen.reqScreenChange();
        if (request != -1) {
            screen = newScreen(request);
        }
        GL11.glClear(GL11.GL_COLOR_BUFFER_BIT);
        screen.render(0, 0);
        Display.update();
        Display.sync(60);
    }

    /**
     * 1 is the character selection; 0 is a new game.
     */
    static Screenable newScreen(int number) {
        return number == 0 ? new Game() : new CharacterSelection();
    }
}
