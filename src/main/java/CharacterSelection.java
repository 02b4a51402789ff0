/*
 * Draws the character-choice screen over the scrolling background and roads, and handles its
 * clicks. Choosing Male or Female sets the shared gender and builds five preview characters side
 * by side. Hovering a preview spins it and shows its name, and clicking one sets the shared type
 * and requests screen 0. The choice stays in the public static gender and type fields, and
 * reqScreenChange hands out each request once.
 */
import org.newdawn.slick.Color;

public class CharacterSelection implements Screenable {

    private static String title = "Choose Your Character";
    private Background background;
    private Roads roads;
    /**
     * Static, so every instance and the rest of the program share one value: "M" or "F" once
     * chosen.
     */
    public static String gender = null;
    public static String type = null;
    /**
     * -1 means no request is pending.
     */
    private int screenReq;
    private Button maleButton;
    private Button femaleButton;
    private Character druid = null;
    private Character fighter = null;
    private Character healer = null;
    private Character mage = null;
    private Character ranger = null;
    private Button druidButton;
    private Button fighterButton;
    private Button healerButton;
    private Button mageButton;
    private Button rangerButton;

    public CharacterSelection() {
        background = new Background();
        roads = new Roads();
        screenReq = -1;
        // Male is right-aligned 40 units left of the centre and Female starts 40 units right of
        // it, matching the text drawn in render.
        maleButton = new Button(400 - Text.getWidth(30, "Male")- 40, 120, Text.getWidth(30, "Male"), Text.getHeight(30, "Male"));
        femaleButton = new Button(400 + 40, 120, Text.getWidth(30, "Female"), Text.getHeight(30, "Female"));
        double mid = 400;
        double width = Character.WIDTH;
        double dist = 20;
        // Five boxes, each one character wide, at y 200 with 20-unit gaps, centred on x 400 with
        // the healer in the middle. WIDTH is 36, so the healer starts at 382, fighter at 326,
        // druid at 270, mage at 438 and ranger at 494.
        druidButton = new Button((int)(mid - width/2 - width - dist - width - dist), 200, (int)Character.WIDTH, (int)Character.HEIGHT);
        fighterButton = new Button((int)(mid - width/2 - width - dist), 200, (int)Character.WIDTH, (int)Character.HEIGHT);
        healerButton = new Button((int)(mid - width/2), 200, (int)Character.WIDTH, (int)Character.HEIGHT);
        mageButton = new Button((int)(mid + width/2 + dist), 200, (int)Character.WIDTH, (int)Character.HEIGHT);
        rangerButton = new Button((int)(mid + width/2 + dist + width + dist), 200, (int)Character.WIDTH, (int)Character.HEIGHT);
    }

    @Override
    public void update() {
        // Choosing a gender again rebuilds all five characters with the new sheets, discarding
        // their animation state.
        if (maleButton.justPressed()) {
            gender = "M";
            makeCharacters();
        }
        if (femaleButton.justPressed()) {
            gender = "F";
            makeCharacters();
        }
        // makeCharacters creates all five together, so checking druid covers the whole set.
        if (druid != null) {
            druid.update();
            fighter.update();
            healer.update();
            mage.update();
            ranger.update();
            // Set after each update so the previews stay grounded and skip gravity on later
            // frames.
            druid.groundState(true);
            fighter.groundState(true);
            healer.groundState(true);
            mage.groundState(true);
            ranger.groundState(true);
            // Hover is checked each frame: hovering spins a preview, and moving away stops it and
            // turns it back to FORWARD.
            if (druidButton.isHoveredOver()) {
                druid.startSpinning();
            }
            else {
                druid.stopSpinning();
            }
            if (fighterButton.isHoveredOver()) {
                fighter.startSpinning();
            }
            else {
                fighter.stopSpinning();
            }
            if (healerButton.isHoveredOver()) {
                healer.startSpinning();
            }
            else {
                healer.stopSpinning();
            }
            if (mageButton.isHoveredOver()) {
                mage.startSpinning();
            }
            else {
                mage.stopSpinning();
            }
            if (rangerButton.isHoveredOver()) {
                ranger.startSpinning();
            }
            else {
                ranger.stopSpinning();
            }
            // Each justPressed must be polled every frame for its release test to work. If two
            // fire in one frame, the later button in this order wins.
            if (druidButton.justPressed())
                type = "Druid";
            if (fighterButton.justPressed())
                type = "Fighter";
            if (healerButton.justPressed())
                type = "Healer";
            if (mageButton.justPressed())
                type = "Mage";
            if (rangerButton.justPressed())
                type = "Ranger";
            // type is never cleared in this class, so once set, every later update requests screen
            // 0 again.
            if (type != null)
                screenReq = 0;
        }
    }

