/**
 * Reads the values of a JSON text one at a time.
 */
public final class JsonTokener {

	private final String text;
	private int index;

	public JsonTokener(String text) {
		this.text = text;
		this.index = 0;
	}

	/**
	 * The next char, or 0 past the end. The index moves on either way, so back always undoes it.
	 */
	private char next() {
		char c = index < text.length() ? text.charAt(index) : 0;
		index++;
		return c;
	}

	public final void back() {
		if (index > 0) {
			index--;
		}
	}

	/**
	 * The next char that is not blank, or 0 at the end.
	 */
	public final char nextClean() {
		char c;
		do {
			c = next();
		} while (c != 0 && c <= ' ');
		return c;
	}

	/**
	 * A quoted string, a nested JsonArray, true or false as a Boolean, null, or a number as an
	 * Integer, Long or Double.
	 */
	public final Object nextValue() throws JsonException {
		char c = nextClean();
		if (c == '"') {
			return nextString();
		}
		if (c == '[') {
			back();
			return new JsonArray(this);
		}

		StringBuffer sb = new StringBuffer();
		while (c > ' ' && ",;]".indexOf(c) < 0) {
			sb.append(c);
			c = next();
		}
		back();

		String s = sb.toString();
		if (s.equals("true")) {
			return Boolean.TRUE;
		}
		if (s.equals("false")) {
			return Boolean.FALSE;
		}
		if (s.equals("null")) {
			return null;
		}
		try {
			return new Integer(Integer.parseInt(s));
		} catch (NumberFormatException e) {
		}
		try {
			return new Long(Long.parseLong(s));
		} catch (NumberFormatException e) {
		}
		try {
			return new Double(Double.parseDouble(s));
		} catch (NumberFormatException e) {
		}
		throw syntaxError(s.length() == 0 ? "Missing value" : "Unexpected value " + s);
	}

	private String nextString() throws JsonException {
		StringBuffer sb = new StringBuffer();
		for (;;) {
			char c = next();
			switch (c) {
			case 0:
			case '\n':
			case '\r':
				throw syntaxError("Unterminated string");
			case '"':
				return sb.toString();
			case '\\':
				c = next();
				switch (c) {
				case 'b':
					sb.append('\b');
					break;
				case 't':
					sb.append('\t');
					break;
				case 'n':
					sb.append('\n');
					break;
				case 'f':
					sb.append('\f');
					break;
				case 'r':
					sb.append('\r');
					break;
				case 'u':
					try {
						sb.append((char) Integer.parseInt(text.substring(index, index + 4), 16));
					} catch (RuntimeException e) {
						throw syntaxError("Illegal escape");
					}
					index += 4;
					break;
				default:
					sb.append(c);
				}
				break;
			default:
				sb.append(c);
			}
		}
	}

	/**
	 * The JsonException to throw for a text that breaks the syntax.
	 */
	public final JsonException syntaxError(String message) {
		return new JsonException(message + " at character " + index);
	}
}
