/*
 * Models a player character. The constructor cuts four walking animations from one sprite sheet
 * named by type and gender. update applies gravity, steps the walk cycle by distance walked, reads
 * the jump keys and moves any launched ball. Callers find ground contact with hitGround,
 * hitWallRight, hitWallLeft and hitHead, then apply it through groundState, setY and setVelocity.
 * While spinning, a separate slow animation cycles the facing through all four directions.
 */
import java.awt.Rectangle;

import org.lwjgl.input.Keyboard;

/*
     This class represents a player character
 */
public class Character implements Drawable {

    /**
     * Facing values, used both as indices into textures and as frame values of spinningAnimation.
     */
    public static final int BACK = 0;
    public static final int RIGHT = 1;
    public static final int FORWARD = 2;
    public static final int LEFT = 3;

    /**
     * Velocity is positive upward, and the 0.0167 in update acts as one frame of about 1/60
     * second.
     */
    private static final double GRAVITY = -50*22;
    private static final double JUMP_VELOCITY = 350;
    /**
     * Number of held frames during which the jump key still adds lift after takeoff.
     */
    private static final int JUMP_BUFFER_MAX = 5;

    public static final double SF = 2;
    public static final int SPEED = 3;
    public static final double WIDTH = 18*SF;
    public static final double HEIGHT = 29*SF;

    private double x;
    private double y;
    private double width;
    private double height;
    /**
     * Position at the last walk-cycle step, so the animation advances by distance moved rather
     * than by time.
     */
    private double lastStepX;
    private double lastStepY;
    private int facing;
    private double velocity;
    private boolean groundState;
    /**
     * Frames the current jump key has been held; groundState(true) resets it to 0.
     */
    private int jumpBuffer;
    private boolean alive;
    private String type;
    private Ball ball;
    private boolean spinning;
    private Animation spinningAnimation;
    private TextureAnimation[] textures;

    public Character(String type, String gender, double x, double y, int facing) {
        // A null type returns at once and leaves every field at its default, textures included.
        if (type == null)
            return;
        // The sheet name is the type plus the uppercased first letter of gender, so "Druid" and
        // "M" give "Druid-M". gender must be non-null and non-empty.
        String file = type + "-" + gender.substring(0,1).toUpperCase();
        this.type = type;
        final int frameDelay = 10;
        final int defaultIndex = 1;
        final boolean looped = false;
        final int drawnHeight = 29;
        final int drawnWidth = 18;

        // Each direction uses one sheet row, at y 3, 35, 67 and 99. Its four frames take x 3, 27,
        // 51, 27, so the middle column repeats and the cycle returns through it. Index 1 starts on
        // that middle frame.
        TextureAnimation back = new TextureAnimation(frameDelay, looped,
            new TextureRegion(file, 3, 3, drawnWidth, drawnHeight, SF, false),
            new TextureRegion(file, 27, 3, drawnWidth, drawnHeight, SF, false),
            new TextureRegion(file, 51, 3, drawnWidth, drawnHeight, SF, false),
            new TextureRegion(file, 27, 3, drawnWidth, drawnHeight, SF, false));
        back.setIndex(defaultIndex);

        TextureAnimation right = new TextureAnimation(frameDelay, looped,
            new TextureRegion(file, 3, 35, drawnWidth, drawnHeight, SF, false),
            new TextureRegion(file, 27, 35, drawnWidth, drawnHeight, SF, false),
            new TextureRegion(file, 51, 35, drawnWidth, drawnHeight, SF, false),
            new TextureRegion(file, 27, 35, drawnWidth, drawnHeight, SF, false));
        right.setIndex(defaultIndex);

        TextureAnimation forward = new TextureAnimation(frameDelay, looped,
            new TextureRegion(file, 3, 67, drawnWidth, drawnHeight, SF, false),
            new TextureRegion(file, 27, 67, drawnWidth, drawnHeight, SF, false),
            new TextureRegion(file, 51, 67, drawnWidth, drawnHeight, SF, false),
            new TextureRegion(file, 27, 67, drawnWidth, drawnHeight, SF, false));
        forward.setIndex(defaultIndex);

        TextureAnimation left = new TextureAnimation(frameDelay, looped,
            new TextureRegion(file, 3, 99, drawnWidth, drawnHeight, SF, false),
            new TextureRegion(file, 27, 99, drawnWidth, drawnHeight, SF, false),
            new TextureRegion(file, 51, 99, drawnWidth, drawnHeight, SF, false),
            new TextureRegion(file, 27, 99, drawnWidth, drawnHeight, SF, false));
        left.setIndex(defaultIndex);

        textures = new TextureAnimation[] {back, right, forward, left};

        this.x = x;
        this.y = y;
        width = drawnWidth*SF;
        height = drawnHeight*SF;
        this.facing = facing;
        lastStepX = x;
        lastStepY = y;
        velocity = 0;
        groundState = false;
        jumpBuffer = 0;
        alive = true;
        ball = null;
        spinning = false;
        // While spinning, the facing changes every 40 updates through the 4 facing values,
        // starting at FORWARD.
        spinningAnimation = new Animation(40, 4);
        spinningAnimation.setIndex(FORWARD);
    }