    @Override
    public void render(double viewX, double viewY) {
        background.render(viewX, viewY);
        roads.render(viewX, viewY);
        Text.drawString(400 - Text.getWidth(60, title)/2, 30, 60, title);
        Text.drawString(400 - Text.getWidth(30, "or")/2, 120, 30, "or");
        // Shown in yellow while hovered or while it is the chosen gender.
        if (!maleButton.isHoveredOver() && (gender == null || !gender.equals("M"))) {
            Text.drawString(400 - Text.getWidth(30, "Male") - 40, 120, 30, "Male");
        }
        else {
            Text.drawString(400 - Text.getWidth(30, "Male") - 40, 120, 30, Color.yellow, "Male");
        }
        if (!femaleButton.isHoveredOver() && (gender == null || !gender.equals("F"))) {
            Text.drawString(400 + 40, 120, 30, "Female");
        }
        else {
            Text.drawString(400 + 40, 120, 30, Color.yellow, "Female");
        }
        if (druid != null) {
            druid.render(viewX, viewY);
            fighter.render(viewX, viewY);
            healer.render(viewX, viewY);
            mage.render(viewX, viewY);
            ranger.render(viewX, viewY);
            if (druidButton.isHoveredOver()) {
                // Centres the name over the hovered character's x, at y 260.
                Text.drawString((int)(druid.getX() + Character.WIDTH/2 - Text.getWidth(30, "Druid")/2.0), 260, 30, "Druid");
            }
            if (fighterButton.isHoveredOver()) {
                Text.drawString((int)(fighter.getX() + Character.WIDTH/2 - Text.getWidth(30, "Fighter")/2.0), 260, 30, "Fighter");
            }
            if (healerButton.isHoveredOver()) {
                Text.drawString((int)(healer.getX() + Character.WIDTH/2 - Text.getWidth(30, "Healer")/2.0), 260, 30, "Healer");
            }
            if (mageButton.isHoveredOver()) {
                Text.drawString((int)(mage.getX() + Character.WIDTH/2 - Text.getWidth(30, "Mage")/2.0), 260, 30, "Mage");
            }
            if (rangerButton.isHoveredOver()) {
                Text.drawString((int)(ranger.getX() + Character.WIDTH/2 - Text.getWidth(30, "Ranger")/2.0), 260, 30, "Ranger");
            }
        }
    }

    @Override
    public int reqScreenChange() {
        int requested = screenReq;
        screenReq = -1;
        return requested;
    }

    /**
     * Positions match the button x values, so each button covers its character. All five use the
     * current static gender.
     */
    public void makeCharacters() {
        double mid = 400;
        double width = Character.WIDTH;
        double dist = 20;
        druid = new Character("Druid", gender, mid - width/2 - width - dist - width - dist, 200, Character.FORWARD);
        fighter = new Character("Fighter", gender, mid - width/2 - width - dist, 200, Character.FORWARD);
        healer = new Character("Healer", gender, mid - width/2, 200, Character.FORWARD);
        mage = new Character("Mage", gender, mid + width/2 + dist, 200, Character.FORWARD);
        ranger = new Character("Ranger", gender, mid + width/2 + dist + width + dist, 200, Character.FORWARD);
    }

}
