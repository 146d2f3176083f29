/**
 * Called by Tween with itself when a non-looping move passes its target.
 */
public interface TweenListener 
{
	void onFinished(Sprite3 source);
}
