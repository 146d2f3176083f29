/*
 * Parses a bracketed list from a JsonTokener into a Vector and gives indexed access, where both a
 * missing element and an out-of-range index raise JsonException.
 */
import java.util.Vector;

public final class JsonArray 
{
	private Vector values;
	
	public JsonArray() {
		values = new Vector();
	}
	
	public JsonArray(JsonTokener x) throws JsonException {
		this();

		if (x.nextClean() != '[') {
			throw x.syntaxError("A JSONArray text must start with '['");
		}
		if (x.nextClean() == ']') {
			return;
		}
		x.back();
		for (;;) {
			// A comma where a value should be stores null, so "[,1]" holds null then 1, and get
			// reports that hole as not found.
			if (x.nextClean() == ',') {
				x.back();
				values.addElement(null);
			}
			else { 
				x.back(); 
				values.addElement(x.nextValue());
			}
			switch (x.nextClean()) {
			case ',':
			case ';':
				// A separator directly followed by ']' ends the array, so "[1,]" has one element.
				if (x.nextClean() == ']') {
					return;
				}
				x.back();
				break;
			case ']':
				return;
			default:
				throw x.syntaxError("Expected a ',' or ']'");
			}
		}
	}

	public final Object get(int index) throws JsonException {
		Object o = (index >= 0 && index < values.size())? values.elementAt(index): null;
		if (o == null) {
			throw new JsonException("JSONArray[" + index + "] not found.");
		}
		return o;
	}

	public final int size() {
		return values.size();
	}
}
