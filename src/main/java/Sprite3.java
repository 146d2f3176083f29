import javax.microedition.lcdui.Graphics;

public abstract class Sprite3 {
  public int posX;
  public int posY;

  protected String name;
  protected long startTime;
  protected int frame;
  protected boolean looping;
  protected Model model;
  protected boolean alive;

  protected String label;
  protected BitmapFont image;

  protected ImageCache imageCache;

  /**
   * Starts alive, with frame 0 meaning not started.
   */
  public Sprite3(int posX, int posY, String name, boolean looping) {
    this.imageCache = ImageCache.getInstance();

    this.posX = posX;
    this.posY = posY;
    this.name = name;
    this.looping = looping;
    this.alive = true;

    // reset is overridable and runs before subclass field initializers.
    reset();
  } // Sprite3

  public void setPosition(int posX, int posY) {
    this.posX = posX;
    this.posY = posY;
  } // setPosition

  public final void setName(String name) {
    this.name = name;
  } // setName

  public final void setModel(Model model) {
    this.model = model;
  } // setModel

  public final void setImage(BitmapFont image) {
    this.image = image;
  } // setImage

  public final void setLabel(String label) {
    this.label = label;
  } // setLabel

  public void reset() {
    this.startTime = 0;
    this.frame = 0;
  } // reset

  /**
   * Frame 1 marks the first frame, timed from now.
   */
  public void start() {
    this.startTime = System.currentTimeMillis();
    this.frame = 1;
  } // start

  public final void markDone(boolean looping) {
    this.alive = false;
  } // markDone

  public abstract void update();
  /**
   * Note the order: y comes before x.
   */
  public abstract void draw(Graphics g, int y, int x);
} // Sprite3
