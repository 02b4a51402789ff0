import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.List;

import org.lwjgl.input.Keyboard;
import org.lwjgl.input.Mouse;

/*
    The game screen: the chosen character runs and jumps across the rooftops and throws balls
 */
public class Game implements Screenable {

    private static final String controls = "A and D or the arrows walk, Space, W or Up jumps, hold it to jump higher, and a click throws a ball at the pointer.";

    Background background;
    private Roads roads;
    List<Building> buildings;
    Character character;
    TypingText text;
    private Button throwButton;
    double viewX;
    private int screenReq;

    public Game() {
        background = new Background();
        roads = new Roads();
        buildings = new ArrayList<>();
        buildings.add(Building.randomBuilding(0));
        character = new Character(CharacterSelection.type, CharacterSelection.gender, buildings.get(0).getBoundingBox().getX(), 0, Character.RIGHT);
        text = new TypingText(10, 10, 380, 80, 2, true, controls);
        // Covers the whole window, so a click anywhere throws.
        throwButton = new Button(0, 0, 800, 600);
        viewX = 0;
        screenReq = -1;
    }

    /**
     * Back to front, in the order they are drawn.
     */
    private List<Drawable> drawables() {
        List<Drawable> list = new ArrayList<>(List.of(background, roads));
        list.addAll(buildings);
        list.add(character);
        list.add(text);
        return list;
    }

    @Override
    public void update() {
        if (Keyboard.isKeyDown(Keyboard.KEY_A) || Keyboard.isKeyDown(Keyboard.KEY_LEFT)) {
            character.setX(Math.max(viewX, character.getX() - Character.SPEED));
            character.setFacing(Character.LEFT);
        }
        if (Keyboard.isKeyDown(Keyboard.KEY_D) || Keyboard.isKeyDown(Keyboard.KEY_RIGHT)) {
            character.setX(character.getX() + Character.SPEED);
            character.setFacing(Character.RIGHT);
        }
        // Button counts y downward from the top, while the mouse counts it up from the bottom.
        if (throwButton.justPressed()) {
            character.launchBall(Mouse.getX() + viewX, 600 - Mouse.getY());
        }
        for (Drawable drawable : drawables()) {
            drawable.update();
        }
        for (Building building : buildings) {
            building.updateCharPos(character);
        }
        collide();
        throwHits();
        follow();
        if (character.getY() > 600) {
            character.alive(false);
        }
        if (character.isDead()) {
            screenReq = 0;
        }
    }

    /**
     * Meets the character with the blocks of the buildings on screen.
     */
    private void collide() {
        boolean grounded = false;
        for (Building building : buildings) {
            if (!building.isOnScreen(viewX, 0)) {
                continue;
            }
            for (Block block : building.getBlocks()) {
                Rectangle bb = block.getBoundingBox();
                // Raised 1 px, a character resting exactly on the top still stands on it, and
                // the 1 px lift of a jump leaves it.
                if (character.hitGround(new Rectangle(bb.x, bb.y - 1, bb.width, bb.height))) {
                    grounded = true;
                    character.setY(bb.y - Character.HEIGHT);
                    character.setVelocity(0);
                }
                else if (character.hitWallRight(bb)) {
                    character.setX(bb.x - Character.WIDTH);
                }
                else if (character.hitWallLeft(bb)) {
                    character.setX(bb.x + bb.width);
                }
                else if (character.hitHead(bb)) {
                    character.setY(bb.y + bb.height);
                    character.setVelocity(0);
                }
            }
        }
        character.groundState(grounded);
    }

    /**
     * A ball knocks out the first block it meets, except in a building's bottom row, and is
     * spent; one that leaves the view is gone.
     */
    private void throwHits() {
        Ball ball = character.getBall();
        if (ball == null) {
            return;
        }
        if (!ball.isOnScreen(viewX, 0)) {
            character.killBall();
            return;
        }
        for (Building building : buildings) {
            for (int i = 0; i < building.getWidth(); i++) {
                for (int j = 0; j < building.getHeight(); j++) {
                    Block block = building.get(i, j);
                    if (block != null && block.getBoundingBox().intersects(ball.getBoundingBox())) {
                        if (j < building.getHeight() - 1) {
                            building.remove(i, j);
                        }
                        character.killBall();
                        return;
                    }
                }
            }
        }
    }

    /**
     * The view follows the character to the right and never goes back, the far background
     * scrolls at half its speed, and the next building is made before the view reaches the end
     * of the last.
     */
    private void follow() {
        double dx = character.getX() + Character.WIDTH/2 - 400 - viewX;
        if (dx > 0) {
            viewX += dx;
            background.move(dx/2);
        }
        Rectangle last = buildings.get(buildings.size() - 1).getBoundingBox();
        while (last.getMaxX() <= viewX + 800) {
            buildings.add(Building.randomBuilding((int)last.getMaxX()));
            last = buildings.get(buildings.size() - 1).getBoundingBox();
        }
    }

    @Override
    public void render(double viewX, double viewY) {
        for (Drawable drawable : drawables()) {
            double x = drawable.isLocked() ? 0 : this.viewX;
            if (drawable.isOnScreen(x, 0)) {
                drawable.render(x, 0);
            }
        }
    }

    @Override
    public int reqScreenChange() {
        int requested = screenReq;
        screenReq = -1;
        return requested;
    }
}
