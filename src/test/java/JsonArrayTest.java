/*
 * Parses JSON array texts through JsonTokener and checks the values and their types, an empty
 * array, and missing indexes. Malformed texts must throw a JsonException whose message contains a
 * given phrase. assertError runs each parse as a Parse lambda and checks its exception.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.junit.Test;

/**
 * JsonArray parses a JSON array text through JsonTokener.
 */
public class JsonArrayTest
{
    @Test
    public void parsesValuesOfEveryKind() throws JsonException
    {
        // The null at index 3 and the empty slot at 5 both count toward the seven entries, yet get
        // reports both as not found, like index 7.
        final JsonArray array = new JsonArray(new JsonTokener("[1, \"a\\\"\\u0041\", true, null, [2, 3000000000], , -2.5]"));
        assertEquals(7, array.size());
        assertEquals(Integer.valueOf(1), array.get(0));
        assertEquals("a\"A", array.get(1));
        assertEquals(Boolean.TRUE, array.get(2));
        // 3000000000 is beyond the int range, so it comes back as a Long, while 1 comes back as an
        // Integer.
        assertEquals(Long.valueOf(3000000000L), ((JsonArray) array.get(4)).get(1));
        assertEquals(Double.valueOf(-2.5), array.get(6));
        assertEquals(0, new JsonArray(new JsonTokener(" [ ] ")).size());
        for (final int missing : new int[] {3, 5, 7})
            assertError("JSONArray[" + missing + "] not found", () -> array.get(missing));
    }

    @Test
    public void badTextThrows()
    {
        assertError("must start with '['", () -> new JsonArray(new JsonTokener("1, 2]")));
        assertError("Expected a ',' or ']'", () -> new JsonArray(new JsonTokener("[1 2]")));
        assertError("Expected a ',' or ']'", () -> new JsonArray(new JsonTokener("[1, 2")));
        assertError("Unexpected value x", () -> new JsonArray(new JsonTokener("[1, x]")));
        assertError("Unterminated string", () -> new JsonArray(new JsonTokener("[\"a]")));
    }

    private interface Parse
    {
        Object run() throws JsonException;
    }

    private static void assertError(final String message, final Parse parse)
    {
        try
        {
            parse.run();
            // fail throws an AssertionError, which the JsonException catch does not take, so a
            // parse that throws nothing fails the test.
            fail("no JsonException: " + message);
        }
        catch (JsonException e)
        {
            assertTrue(e.getMessage(), e.getMessage().contains(message));
        }
    }
}
