import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * A card. Tween draws it only while it moves and puts it back where it started when it arrives;
 * a Tile then rests on its target with its new value, shown or hidden as set.
 */
public final class Tile extends Tween
{
	private int		value;
	private boolean	shown;

	public Tile(int spawnX, int spawnY, int interval, int targetX, int targetY, final String imageName, boolean looping)
	{
		super(spawnX, spawnY, interval, targetX, targetY, imageName, looping);
	}

	/**
	 * The value the tile takes and whether it stays shown once its move ends.
	 */
	public final void setValue(int value, boolean shown)
	{
		this.value = value;
		this.shown = shown;
	}

	public final int getValue()
	{
		return this.value;
	}

	public final void update()
	{
		final boolean moving = this.lastTime != 0;
		super.update();

		// The move has ended and the listener has been told
		if (moving && this.lastTime == 0)
		{
			this.setPosition(this.targetX, this.targetY);
			this.setLabel(String.valueOf(this.value));
			this.setVisible(this.shown);
		}
	}

	public final void draw(Graphics gm, int dx, int dy)
	{
		if (this.lastTime != 0)
		{
			super.draw(gm, dx, dy);
			return;
		}

		// At rest
		Image theImage = this.images.get(this.name);
		if (this.visible && theImage != null)
		{
			this.images.draw(gm, this.name, this.x + dx, this.y + dy);
			this.paintLabel(gm, theImage.getWidth(), theImage.getHeight(), dx, dy);
		}
	}
}
