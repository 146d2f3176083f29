/*
 * Holds the position, name, label, font and timing state shared by drawable animated objects, and
 * leaves per-frame update and drawing to subclasses. The constructor calls reset, so frame stays 0
 * until start stamps the current time and sets frame to 1.
 */
import javax.microedition.lcdui.Graphics;

public abstract class Sprite3 {
  public int x;
  public int y;

  protected String name;
  protected long lastTime;
  protected int frame;
  protected boolean looping;
  protected TweenListener listener;
  protected boolean visible;

  protected String label;
  protected Font font;

  protected ImageCache images;

  /**
   * Starts visible, with frame 0 meaning not started.
   */
  public Sprite3(int posX, int posY, String name, boolean looping) {
    this.images = ImageCache.getInstance();

    this.x = posX;
    this.y = posY;
    this.name = name;
    this.looping = looping;
    this.visible = true;

    // reset can be overridden, so a subclass version runs here before the subclass constructor
    // body.
    reset();
  } // Sprite3

  public void setPosition(int posX, int posY) {
    this.x = posX;
    this.y = posY;
  } // setPosition

  public final void setName(String name) {
    this.name = name;
  } // setName

  public final void setListener(TweenListener listener) {
    this.listener = listener;
  } // setListener

  public final void setFont(Font font) {
    this.font = font;
  } // setFont

  public final void setLabel(String label) {
    this.label = label;
  } // setLabel

  public final void setVisible(boolean visible) {
    this.visible = visible;
  } // setVisible

  public void reset() {
    this.lastTime = 0;
    this.frame = 0;
  } // reset

  public void start() {
    this.lastTime = System.currentTimeMillis();
    this.frame = 1;
  } // start

  /**
   * Marking done hides the sprite without resetting its frame or time.
   */
  public final void markDone(boolean looping) {
    this.visible = false;
  } // markDone

  public abstract void update();
  /**
   * The x and y arguments are separate from the stored position fields.
   */
  public abstract void draw(Graphics g, int x, int y);
} // Sprite3
