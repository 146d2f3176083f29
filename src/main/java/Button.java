/*
 * Holds the position, size, state flags, per-state images and click listener of an on-screen
 * button, while each subclass supplies update, which callers drive with elapsed milliseconds, as
 * ButtonTicker does with 500.
 */
import javax.microedition.lcdui.Image;

public abstract class Button 
{
	public int	posX,
				posY,
				width,
				height;

	/**
	 * Every flag starts false, so a new button is hidden, disabled and unpressed until its setters
	 * change it.
	 */
	protected boolean	visible,
						enabled,

						// Set if this button is being pressed
						pressed, selected;

	protected Image	disabledImage,
					pressedImage,
					selectedImage,
					normalImage;

	protected ClickListener	listener;

	public void setVisible(boolean val)
	{
		this.visible = val;
	}

	public final void setPressed(boolean val)
	{
		this.pressed = val;
	}

	public abstract void update(int dt);

	public final void enabled(boolean val)
	{
		this.enabled = val;
	}

	public final void normalImage(Image image)
	{
		this.normalImage = image;
	}

	public final void pressedImage(Image image)
	{
		this.pressedImage = image;
	}

	public final void disabledImage(Image image)
	{
		this.disabledImage = image;
	}

	public final void selectedImage(Image image)
	{
		this.selectedImage = image;
	}

	public final void listener(ClickListener val)
	{
		this.listener = val;
	}
}
