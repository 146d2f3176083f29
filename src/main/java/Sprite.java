/*
 * Base for drawable objects with a public integer position and an elapsed count; subclasses
 * implement update with a float delta, and paint.
 */
import javax.microedition.lcdui.Graphics;

public abstract class Sprite 
{
	public int		x, y;
	protected int	elapsed;

	protected Sprite(int x, int y)
	{
		this.x = x;
		this.y = y;
		this.elapsed = 0;
		
	}

	public abstract void update(float delta);

	public abstract void paint(Graphics g);
}
