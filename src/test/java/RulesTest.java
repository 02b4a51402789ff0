/*
 * Checks single rules without the game loop: blocks falling in a building, the character's
 * collision tests, one ball step and the end of typing text.
 */
import static org.junit.Assert.*;

import java.awt.Rectangle;

import org.junit.Test;

public class RulesTest {

    @Test
    public void blocksAboveARemovedOneFallAndSettle() {
        Building building = new Building(0, 1, 4, 0);
        building.remove(0, 2);
        for (int i = 0; i < 30; i++) {
            building.update();
        }
        // With row 2 of 4 gone, the two blocks above each drop one 32 px row and rest at 440 and
        // 472.
        assertEquals(440, building.get(0, 0).getY(), 1);
        assertEquals(472, building.get(0, 1).getY(), 1);
        assertTrue(building.get(0, 0).getGroundState());
        assertTrue(building.get(0, 1).getGroundState());
        assertFalse(building.needsToFall(0, 0));
    }

    @Test
    public void characterLandsOnlyWellOverABlockAndElseMeetsAWall() {
        Character character = new Character("Mage", "F", 100, 0, Character.RIGHT);
        assertTrue(character.hitGround(new Rectangle(90, 50, 32, 32)));
        Rectangle corner = new Rectangle(133, 50, 32, 32);
        // A block whose left edge is at x 133 counts as a wall on the right, not as ground.
        assertFalse(character.hitGround(corner));
        assertTrue(character.hitWallRight(corner));
        Rectangle left = new Rectangle(70, 10, 32, 32);
        assertTrue(character.hitWallLeft(left));
        assertFalse(character.hitWallRight(left));
        Rectangle above = new Rectangle(100, -20, 32, 32);
        // A block above at x 100 hits the head, while one shifted to 110 does not.
        assertTrue(character.hitHead(above));
        assertFalse(character.hitHead(new Rectangle(110, -20, 32, 32)));
    }

    @Test
    public void ballFliesAtItsTarget() {
        Ball ball = new Ball(0, 0, "Mage");
        ball.setTarget(30, 40);
        ball.update();
        // The target lies 50 px away along (3, 4); one update moves the ball 20 px that way, to
        // (12, 16).
        assertEquals(new Rectangle(12, 16, 12, 12), ball.getBoundingBox());
    }

    @Test
    public void typingTextShowsItsWholeTextAndStops() {
        TypingText text = new TypingText(0, 0, 800, 100, 1, true, "ab cd");
        for (int i = 0; i < 20; i++) {
            text.update();
        }
        assertFalse(text.isRunning());
        int typed = Window.count(Window.shot(() -> text.render(0, 0)), 0xFFFFFF, 0, 0, 100, 30);
        int whole = Window.count(Window.shot(() -> Text.drawString(0, 0, 15, " ab cd")), 0xFFFFFF, 0, 0, 100, 30);
        assertTrue(typed > 0);
        // The finished text lights as many pixels as " ab cd" drawn whole at size 15.
        assertEquals(whole, typed);
    }
}
