/*
 * Draws a bar outline and a fill whose width grows with each update, in one colour, or as two
 * stacked halves when barColor is not -1.
 */
import javax.microedition.lcdui.Graphics;

public final class ProgressBar extends Sprite
{
    private int fillColor;
    private int barColor;
    
    private int barWidth;
    private int barHeight;

    public ProgressBar(final int posX, final int posY,
        final int width, final int height, final int fillColor)
    {
        super(posX, posY);
        this.fillColor = fillColor;
        this.barColor = -1;
        barWidth = width;
        barHeight = height;
    }
    
    public final void paint(final Graphics g) {
        final int oldColor = g.getColor();
        // A barColor of -1 means a single colour: outline and fill are both drawn in fillColor.
        if (barColor == -1) {
            g.setColor(fillColor);
            g.drawRect(x, y, barWidth, barHeight);
            g.fillRect(x, y, elapsed, barHeight);
        } else {
            g.setColor(barColor);
            g.drawRect(x, y, barWidth, barHeight);
            g.fillRect(x, y, elapsed, barHeight / 2);
            g.setColor(fillColor);
            final int h = barHeight / 2;
            g.fillRect(x, y+h, elapsed, h);
        }
        g.setColor(oldColor);
    }

    public final void update(final float percentage) {
        // Adds percentage of barWidth to the fill width, truncated on each call: with barWidth
        // 200, update(2.5) adds 5 and update(0.4) adds 0.
        final int value = (int)(percentage * barWidth / 100);
        elapsed += value;
    }
}
