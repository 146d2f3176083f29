/**
 * Game text, set once the loading screen is ready.
 */
public final class Strings
{
    public static String best, about, developedBy, basedOn, similar, help, instructions, newRecord;
}
