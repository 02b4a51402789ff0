/*
 * Drives a real game through Window: each test makes a fresh Game the Main.screen, lays out its
 * own buildings, then presses keys and clicks with the robot and runs whole frames before checking
 * positions, the view and captured pixels. A Game that asks to restart is replaced in Main.screen,
 * while the test keeps its old reference.
 */
import static org.junit.Assert.*;

import java.awt.Rectangle;
import java.awt.event.KeyEvent;
import java.awt.image.BufferedImage;
import java.util.List;

import org.junit.Before;
import org.junit.Test;

public class GameTest {

    Game game;
    Character character;

    @Before
    public void start() {
        Window.point(790, 400);
        CharacterSelection.type = "Mage";
        CharacterSelection.gender = "F";
        // newScreen(0) builds a Game for the Mage set just above, and being Main.screen is what
        // lets Window.frames update and draw it.
        Main.screen = Main.newScreen(0);
        game = (Game) Main.screen;
        character = game.character;
    }

    /**
     * Puts these buildings in place of the random ones and drops the character onto the first.
     */
    void world(Building... buildings) {
        game.buildings.clear();
        game.buildings.addAll(List.of(buildings));
        character.setX(100);
        character.setY(0);
        // Sixty frames let the character fall from y 0 and settle on the first roof.
        Window.frames(60);
    }

    /**
     * Jumps, holding the key for some updates, and gives the highest point reached.
     */
    double jump(int hold) {
        // y grows downward, so the smallest y seen is the top of the jump.
        double top = character.getY();
        Window.robot.keyPress(KeyEvent.VK_SPACE);
        for (int i = 0; i < 60; i++) {
            if (i == hold) {
                Window.robot.keyRelease(KeyEvent.VK_SPACE);
            }
            Window.frames(1);
            top = Math.min(top, character.getY());
        }
        return top;
    }

    @Test
    public void gameOpensWithTheChosenCharacterAndTypesTheControls() {
        Main.screen = Main.newScreen(1);
        Window.click(450, 135);
        Window.click(456, 230);
        game = (Game) Main.screen;
        Window.frames(60);
        Rectangle roof = game.buildings.get(0).get(0, 0).getBoundingBox();
        assertTrue(game.character.getGroundState());
        assertEquals(roof.y - Character.HEIGHT, game.character.getY(), 0);
        // The pixel just above the roof must match the colour SelectionTest lists for the female
        // character at slot 456.
        assertEquals(0x9370DB, Window.shot().getRGB((int)game.character.getX() + 18, roof.y - 20) & 0xFFFFFF);

        for (int i = 0; i < 400 && game.text.isRunning(); i++) {
            Window.frames(1);
        }
        // A count that stays the same 60 frames after typing ends shows that the controls text
        // stays on screen.
        int typed = Window.count(Window.shot(), 0xFFFFFF, 10, 10, 380, 80);
        Window.frames(60);
        assertTrue(typed > 1000);
        assertEquals(typed, Window.count(Window.shot(), 0xFFFFFF, 10, 10, 380, 80));
    }

    @Test
    public void walksAndJumpsOnRoofs() {
        world(new Building(100, 3, 3, 0), new Building(196, 2, 5, 0));
        assertTrue(character.getGroundState());
        assertEquals(448 - Character.HEIGHT, character.getY(), 0);
        Window.robot.keyPress(KeyEvent.VK_D);
        for (int i = 0; i < 40; i++) {
            Window.frames(1);
            assertTrue(character.getGroundState());
            assertEquals(448 - Character.HEIGHT, character.getY(), 0);
        }
        Window.robot.keyRelease(KeyEvent.VK_D);
        // The taller second building stops the walk with the character's side against x 196.
        assertEquals(196 - Character.WIDTH, character.getX(), 0);

        double low = jump(2);
        double high = jump(15);
        assertTrue(high < low - 30);
        assertTrue(high < 360);
        Building floating = new Building(160, 1, 1, 0);
        floating.get(0, 0).setY(320);
        game.buildings.add(floating);
        // A block hung above must stop the same long jump at exactly y 360.
        assertEquals(360, jump(15), 0);
    }

    @Test
    public void viewFollowsRightAndTheCityGoesOn() throws ReflectiveOperationException {
        world(new Building(100, 30, 3, 0));
        Window.hold(KeyEvent.VK_D, 200);
        double view = game.viewX;
        // follow keeps the character's centre 400 px right of the view's left edge, and the
        // background has moved half as far.
        assertEquals(character.getX() + Character.WIDTH/2 - 400, view, 0);
        assertTrue(view > 300);
        assertEquals(view/2, (double)Window.field(game.background, "x"), 1e-9);
        Rectangle last = game.buildings.get(game.buildings.size() - 1).getBoundingBox();
        assertTrue(last.getMaxX() > view + 800);
        BufferedImage shot = Window.shot();
        assertEquals(0x404040, shot.getRGB(10, 570) & 0xFFFFFF);
        assertEquals(0x404040, shot.getRGB(790, 570) & 0xFFFFFF);

        Window.hold(KeyEvent.VK_A, 150);
        // Walking left never moves the view back, and Game clamps the character's x at viewX.
        assertEquals(view, game.viewX, 0);
        assertEquals(view, character.getX(), 0);

        character.setX(8000);
        Window.frames(2);
        assertEquals(0x87CEEB, Window.shot().getRGB(790, 30) & 0xFFFFFF);
    }

    @Test
    public void ballsKnockOutBlocks() {
        Building target = new Building(400, 2, 4, 0);
        world(new Building(100, 2, 3, 0), target);
        Block top = target.get(0, 0);
        // viewX is still 0, so the ball aims inside the target's second row, which is removed; the
        // top block then drops to 440 and lands.
        Window.click(416, 464);
        Window.frames(40);
        assertNull(character.getBall());
        assertNull(target.get(0, 1));
        assertEquals(7, target.getBlocks().size());
        assertEquals(440, top.getY(), 1);
        assertTrue(top.getGroundState());

        // After the drop, y 528 lies in the bottom row, which spends the ball but keeps its block.
        Window.click(416, 528);
        Window.frames(30);
        assertNull(character.getBall());
        assertEquals(7, target.getBlocks().size());

        Window.click(120, 10);
        assertNotNull(character.getBall());
        Window.frames(40);
        assertNull(character.getBall());
        assertEquals(7, target.getBlocks().size());
    }

    @Test
    public void fallingIntoTheStreetStartsANewGame() {
        world(new Building(100, 2, 3, 0));
        // With viewX 0 as the only left limit, the character walks off the roof and falls past y
        // 600; Main.frame then swaps in a new Game that keeps the static Mage type.
        Window.hold(KeyEvent.VK_A, 30);
        Window.frames(60);
        assertNotSame(game, Main.screen);
        assertEquals("Mage", ((Game)Main.screen).character.getType());
    }
}
