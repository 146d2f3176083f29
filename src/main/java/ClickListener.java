/**
 * Callback that a clickable Button invokes, passing itself as argument.
 */
public interface ClickListener {

	void onClick(Button button);

}