    public void update() {
        textures[facing].update();
        final double strideDist = 14;
        // On the ground, the walk cycle advances one frame per 14 units moved along the facing's
        // axis: y for BACK and FORWARD, x for the sides. A character standing still keeps its
        // frame.
        if (groundState) {
            if (facing == BACK || facing == FORWARD) {
                if (Math.abs(lastStepY - y) >= strideDist) {
                    textures[facing].step();
                    lastStepY = y;
                }
            }
            else {
                if (Math.abs(lastStepX - x) >= strideDist) {
                    textures[facing].step();
                    lastStepX = x;
                }
            }
        }
        else {
            // In the air, the current facing shows its middle frame.
            textures[facing].setIndex(1);
        }
        if (!groundState) {
            // Same step as Block: from rest, one frame gives velocity about -18.37 and moves y
            // down by about 0.31.
            velocity += GRAVITY*0.0167;
            y -= velocity*0.0167;
        }
        // Space, W or Up trigger a jump. Holding one calls jump each frame while grounded or while
        // jumpBuffer is at most 5.
        if ((Keyboard.isKeyDown(Keyboard.KEY_SPACE) || Keyboard.isKeyDown(Keyboard.KEY_W) || Keyboard.isKeyDown(Keyboard.KEY_UP)) && (groundState || jumpBuffer <= JUMP_BUFFER_MAX)) {
            jump();
        }
        if (ball != null) {
            ball.update();
        }
        // Spinning overrides the facing with the spin frame and keeps that direction's texture
        // running.
        if (spinning) {
            spinningAnimation.update();
            facing = spinningAnimation.getIndex();
            textures[facing].running(true);
        }
    }

    public void render(double viewX, double viewY) {
        textures[facing].render(x - viewX, y - viewY);
        if (ball != null) {
            ball.render(viewX, viewY);
        }
    }

    public boolean isOnScreen(double viewX, double viewY) {
        return textures[facing].isOnScreen(viewX, viewY, x, y);
    }

    public boolean isLocked() {
        return false;
    }

    public void setX(double x) {
        this.x = x;
    }

    public void setY(double y) {
        this.y = y;
    }

    public double getX() {
        return x;
    }

    public double getY() {
        return y;
    }

    public double getVelocity() {
        return velocity;
    }

    public void setFacing(int dir) {
        facing = dir;
    }

    public void setVelocity(double velocity) {
        this.velocity = velocity;
    }

    public void groundState(boolean state) {
        groundState = state;
        if (groundState) {
            jumpBuffer = 0;
        }
    }

    public Rectangle getBoundingBox() {
        return new Rectangle((int)x, (int)y, (int)width, (int)height);
    }

