/*
 * Moves a sprite from its spawn point toward a target in float steps along a direction scaled so
 * the longer axis moves one unit per step. update takes at most one step per call once interval
 * milliseconds have passed since lastTime, multiplying by speed; passing the target either
 * restarts the move or resets it and tells the listener. draw renders at the float position and
 * can centre a text label on the image.
 */
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class Tween extends Sprite3 {

	protected int				interval;

	/**
	 * Float position that accumulates fractional steps, while x and y stay the integer origin that
	 * reset and looping return to.
	 */
	protected float				posX, posY;
	protected float				stepX, stepY;
	protected int				targetX, targetY;
	protected float				speed;

	public Tween(int spawnX, int spawnY, int interval, int targetX, int targetY, final String imageName, boolean looping) 
	{
		super(spawnX, spawnY, imageName, looping);

		this.interval = interval;
		this.posX = spawnX;
		this.posY = spawnY;

		this.targetX = targetX;
		this.targetY = targetY;

		this.speed = 1;

		float diffX = targetX - spawnX;
		float diffY = targetY - spawnY;

		// Equal spawn and target would make both divisors zero, so a diagonal (1, 1) direction is
		// used instead.
		if (diffX == 0 && diffY == 0)
		{
			diffX = 1;
			diffY = 1;
		}

		// Dividing by the larger absolute difference gives the longer axis a step of 1 and the
		// other a proportional one; (0, 0) to (10, -4) gives stepX 1 and stepY -0.4.
		if (Math.abs(diffX) > Math.abs(diffY))
		{
			this.stepX = diffX / Math.abs(diffX);
			this.stepY = diffY / Math.abs(diffX);
		}
		else
		{
			this.stepX = diffX / Math.abs(diffY);
			this.stepY = diffY / Math.abs(diffY);
		}
	}
	
	public final void setPosition(int x, int y)
	{
		// Moves both the float position and the integer origin, so later resets and loops return
		// here.
		this.posX = this.x = x;
		this.posY = this.y = y;
	}

	public final void setSpeed(float val)
	{
		this.speed = val;
	}
	
	public final void setInterval(int val)
	{
		this.interval = val;
	}
	
	public final void setTarget(int targetX, int targetY)
	{
		this.targetX = targetX;
		this.targetY = targetY;

		// Direction is measured from the origin x, y, not from the current float position.
		float diffX = targetX - x;
		float diffY = targetY - y;

		if (diffX == 0 && diffY == 0)
		{
			diffX = 1;
			diffY = 1;
		}

		if (Math.abs(diffX) > Math.abs(diffY))
		{
			this.stepX = diffX / Math.abs(diffX);
			this.stepY = diffY / Math.abs(diffX);
		}
		else
		{
			this.stepX = diffX / Math.abs(diffY);
			this.stepY = diffY / Math.abs(diffY);
		}
	}
	
	@Override
	public void reset() 
	{
		super.reset();

		this.posX = this.x;
		this.posY = this.y; 
	}
	
	public final void start()
	{
		super.start();
	}
	
	public void update() 
	{
		// A lastTime of 0 keeps the tween still, and draw skips drawing on the same test.
		if (this.lastTime != 0 &&
				System.currentTimeMillis() - this.lastTime >= this.interval) 
		{			
			// With stepX 1, speed 2 and targetX 10 from 0, posX runs 2, 4, 6, 8, 10, 12; 10 does
			// not pass the target, so the sixth step ends the move.
			this.posX += (this.stepX * this.speed);
			this.posY += (this.stepY * this.speed);
			
			// The move ends when either coordinate passes its target in the direction it moves. A
			// looping tween restarts from x, y; otherwise reset runs before the listener is told.
			if ((this.stepX > 0 ? this.posX > this.targetX : this.posX < this.targetX)
					|| (this.stepY > 0 ? this.posY > this.targetY : this.posY < this.targetY))
			{
				if (this.looping)
				{
					this.posX = this.x;
					this.posY = this.y;
					this.start();
				}
				else
				{
					this.reset();

					if (this.listener != null)
					{
						this.listener.onFinished(this);
					} 
				}

			}
			else
			{
				// lastTime is refreshed only when the move continues; the finishing branches leave
				// it to start or reset.
				this.lastTime = System.currentTimeMillis();
			}
		}
	}
	
	public void draw(Graphics gm, int dx, int dy) 
	{
		if (!this.visible) 
		{
			return;
		}

		if ( this.lastTime != 0 ) 
		{
			// Casting truncates toward zero, so a posX of -0.4 draws at 0, before the offset dx,
			// dy is added.
			int renderX = (int) posX + dx;
			int renderY = (int) posY + dy;

			// Tries the name plus .png first, then the bare name, so names given with or without
			// the extension both resolve.
			String fileNameB = this.name + ".png";
			Image theImage = this.images.get(fileNameB);
			
			if (theImage == null) 
			{
				fileNameB = this.name;
				theImage = this.images.get(fileNameB);
			}
			
			this.images.draw(gm, fileNameB, renderX, renderY);
		
			// Draw the overlay centred on the image
			if (theImage != null)
			{
				this.paintLabel(gm, theImage.getWidth(), theImage.getHeight(), dx, dy );
			}
		}
	}
	
	protected final void paintLabel(Graphics g, int width, int height, int dx, int dy)
	{
		if (this.font != null && this.label != null)
		{
			// Centre of the drawn image: posX 10, width 40 and dx 0 give centerX 30, and
			// drawCentered gets a zero-sized box there.
			int centerX = dx + (int) (this.posX) + width / 2;
			int centerY = dy + (int) (this.posY) + height / 2;
			this.font.drawCentered(g, this.label, centerX, centerY, 0, 0);
		}
	}
}
