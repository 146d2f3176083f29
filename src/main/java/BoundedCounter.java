/**
 * A Counter subclass that adds nothing; its constructor only calls Counter's.
 */
public final class BoundedCounter extends Counter {

	public BoundedCounter() {
		super();
		
	}
}
