/*
 * Builds a grid of blocks standing on the ground line and keeps them stacked as blocks are
 * removed. On each update, every block above the bottom row falls under gravity until it reaches
 * the next non-null block below it in its column, then snaps flush on top of it. Callers read and
 * delete blocks through getBlocks, get and remove, and randomBuilding picks a random position,
 * size and colour.
 */
import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.Random;

/*
    This class represents a building made of blocks
 */
public class Building implements Drawable {

    private double x;
    private double y;
    private Block[][] blocks;
    private Character character;
    private static final Random random = new Random();

    public Building(int x, int width, int height, int type) {
        this.x = x;
        blocks = new Block[width][height];
        // Top edge chosen so the stack ends at y 536. A height of 3 gives y = 536 - 96 = 440, with
        // row 0 on top and row 2 at 504.
        y = 536 - height*Block.BLOCK_SIZE;
        for (int i = 0; i < blocks.length; i++) {
            for (int j = 0; j < blocks[0].length; j++) {
                blocks[i][j] = new Block(x + i*Block.BLOCK_SIZE, y + j*Block.BLOCK_SIZE, type);
            }
        }
    }

    public void update() {
        for (int i = 0; i < blocks.length; i++) {
            // Stops one short of the last row, so bottom blocks never move and act as the floor
            // that getBlockUnder finds.
            for (int j = 0; j < blocks[0].length - 1; j++) {
                if (blocks[i][j] != null) {
                    blocks[i][j].update();
                    // update runs before the ground check, so a grounded block stays still this
                    // frame and only starts falling on the next.
                    blocks[i][j].groundState(!needsToFall(i, j));
                    // If the fall overshot into the block below, this block is placed 32 units
                    // above it so the two boxes just touch again.
                    if (blocks[i][j].getBoundingBox().intersects(getBlockUnder(i, j).getBoundingBox())) {
                        blocks[i][j].setY(getBlockUnder(i, j).getY() - Block.BLOCK_SIZE);
                    }
                }
            }
        }
    }

    public void updateCharPos(Character c) {
        character = c;
    }

    public void render(double viewX, double viewY) {
        for (int i = 0; i < blocks.length; i++) {
            // Draws the bottom row first, so higher rows are painted over the lower blocks'
            // margins.
            for (int j = blocks[0].length - 1; j >= 0; j--) {
                if (blocks[i][j] != null)
                    blocks[i][j].render(viewX, viewY);
            }
        }
    }

    public boolean isOnScreen(double viewX, double viewY) {
        Rectangle screen = new Rectangle((int)viewX, (int)viewY, 800, 600);
        // Outer size including the 8-unit margins, tested against the 800x600 view.
        Rectangle bigBB = new Rectangle((int)x, (int)y, (int)(blocks.length*Block.BLOCK_SIZE + 2*Block.OUTSIDE_SIZE), (int)(blocks[0].length*Block.BLOCK_SIZE + 2*Block.OUTSIDE_SIZE));
        return screen.intersects(bigBB) || screen.contains(bigBB);
    }

    public boolean isLocked() {
        return false;
    }

    public Rectangle getBoundingBox() {
        // Covers only the block area, shifted 5 units down from the top.
        return new Rectangle((int)x, (int)(y + 5), (int)(blocks.length*Block.BLOCK_SIZE), (int)(blocks[0].length*Block.BLOCK_SIZE));
    }

    public ArrayList<Block> getBlocks() {
        ArrayList<Block> list = new ArrayList<>();
        for (int i = 0; i < blocks.length; i++) {
            for (int j = 0; j < blocks[0].length; j++) {
                if (blocks[i][j] != null)
                    list.add(blocks[i][j]);
            }
        }
        return list;
    }

    /**
     * Scans down column i from row j+1 to the first non-null block, skipping holes left by remove.
     * It needs some block below row j in that column; otherwise the scan runs past the array and
     * throws.
     */
    public Block getBlockUnder(int i, int j) {
        j++;
        while (blocks[i][j] == null) {
            j++;
        }
        return blocks[i][j];
    }

    /**
     * Measures the gap between this block's box bottom and the box top below. Neighbouring rows
     * start 32 apart, so the gap is 0 and the block stays put. With one block removed between them
     * the gap is 32, so the block falls.
     */
    public boolean needsToFall(int i, int j) {
        Rectangle bbUnder = getBlockUnder(i, j).getBoundingBox();
        Rectangle bb = blocks[i][j].getBoundingBox();
        return (bbUnder.getY() - (bb.getY() + Block.BLOCK_SIZE)) > 0;
    }

    public int getWidth() {
        return blocks.length;
    }

    public int getHeight() {
        return blocks[0].length;
    }

    public Block get(int i, int j) {
        return blocks[i][j];
    }

    public void remove(int i, int j) {
        blocks[i][j] = null;
    }

    public static Building randomBuilding(int x) {
        // x is shifted 50 to 149 to the right. Width is 4 to 8 columns, height 3 to 15 rows, and
        // colour 0 to 3.
        return new Building(x + random.nextInt(100) + 50, random.nextInt(5) + 4, random.nextInt(13) + 3, random.nextInt(4));
    }
}
