/*
 * Represents a projectile thrown by a character. setTarget turns a target point into a fixed
 * velocity per update, update moves the ball along it, and render picks the sprite that matches
 * the character type string. getBoundingBox gives callers a small square for hit tests.
 */
import java.awt.Rectangle;

/*
    This class represents the balls that the characters launch
 */
public class Ball implements Drawable {

    private static final double SF = 0.4;
    /**
     * Distance covered per update call, whatever the direction.
     */
    private static final double totalSpeed = 20.0;
    private static final double SIZE = 32 * SF;
    private static final TextureRegion ranger = new TextureRegion("balls", 32, 0, 32, 32, SF, false);
    private static final TextureRegion mage = new TextureRegion("balls", 64, 0, 32, 32, SF, false);
    private static final TextureRegion healer = new TextureRegion("balls", 0, 0, 32, 32, SF, false);
    private static final TextureRegion druid = new TextureRegion("balls", 96, 0, 32, 32, SF, false);
    private static final TextureRegion fighter = new TextureRegion("balls", 0, 32, 32, 32, SF, false);

    private double x;
    private double y;
    private String type;
    private double xSpeed;
    private double ySpeed;

    public Ball(double startX, double startY, String type) {
        x = startX;
        y = startY;
        this.type = type;
        xSpeed = 0;
        ySpeed = 0;
    }

    @Override
    public void render(double viewX, double viewY) {
        // Type names must match exactly; a name outside these five draws nothing.
        if (type.equals("Ranger")) {
            ranger.render(x - viewX, y - viewY);
        }
        if (type.equals("Mage")) {
            mage.render(x - viewX, y - viewY);
        }
        if (type.equals("Healer")) {
            healer.render(x - viewX, y - viewY);
        }
        if (type.equals("Druid")) {
            druid.render(x - viewX, y - viewY);
        }
        if (type.equals("Fighter")) {
            fighter.render(x - viewX, y - viewY);
        }
    }

    @Override
    public void update() {
        x += xSpeed;
        y += ySpeed;
    }

    @Override
    public boolean isOnScreen(double viewX, double viewY) {
        // The ranger region serves only as a size; all five sprites use the same 32x32 source and
        // scale.
        return ranger.isOnScreen(viewX, viewY, x, y);
    }

    @Override
    public boolean isLocked() {
        return false;
    }

    /**
     * Normalizes the vector to the target and scales it to totalSpeed. From (0,0) toward (30,40)
     * the length is 50, giving xSpeed 12 and ySpeed 16; the speed then stays fixed until the next
     * call.
     */
    public void setTarget(double toX, double toY) {
        double deltaX = toX - x;
        double deltaY = toY - y;
        double length = Math.sqrt(deltaX*deltaX + deltaY*deltaY);
        xSpeed = totalSpeed * deltaX / length;
        ySpeed = totalSpeed * deltaY / length;
    }

    public Rectangle getBoundingBox() {
        // Casting truncates the scaled size 12.8, so the box is 12 by 12 at the truncated
        // position.
        return new Rectangle((int)x, (int)y, (int)SIZE, (int)SIZE);
    }

}
