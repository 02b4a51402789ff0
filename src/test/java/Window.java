/*
 * Opens the game window once, on first use, through Main.init, and gives tests robot pointer and
 * key input, frames run through Main.frame, captures of the window area and reads of private
 * fields. Every input step runs a few frames so the game sees the change before the test goes on.
 */
import java.awt.Rectangle;
import java.awt.Robot;
import java.awt.event.InputEvent;
import java.awt.image.BufferedImage;
import java.lang.reflect.Field;

import org.lwjgl.opengl.Display;
import org.lwjgl.opengl.GL11;

/*
    The game's one real window for all the tests, opened by Main and driven with the real pointer
    and keyboard
 */
class Window {

    static final Robot robot;

    static {
        try {
            Main.init();
            robot = new Robot();
        }
        catch (Exception e) {
            // If the window or the Robot cannot be made, the class fails to load, and so does
            // every test that uses it.
            throw new ExceptionInInitializerError(e);
        }
    }

    static void frames(int count) {
        for (int i = 0; i < count; i++) {
            Main.frame();
        }
    }

    static void point(int x, int y) {
        // Robot works in desktop coordinates, so the window's position is added.
        robot.mouseMove(Display.getX() + x, Display.getY() + y);
        frames(3);
    }

    static void press(int x, int y) {
        point(x, y);
        robot.mousePress(InputEvent.BUTTON1_DOWN_MASK);
        frames(3);
    }

    static void release() {
        robot.mouseRelease(InputEvent.BUTTON1_DOWN_MASK);
        frames(3);
    }

    static void click(int x, int y) {
        press(x, y);
        release();
    }

    static void hold(int key, int count) {
        robot.keyPress(key);
        frames(count);
        robot.keyRelease(key);
        frames(2);
    }

    /**
     * What the window shows now.
     */
    static BufferedImage shot() {
        return robot.createScreenCapture(new Rectangle(Display.getX(), Display.getY(), 800, 600));
    }

    /**
     * What the window shows with only this drawn in it.
     */
    static BufferedImage shot(Runnable draw) {
        // The window is cleared, drawn and shown twice, so the capture holds only this drawing and
        // not the last frame.
        for (int i = 0; i < 2; i++) {
            GL11.glClear(GL11.GL_COLOR_BUFFER_BIT);
            draw.run();
            Display.update();
        }
        return shot();
    }

    static int count(BufferedImage shot, int rgb, int x, int y, int width, int height) {
        int found = 0;
        for (int i = x; i < x + width; i++) {
            for (int j = y; j < y + height; j++) {
                // The alpha byte is masked off, so only the colour is compared.
                if ((shot.getRGB(i, j) & 0xFFFFFF) == rgb) {
                    found++;
                }
            }
        }
        return found;
    }

    static Object field(Object owner, String name) throws ReflectiveOperationException {
        // getDeclaredField finds only fields declared in the object's own class, not inherited
        // ones.
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }
}
