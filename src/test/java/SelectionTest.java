/*
 * Checks the character selection through the real window: the gender buttons, the five characters
 * each gender shows, hovering and the switch to a game, along with Button and TextureAnimation.
 */
import static org.junit.Assert.*;

import java.awt.image.BufferedImage;

import org.junit.Before;
import org.junit.Test;

public class SelectionTest {

    static final int SKY = 0x87CEEB, STREET = 0x404040, WHITE = 0xFFFFFF, YELLOW = 0xFFFF00;
    /**
     * The five sheets' colours, Druid to Ranger, and where each character stands.
     */
    static final int[] MALE = {0x228B22, 0x8B0000, 0x00CED1, 0x00008B, 0x8B4513};
    static final int[] FEMALE = {0x90EE90, 0xFF6347, 0xFFC0CB, 0x9370DB, 0xDAA520};
    static final int[] SLOTS = {288, 344, 400, 456, 512};

    CharacterSelection selection;

    @Before
    public void open() {
        Window.point(790, 400);
        // These statics keep the last choice between tests, so they are cleared before the screen
        // is made.
        CharacterSelection.type = null;
        CharacterSelection.gender = null;
        Main.screen = Main.newScreen(1);
        selection = (CharacterSelection) Main.screen;
    }

    static void assertCharacters(int[] colours) {
        BufferedImage shot = Window.shot();
        for (int i = 0; i < SLOTS.length; i++) {
            assertEquals(colours[i], shot.getRGB(SLOTS[i], 230) & 0xFFFFFF);
        }
    }

    @Test
    public void opensOnTheSelectionScreen() {
        Window.frames(2);
        BufferedImage shot = Window.shot();
        assertEquals(SKY, shot.getRGB(10, 300) & 0xFFFFFF);
        assertEquals(STREET, shot.getRGB(10, 570) & 0xFFFFFF);
        // Many white pixels in the top band and in the gender buttons' band show that their text
        // was drawn.
        assertTrue(Window.count(shot, WHITE, 0, 30, 800, 70) > 1000);
        assertTrue(Window.count(shot, WHITE, 250, 120, 300, 40) > 300);
    }

    @Test
    public void genderShowsItsFiveCharacters() {
        Window.click(400, 230);
        // Before a gender is picked, the slots show sky and a click there chooses nothing.
        assertEquals(SKY, Window.shot().getRGB(400, 230) & 0xFFFFFF);
        assertNull(CharacterSelection.type);

        Window.click(350, 135);
        // The pointer moves away so that no hovered character turns before the colours are read.
        Window.point(790, 400);
        assertCharacters(MALE);
        assertTrue(Window.count(Window.shot(), YELLOW, 250, 120, 110, 40) > 50);

        Window.click(450, 135);
        Window.point(790, 400);
        assertCharacters(FEMALE);
        BufferedImage shot = Window.shot();
        assertEquals(0, Window.count(shot, YELLOW, 250, 120, 110, 40));
        // Yellow marks the chosen gender: once female is picked, none is left on the male button.
        assertTrue(Window.count(shot, YELLOW, 440, 120, 120, 40) > 50);
    }

    @Test
    public void hoverSpinsAndNamesTheCharacter() throws ReflectiveOperationException {
        Window.click(350, 135);
        // The character at x 400 is read from the private healer field; 45 frames of hovering must
        // turn it from FORWARD and show its name below.
        Character healer = (Character) Window.field(selection, "healer");
        Window.point(400, 230);
        Window.frames(45);
        assertNotEquals(Character.FORWARD, Window.field(healer, "facing"));
        assertTrue(Window.count(Window.shot(), WHITE, 340, 260, 120, 40) > 100);

        Window.point(790, 400);
        assertEquals(Character.FORWARD, Window.field(healer, "facing"));
        assertEquals(0, Window.count(Window.shot(), WHITE, 340, 260, 120, 40));
    }

    @Test
    public void choosingACharacterStartsTheGame() {
        Window.click(350, 135);
        Window.click(456, 230);
        assertEquals("Mage", CharacterSelection.type);
        assertTrue(Main.screen instanceof Game);
        // Main.frame already took the request to start the game, so asking again gives -1.
        assertEquals(-1, selection.reqScreenChange());
    }

    @Test
    public void buttonFiresOnRelease() {
        Button button = new Button(0, 0, 800, 600);
        Window.press(790, 400);
        // Neither pressing nor holding fires; release fires once, and the next call is false
        // again.
        assertFalse(button.justPressed());
        Window.frames(2);
        assertFalse(button.justPressed());
        Window.release();
        assertTrue(button.justPressed());
        assertFalse(button.justPressed());
    }

    @Test
    public void animationStopsOnItsLastFrameUnlessLooped() {
        TextureRegion frame = new TextureRegion("balls", 0, 0, 32, 32, 1, false);
        TextureAnimation once = new TextureAnimation(1, false, frame, frame, frame);
        TextureAnimation looped = new TextureAnimation(1, true, frame, frame, frame);
        once.running(true);
        looped.running(true);
        for (int i = 0; i < 4; i++) {
            once.update();
            looped.update();
        }
        // With one update per frame and 3 frames, 4 updates leave the one-shot animation stopped
        // at its last index 2, while the looped one wraps to 4 mod 3 = 1 and keeps running.
        assertEquals(2, once.getIndex());
        assertFalse(once.isRunning());
        assertEquals(1, looped.getIndex());
        assertTrue(looped.isRunning());
    }
}
