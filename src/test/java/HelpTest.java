/*
 * Opens help from the menu and rebuilds the instruction text from the painted strings, checking it
 * equals Strings.instructions. Each line must fit in 240 px of the default font and sit 20 px
 * below the one before. Before going back, the test also checks the text was split into several
 * lines.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * Help shows the instructions wrapped to the screen, and its back button returns to the
 * menu.
 */
public class HelpTest
{
    @Test
    public void helpWrapsTheInstructionsAndGoesBack() throws Exception
    {
        final Game game = Emulator.start();
        Emulator.waitFor(game, MenuScreen2.class);
        Emulator.tap(game, 90, 290);
        Emulator.waitFor(game, TitleScreen.class);

        final Emulator.Drawn drawn = Emulator.paint(game);
        assertEquals("HELP", drawn.strings.elementAt(0));
        final javax.microedition.lcdui.Font face = javax.microedition.lcdui.Font.getDefaultFont();
        String text = (String) drawn.strings.elementAt(1);
        // The loop starts after the heading and stops before the last painted string, which is not
        // part of the text.
        for (int i = 1; i < drawn.strings.size() - 1; i++)
        {
            final String line = (String) drawn.strings.elementAt(i);
            assertTrue(line, face.stringWidth(line) <= 240);
            if (i == 1)
                continue;
            // a line every 20 px, and the blank lines between paragraphs kept
            assertEquals(20, ((Integer) drawn.stringYs.elementAt(i)).intValue() - ((Integer) drawn.stringYs.elementAt(i - 1)).intValue());
            final String last = (String) drawn.strings.elementAt(i - 1);
            // A line is joined with a space, but a newline when it or the line before is empty:
            // "a", "", "b" gives "a\n" and then "a\n\nb".
            text += (line.length() == 0 || last.length() == 0 ? "\n" : " ") + line;
        }
        assertEquals(Strings.instructions, text);
        assertTrue(drawn.strings.size() > 7);

        Emulator.tap(game, 210, 20);
        Emulator.waitFor(game, MenuScreen2.class);
    }
}
