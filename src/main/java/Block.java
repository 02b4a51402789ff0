/*
 * Represents one tile of a building that can fall. update applies gravity while the block is not
 * grounded, and the owning Building sets the ground state and snaps the y position. The type index
 * chooses the texture, and the bounding box is the inner 32-unit square below the top margin.
 */
import java.awt.Rectangle;

/*
    This class represents the block material that the buildings are made of
 */
public class Block implements Drawable {

    /**
     * Type values used as indices into textures; Building.randomBuilding only picks 0 to 3.
     */
    public static final int WHITE = 0;
    public static final int YELLOW = 1;
    public static final int BROWN = 2;
    public static final int BLACK1 = 3;
    public static final int BLACK2 = 4;
    public static final int BLACK3 = 5;

    public static final double SF = 0.5;
    public static final double BLOCK_SIZE = 32.0;
    public static final double OUTSIDE_SIZE = 8.0;
    /**
     * Block plus an 8-unit margin on each side: 32 + 2*8 = 48.
     */
    public static final double FULL_SIZE = BLOCK_SIZE + 2*OUTSIDE_SIZE;
    private static final TextureRegion WHITE_TEXTURE = new TextureRegion("blocks", 0, 0, 80, 80, SF, false);
    private static final TextureRegion YELLOW_TEXTURE = new TextureRegion("blocks", 80, 0, 80, 80, SF, false);
    private static final TextureRegion BROWN_TEXTURE = new TextureRegion("blocks", 160, 0, 80, 80, SF, false);
    private static final TextureRegion BLACK_TEXTURE = new TextureRegion("blocks", 240, 0, 80, 80, SF, false);
    private static final TextureRegion[] textures = {WHITE_TEXTURE, YELLOW_TEXTURE, BROWN_TEXTURE, BLACK_TEXTURE};
    /**
     * Same gravity as Character. Velocity is positive upward, and the 0.0167 in update acts as one
     * frame's time step of about 1/60 second.
     */
    private static final double GRAVITY = -50*22;

    private double x;
    private double y;
    private int type;
    private boolean groundState;
    private double velocity;

    public Block(double x, double y, int type) {
        this.x = x;
        this.y = y;
        this.type = type;
        velocity = 0;
        groundState = false;
    }

    public void update() {
        if (!groundState) {
            // Gravity makes velocity more negative, and subtracting it from y moves the block down
            // the screen. From rest, one frame gives velocity about -18.37 and increases y by
            // about 0.31.
            velocity += GRAVITY*0.0167;
            y -= velocity*0.0167;
        }
        else {
            velocity = 0;
        }
    }

    public void render(double viewX, double viewY) {
        textures[type].render(x - viewX, y - viewY);
    }

    public boolean isOnScreen(double viewX, double viewY) {
        return textures[type].isOnScreen(viewX, viewY, x, y);
    }

    public boolean isLocked() {
        return false;
    }

    public Rectangle getBoundingBox() {
        // Skips the top margin, so blocks stacked 32 apart touch edge to edge.
        // Rectangle.intersects treats touching boxes as not overlapping.
        return new Rectangle((int)x, (int)(y + OUTSIDE_SIZE), (int)BLOCK_SIZE, (int)BLOCK_SIZE);
    }

    /**
     * Grounding also zeroes velocity, so a block that starts to fall again begins from rest.
     */
    public void groundState(boolean state) {
        groundState = state;
        if (groundState)
            velocity = 0;
    }

    public boolean getGroundState() {
        return groundState;
    }

    public void setY(double y) {
        this.y = y;
    }

    public double getY() {
        return y;
    }

    public double getVelocity() {
        return velocity;
    }

}