    /**
     * Counts as landing on bb when the boxes overlap, this box's top is above bb's top, and the
     * character is over bb horizontally with 3 units of slack at each edge. For a 32-wide bb at x
     * 0, a 36-wide character at x 2 lands because it spans 3 to 29. At x 30 it only grazes the
     * corner and does not land.
     */
    public boolean hitGround(Rectangle bb) {
        Rectangle box = getBoundingBox();
        return bb.intersects(box) && box.getY() < bb.getY() && ((box.getX() > bb.getX() + 3 && box.getX() < bb.getX() + bb.getWidth() - 3) || (box.getX() + box.getWidth() < bb.getX() + bb.getWidth() - 3 && box.getX() + box.getWidth() > bb.getX() + 3) || (box.getX() <= bb.getX() + 3 && box.getX() + box.getWidth()>= bb.getX() + bb.getWidth() - 3));
    }

    /**
     * A wall on the right means an overlap that is not a landing, with bb starting to the right of
     * this box's left edge.
     */
    public boolean hitWallRight(Rectangle bb) {
        return !hitGround(bb) && getBoundingBox().getX() < bb.getX() && bb.intersects(getBoundingBox());
    }

    public boolean hitWallLeft(Rectangle bb) {
        return !hitGround(bb) && getBoundingBox().getX() > bb.getX() && bb.intersects(getBoundingBox());
    }

    /**
     * Any overlap left after the ground and both wall checks counts as hitting bb from below.
     */
    public boolean hitHead(Rectangle bb) {
        return !hitGround(bb) && !hitWallRight(bb) && !hitWallLeft(bb) && getBoundingBox().intersects(bb);
    }

    /**
     * Jump strength builds while the key is held. Each call raises jumpBuffer and sets velocity to
     * 350*jumpBuffer/5: 70 on the first frame and the full 350 on the fifth. After that the buffer
     * only counts up. Airborne with jumpBuffer 0, as after walking off an edge, the call does
     * nothing.
     */
    public void jump() {
        if (jumpBuffer == 0 && !groundState) {
            return;
        }
        jumpBuffer++;
        if (jumpBuffer <= JUMP_BUFFER_MAX) {
            groundState = false;
            velocity = JUMP_VELOCITY * (jumpBuffer / (double)JUMP_BUFFER_MAX);
        }
        if (jumpBuffer == 1) {
            // On takeoff the box is lifted one unit off the surface it stood on.
            y--;
        }
    }

    /**
     * Stays true through the air after a jump until groundState(true) clears the buffer.
     */
    public boolean isJumping() {
        return jumpBuffer > 0;
    }

    public boolean getGroundState() {
        return groundState;
    }

    public void alive(boolean alive) {
        this.alive = alive;
    }

    public boolean isDead() {
        return !alive;
    }

    public String getType() {
        return type;
    }

    public Ball getBall() {
        return ball;
    }

    public void killBall() {
        ball = null;
    }

    public void launchBall(double targetX, double targetY) {
        // The ball starts at an offset inside the sprite: 14 units right when facing RIGHT, 10
        // otherwise, and 26 down. It replaces any ball already in flight.
        ball = new Ball(x + (facing == RIGHT ? 14 : 10), y + 26, type);
        ball.setTarget(targetX, targetY);
    }

    public void startSpinning() {
        spinning = true;
        spinningAnimation.running(true);
    }

    /**
     * Restores FORWARD and stops every direction's texture, undoing what update set while
     * spinning.
     */
    public void stopSpinning() {
        spinning = false;
        spinningAnimation.running(false);
        facing = FORWARD;
        spinningAnimation.setIndex(FORWARD);
        for (TextureAnimation texture : textures) texture.running(false);
    }

    /**
     * Maps 0 to 4 to the type names used for sprite sheets and ball sprites. Any other number
     * gives null, which makes the constructor return early.
     */
    public static String numToType(int num) {
        switch(num) {
            case 0:
                return "Druid";
            case 1:
                return "Fighter";
            case 2:
                return "Healer";
            case 3:
                return "Mage";
            case 4:
                return "Ranger";
            default:
                return null;
        }
    }

    public static String numToGender(int num) {
        switch(num) {
            case 0:
                return "Male";
            case 1:
                return "Female";
            default:
                return null;
        }
    }
}
