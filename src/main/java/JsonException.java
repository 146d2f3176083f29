/**
 * Thrown when a JSON text can't be parsed or a value is not there.
 */
public final class JsonException extends Exception {

	public JsonException(String message) {
		super(message);
	}
}
