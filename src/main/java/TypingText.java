/*
 * Draws a block of text that appears character by character, with words wrapped to a fixed pixel
 * width. The inherited animation supplies a frame index, and render compares it with the running
 * character offset of each wrapped line to decide how much of that line to draw. Update stops the
 * animation once it has ended.
 */
import java.awt.Font;
import java.awt.Rectangle;

import org.lwjgl.opengl.GL11;
import org.newdawn.slick.TrueTypeFont;

public class TypingText extends Animation implements Drawable{
	private int x;
	private int y;
	private int width;
	private int height;
	private String text;
	private boolean locked;
	private TrueTypeFont font;
	
	public TypingText(int x, int y, int width, int height, int delay, boolean locked, String text){
		// The rendered lines start with a space, so the typed string is one longer than the text,
		// and its last frame shows it whole.
		super(delay, text.length() + 2);
		
		this.running(true);
		
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
		this.locked = locked;
		this.text = text;
		
		// Each instance builds its own bold 15-point font, without antialiasing.
		this.font = new TrueTypeFont(new Font("Calibri", Font.BOLD, 15), false);
	}
	
	@Override
	public void update(){
		super.update();
		if(this.isEnded()) this.running(false);
	}
	
	@Override
	public void render(double screenX, double screenY) {
		GL11.glEnable(GL11.GL_BLEND);
		
		String[] words = this.text.split(" ");
		String line = "";
		String total = "";
		int lineCount = 0;
		
		// The index counts characters across all wrapped lines, including the leading space each
		// word gets.
		int index = this.getIndex();
		
		for(String word: words){
			// A word wider than the limit on its own still goes onto an empty line, because the
			// test needs a non-empty line before it wraps.
			if(!line.isEmpty() && font.getWidth(line + " " + word) > this.width){
				total += line;
				
				// Once the typed index lies before the start of this line,
				// no more characters are rendered
				if(total.length() - line.length() > index){
					return;
				}
				else if(index < total.length()){
					font.drawString((int)(this.x - screenX),
							        (int)(this.y - screenY + (font.getLineHeight() * lineCount)),
							        line.substring(0, index - (total.length() - line.length())));
				}
				else
				{
					font.drawString((int)(this.x - screenX),
							        (int)(this.y - screenY + (font.getLineHeight() * lineCount)),
							        line);
				}
				lineCount++;
				line = "";
			}
			line += " " + word;
		}
		
		// Render the last, not yet wrapped line
		total += line;
		if(total.length() - line.length() <= index){
			// Example: the text "ab cd" fits on one line as " ab cd", and an index of 3 draws "
			// ab".
			int shown = Math.min(line.length(), index - (total.length() - line.length()));
			font.drawString((int)(this.x - screenX),
					        (int)(this.y - screenY + (font.getLineHeight() * lineCount)),
					        line.substring(0, shown));
		}
	}

	@Override
	public boolean isOnScreen(double screenX, double screenY) {
		// The viewport is fixed at 800 by 600 pixels from the camera origin.
		Rectangle screenBounds = new Rectangle((int)screenX, (int)screenY, 800, 600);
		Rectangle bounds = new Rectangle(this.x, this.y, this.width, this.height);
		
		if(screenBounds.contains(bounds) || screenBounds.intersects(bounds)){
			return true;
		}
		else
		{
			return false;
		}
	}

	@Override
	public boolean isLocked() {	
		return this.locked;
	}
	
	public void locked(boolean locked){
		this.locked = locked;
	 }
}
