/*
    This class is used to animate stuff
 */
public class Animation {

    /**
     * Current frame number, kept in 0 to length-1 by step, though setIndex stores any value
     * without checking it.
     */
    private int index;
    private int length;
    private int delay;
    private int delayCounter;
    private boolean running;

    public Animation(int frameDelay, int length) {
        index = 0;
        delay = frameDelay;
        delayCounter = 0;
        this.length = length;
        running = false;
    }

    /**
     * Advances one frame every delay calls while running. With delay 10, calls 1 to 9 only count,
     * and call 10 resets the counter and steps. With a delay of zero or less the counter never
     * matches, because it is already 1 after the first increment.
     */
    public void update() {
        if (running) {
            delayCounter++;
            if (delayCounter == delay) {
                delayCounter = 0;
                step();
            }
        }
    }

    public void running(boolean run) {
        running = run;
    }

    public void toggleRunning() {
        running = !running;
    }

    public void setIndex(int newIndex) {
        index = newIndex;
    }

    public int getIndex() {
        return index;
    }

    /**
     * True only on the last frame. A 4-frame animation reports ended at index 3 and stays ended
     * until step wraps it to 0.
     */
    public boolean isEnded() {
        return index == length - 1;
    }

    public boolean isRunning() {
        return running;
    }

    /**
     * Wraps to 0 past the end, so with length 4, index 3 steps to 0.
     */
    public void step() {
        index++;
        if (index >= length) {
            index = 0;
        }
    }
}
