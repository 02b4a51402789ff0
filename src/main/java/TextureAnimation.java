/*
    An animation whose frames are texture regions
 */
public class TextureAnimation extends Animation {

    private TextureRegion[] frames;
    private boolean looped;

    public TextureAnimation(int frameDelay, boolean looped, TextureRegion... frames) {
        super(frameDelay, frames.length);
        this.looped = looped;
        this.frames = frames;
    }

    /**
     * Unless looped, the animation stops running once it reaches its last frame.
     */
    @Override
    public void update() {
        super.update();
        if (!looped && isEnded()) {
            running(false);
        }
    }

    public void render(double x, double y) {
        frames[getIndex()].render(x, y);
    }

    public boolean isOnScreen(double viewX, double viewY, double x, double y) {
        return frames[getIndex()].isOnScreen(viewX, viewY, x, y);
    }
}
