import javax.microedition.lcdui.Graphics;

/**
 * The bitmap font. No font art ships, so it draws with the device font, in black.
 */
public final class Font
{
    private final javax.microedition.lcdui.Font face = javax.microedition.lcdui.Font.getDefaultFont();

    /**
     * Draws the string with its top-left corner at x, y.
     */
    public final void drawString(final Graphics g, final String s, final int x, final int y)
    {
        g.setColor(0x000000);
        g.setFont(face);
        g.drawString(s, x, y, Graphics.TOP | Graphics.LEFT);
    }

    /**
     * Draws the string centred on the box's centre; with a width and height of 0, on the point.
     */
    public final void drawCentered(final Graphics g, final String s, final int x, final int y,
            final int width, final int height)
    {
        drawString(g, s, x + (width - face.stringWidth(s)) / 2, y + (height - face.getHeight()) / 2);
    }

    /**
     * Breaks the text at '\n' and wraps its words to width, one line every lineHeight pixels. An
     * align of 1 centres each line.
     */
    public final void drawText(final Graphics g, final String text, final int x, int y,
            final int width, final int lineHeight, final int align)
    {
        int start = 0;
        while (start <= text.length())
        {
            int end = text.indexOf('\n', start);
            if (end < 0)
                end = text.length();

            String line = "";
            int word = start;
            while (word < end)
            {
                int space = text.indexOf(' ', word);
                if (space < 0 || space > end)
                    space = end;

                final String next = text.substring(word, space);
                if (line.length() > 0 && face.stringWidth(line + " " + next) > width)
                {
                    drawLine(g, line, x, y, width, align);
                    y += lineHeight;
                    line = next;
                }
                else
                {
                    line = line.length() > 0 ? line + " " + next : next;
                }
                word = space + 1;
            }
            drawLine(g, line, x, y, width, align);
            y += lineHeight;
            start = end + 1;
        }
    }

    private void drawLine(final Graphics g, final String line, final int x, final int y,
            final int width, final int align)
    {
        drawString(g, line, align == 1 ? x + (width - face.stringWidth(line)) / 2 : x, y);
    }
}
