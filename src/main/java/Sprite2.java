import javax.microedition.lcdui.Graphics;

/**
 * A Button that is visible, enabled and not pressed by default, so it draws its normal image until
 * pressed.
 */
public class Sprite2 extends Button {

    public static int totalCount = 0;

	public Sprite2() {
		super();
		
        this.visible = true;
        this.enabled = true;
        this.selected = false;
        this.pressed = false;
        this.alpha = 0;
        this.id = 0;
	}
	
	private int id;

	public final void paint(Graphics g, int x, int y) {
		if (!visible) {
			return;
		}

		x += posX;
		y += posY;

		// Picks the image: disabledImage when not enabled, pressedImage while pressed, and
		// normalImage otherwise.
		if (!enabled) {
			if (disabledImage != null) {
				g.drawImage(disabledImage, x, y, Graphics.TOP | Graphics.LEFT);
			}
		} else if (pressed) {
			if (pressedImage != null) {
				g.drawImage(pressedImage, x, y, Graphics.TOP | Graphics.LEFT);
			}
		} else {
			if (normalImage != null) {
				g.drawImage(normalImage, x, y, Graphics.TOP | Graphics.LEFT);
			}
		}

		// Text is drawn only when both the text and the font are set.
		if (text != null && font != null) {
			// Anchor to center
			x += (width / 2);
			y += (height / 2);

			font.drawCentered(g, text, x, y, 0, 0);
		}
	}

	public void update(int delta) {
		
	}
	
	private String text;
	private Font font;
	private int alpha;
	
	public final void setText(String text) {
		this.text = text;
	}

	public final void setFont(Font font) {
		this.font = font;
	}
}
