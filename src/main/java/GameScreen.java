/*
 * Runs the sliding-tile board screen: update turns each board change into tile animations, paint
 * draws the board, tiles, end overlay and score ribbon, and touch or the BACK command drive moves
 * and buttons. A swipe calls a Board move and, when the board moved, spawns the next tile; the
 * next update reads the board's before and after cell arrays, starts one Tile per changed cell and
 * commits the move. While tiles animate, waiting blocks input until onFinished has counted every
 * started tile, and that last callback checks for a full unmergeable board or a win. The screen
 * slides in through the inherited transition fields, and the back action slides it out before
 * switching to the menu screen.
 */
import java.io.IOException;
import java.util.Timer;

import javax.microedition.io.ConnectionNotFoundException;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class GameScreen extends AbstractScreen
implements TweenListener, ClickListener, CommandListener
{
    private static AbstractScreen instance;

    private ImageCache imageCache;
    private Font font;
    
    private Timer timer;
    private Counter counter;
    private CounterTask counterTask;
    private PlayerStore playerStore;
    private TimedAction backButton;
    private TimedAction[] buttons;
    
    /**
     * Coordinates of the recorded press, -1 while none is recorded; only the first press before a
     * release is kept.
     */
    private int touchX = -1;
    private int touchY = -1;
    private String[] imagePaths;
    private Board board;
    private PlayerData playerData;
    /**
     * Sum of frame times since the board was reset; it gates the two starting tiles.
     */
    private float elapsed;
    /**
     * Set once the starting tiles are spawned and cleared again by resetBoard, so each new board
     * gets its two starting tiles exactly once.
     */
    private boolean animating;
    /**
     * True from the start of a move's animations until onFinished has counted all of them; pointer
     * releases are ignored meanwhile.
     */
    private boolean waiting;
    /**
     * gameOver and congrats switch paint to the end overlay and pointer input to the three overlay
     * buttons.
     */
    private boolean gameOver;
    private boolean congrats;
    private boolean showHighScore;
    
    /**
     * One Tile per board cell, indexed like the board's cell arrays, so cell i is always animated
     * by tiles[i].
     */
    private Sprite3[] tiles;
    /**
     * Tiles started by the current move and how many have reported finishing; when the two are
     * equal the batch is done.
     */
    private int tilesToAnimate;
    private int animatedCount;
    private static int startLevel = 1;
    
    /**
     * Builds the screen only on the first call but reloads the game on every call, so each visit
     * starts a fresh board. An IOException from onShow is printed and the instance is still
     * returned.
     */
    public static AbstractScreen create (Game game) {
        if (instance == null)
            instance = new GameScreen(game);
        
        try {
            instance.onShow();
        } catch (IOException e) {
            e.printStackTrace();
        }
        
        return instance;
    }

    /**
     * Asset lookups that throw are printed and construction goes on to init.
     */
    private GameScreen(Game game) {
        super(game);

        try {
            AssetLoader loader = AssetLoader.getInstance();
            imageCache = ImageCache.getInstance();
            font = loader.getFont("famiguy14b");
        } catch (Exception e) {
            e.printStackTrace();
        }
        
        init();
    }
    
    /**
     * Called from the constructor: builds the board from the game's player data, the back button,
     * the three end-overlay buttons and the tile sprites.
     */
    protected final void init() {
        configure();
        
        timer = new Timer();
        
        counter = new BoundedCounter();
        counterTask = new CounterTask(counter);
        // The counter is ticked by a CounterTask on this screen's own Timer, with counter.limit as
        // the period in milliseconds.
        timer.scheduleAtFixedRate(counterTask, 0, counter.limit);

        playerStore = PlayerStore.getInstance(PlayerStore.storeName);

        playerData = (PlayerData)game.getPlayerData();
        board = new Board(playerData);

        Image img1 = imageCache.getImage("buttons/btnBack.png");
        Image img2 = imageCache.getImage("buttons/btnBack_hit.png");
        int width = img1.getWidth();
        int height = img1.getHeight();
        // Right-aligned 4 pixels in from the screen edge; on keyboardType 1 layouts it sits 10
        // pixels lower.
        int posX = game.getWidth() - width - 4;
        int posY = 9;
        if (GameConfig.keyboardType == 1)
            posY += 10;

        // The highlight image serves as pressed, selected and disabled image alike, and
        // createButton adds the button to the shared ButtonTicker.
        backButton = AbstractScreen.createButton("", img1, img2, img2, posX, posY, width, height, font, this);
        buttons = new TimedAction[3];
        img1 = imageCache.getImage("buttons/btnReload.png");
        img2 = imageCache.getImage("buttons/btnReload_hit.png");
        Image img3 = imageCache.getImage("buttons/btnShareFb.png");
        Image img4 = imageCache.getImage("buttons/btnShareFb_hit.png");
        Image img5 = imageCache.getImage("buttons/btnShareTwitter.png");
        Image img6 = imageCache.getImage("buttons/btnShareTwitter_hit.png");
        // All three overlay buttons take the reload image's size and sit 50 pixels apart at x 51,
        // 101 and 151.
        width = img1.getWidth();
        height = img1.getHeight();
        posY = 181;
        if (GameConfig.keyboardType == 1)
            posY += 30;
        buttons[0] = AbstractScreen.createButton("", img1, img2, img2, 51, posY, width, height, font, this);
        buttons[1] = AbstractScreen.createButton("", img3, img4, img4, 101, posY, width, height, font, this);
        buttons[2] = AbstractScreen.createButton("", img5, img6, img6, 151, posY, width, height, font, this);
        
        initTileImages();

        // soft key devices use the BACK command instead of the on-screen button
        if (GameConfig.keyboardType == 2)
        {
            // addCommands creates and adds the BACK command only while the static backCommand is
            // still null, so it is added once across all screens.
            addCommands();
            backButton.setVisible(false);
        }
    }

    private void initTileImages()
    {
        imagePaths = new String[] {
            "images/2048 Button2.png", "images/2048 Button3.png", "images/2048 Button4.png",
            "images/2048 Button5.png", "images/2048 Button6.png", "images/2048 Button.png"
        };
        
        // Tiles start hidden with the first image and label 2; update sets each one's position,
        // value and image before starting it.
        tiles = new Tile[Board.cellCount];
        
        for (int i = 0; i < tiles.length; i++)
        {
            String img = imagePaths[0];
            final Tile tile = new Tile(0, 0, 1, 0, 0, img, false);
            tile.setSpeed(20.0F);
            tile.reset();
            tiles[i] = tile;
            tiles[i].setFont(font);
            tiles[i].setLabel("2");
            tiles[i].setVisible(false);
            // Each tile reports the end of its animation to onFinished.
            tiles[i].setListener(this);
        }
    }
    
    /**
     * configure puts the slide offset back to 0, so every visit slides in again, and resetBoard
     * starts a new game.
     */
    protected final void onShow() {
        configure();
        
        resetBoard();
        
        if (GameConfig.keyboardType == 2)
            game.setCommandListener(this);
    }

    /**
     * Clearing animating and elapsed makes update spawn the two starting tiles again for the new
     * board.
     */
    private void resetBoard() {
        for (int i = 0; i < tiles.length; i++)
        {
            tiles[i].setVisible(false);
            tiles[i].reset();
        }
        
        board.reset();
        saveData();
        elapsed = 0f;
        animating = false;
        gameOver = false;
        congrats = false;
        showHighScore = false;
    }

    private void commitScore() {
        GameConfig.submitResult(game.getPlayerData());
    }

    private static void saveData() {
        System.out.println("SAVE DATA");
    }
    
    /**
     * With n the result of GameConfig.floorLog2, the image index is n-1, and n must be at least 1. Past
     * the last image it cycles over indexes 2 to 5. For example, n=7 gives 6, which wraps to 2,
     * and n=8 wraps to 3.
     */
    private void placeTile(final Sprite3 tile, final int value) {
        final int count = GameConfig.floorLog2(value, 2);
        int i = count - 1;
        final int length = imagePaths.length;
        // values beyond the last image cycle through the images after the first two
        if (i >= length) {
            i -= 2;
            i %= length-2;
            i += 2;
        }
        tile.setName(imagePaths[i]);
    }
    
    /**
     * Column index to pixel x: 24 plus 50 per column, so column 3 gives 174.
     */
    private final static int tileX(final float posX) {
        return (int)(24.0F + 50.0F * posX);
    }

    /**
     * Row index to pixel y: 24 plus 70 per row, or 82 plus 70 per row on keyboardType 1 layouts;
     * row 2 gives 164 or 222.
     */
    private final static int tileY(final float posY) {
        final int y = (int)(82.0F + 70.0F * posY);
        int yPos = y - 58;
        if (GameConfig.keyboardType == 1)
            yPos += 58;
        return yPos;
    }
    
    /**
     * Starting from 80, a straight move loses 20 for each full 70 pixels vertically or 50 pixels
     * horizontally, so a 100-pixel horizontal move gives 80 - 2*20 = 40; a tile already in place
     * or moving on both axes keeps 80.
     */
    private final static int computeDelay(final float x1, final float y1, final float x2, final float y2) {
        int delay = 80;
        if (x1 == x2 && y1 == y2)
            return delay;
        
        if (x1 == x2) {
            float d = Math.abs(y2 - y1);
            delay = delay - (int)(d / 70) * 20;
        } else if (y1 == y2) {
            float d = Math.abs(x2 - x1);
            delay = delay - (int)(d / 50) * 20;
        }
        
        return delay;
    }

    /**
     * Order matters: super.update measures elapsedTime since the previous markTime, then the board
     * change becomes animations, sprites and the slide advance, and markTime closes the frame.
     */
    public final void update(int delta) {
        super.update(delta);
        
        if (!animating) {
            elapsed += elapsedTime;
            // elapsed sums elapsedTime in milliseconds, so the two starting tiles appear once the
            // summed frame times exceed 1.
            if (elapsed > 1.0F) {
                board.spawnTile(2);
                board.spawnTile(2);
                animating = true;
            }
        }
        
        boolean anim = false;
        // Each board change is animated once; commitMove is then called and the flag cleared so
        // the same change is not started twice.
        if (board.changed)
        {
            tilesToAnimate = 0;
            for (int i = 0; i < Board.cellCount; i++)
            {
                // Cells empty both before and after have nothing to draw.
                if (!board.occupiedBefore[i] && !board.occupiedAfter[i])
                    continue;

                // Board positions are numbered from 1, hence i + 1; x is the column and y the row,
                // as the value arrays are indexed [y][x].
                Point point = board.getFrom(i + 1);
                Point point2 = board.getTo(i + 1);
                Point dest = new Point();
                dest.x = tileX(point2.x);
                dest.y = tileY(point2.y);
                
                final Tile tile = (Tile)tiles[i];
                if (!board.occupiedBefore[i] && board.occupiedAfter[i])
                {
                    // a new tile appears at its destination
                    anim = true;
                    tile.setPosition(dest.x, dest.y);
                    tile.setTarget(dest.x, dest.y);
                    final int tv = board.valuesAfter[point2.y][point2.x];
                    tile.setLabel(String.valueOf(tv));
                    tile.setVisible(false);
                    placeTile(tile, tv);
                    tile.setValue(tv, true);
                    tile.setInterval(computeDelay(tile.posX, tile.posY, dest.x, dest.y));
                    tilesToAnimate++;
                    tile.start();
                }
                else if (board.occupiedBefore[i] && board.occupiedAfter[i])
                {
                    // the tile moves and stays on the board
                    anim = true;
                    // Label and image show the value before the move, setValue stores the value
                    // after it, and onFinished redraws the image from that stored value.
                    final int tv = board.valuesBefore[point.y][point.x];
                    tile.setLabel(String.valueOf(tv));
                    placeTile(tile, tv);
                    tile.setValue(board.valuesAfter[point2.y][point2.x], true);
                    tile.setTarget(dest.x, dest.y);
                    tile.setInterval(computeDelay(tile.posX, tile.posY, dest.x, dest.y));
                    tilesToAnimate++;
                    tile.start();
                }
                else if (board.occupiedBefore[i] && !board.occupiedAfter[i])
                {
                    // the tile moves and disappears
                    anim = true;
                    final int tv = board.valuesBefore[point.y][point.x];
                    tile.setLabel(String.valueOf(tv));
                    placeTile(tile, tv);
                    tile.setValue(board.valuesAfter[point2.y][point2.x], false);
                    tile.setTarget(dest.x, dest.y);
                    tile.setInterval(computeDelay(tile.posX, tile.posY, dest.x, dest.y));
                    tilesToAnimate++;
                    tile.start();
                }
            }
            
            // Only a move that started animations blocks input; animatedCount restarts for this
            // batch.
            if (anim) {
                waiting = true;
                animatedCount = 0;
            }
            
            board.commitMove();
            board.changed = false;
        }
        
        AbstractScreen.updateSprites(tiles);
        // Direction 1 leaves the step's sign unchanged, so once the back action has made it
        // negative the slide keeps running outward.
        updateTransition(1);
        markTime();
    }
    
    /**
     * Only a strictly higher score replaces and saves the high score and turns on the record text.
     */
    private void checkHighScore() {
        if (playerData.score > playerData.getHighScore())
        {
            showHighScore = true;
            playerData.setHighScore(playerData.score);
            playerStore.save(playerData);
        }
    }
    
    public final void paint(final Graphics g) {
        g.setColor(GameConfig.backgroundColor);
        g.fillRect(0, 0, game.getWidth(), game.getHeight());
        
        // offsetX runs from maxOffset down to 0 as the slide offset grows, moving the board in
        // from the right while the ribbon, drawn at -offsetX, comes in from the left.
        final int offsetX = super.maxOffset - super.offset;
        final int offsetY = 0;

        Image img = imageCache.getImage("images/2048board only.png");
        
        int posX = 12 + offsetX + 3;
        int posY = 12;
        if (GameConfig.keyboardType == 1)
            posY += 58;

        g.drawImage(img, posX, posY, 0);
        
        img = imageCache.getImage("images/2048 Button Empty.png");
        
        // Empty cell backgrounds go under the tile sprites, at the same grid positions.
        for (int y = 0; y < Board.rows; y++)
            for (int x = 0; x < Board.columns; x++)
                g.drawImage(img, offsetX + tileX(x), offsetY + tileY(y), 0);
        
        AbstractScreen.paintSprites(g, tiles, offsetX, offsetY);

        // Ending the game swaps the back button for a translucent overlay, the result text and the
        // three overlay buttons; congrats wins over gameOver when both are set.
        if (!congrats && !gameOver)
        {
            backButton.paint(g, super.maxOffset - super.offset, 0);
        }
        else
        {
            // cover the whole screen with the translucent tile
            img = imageCache.getImage("images/bgTileTrans.png");
            final int screenWidth = game.getWidth();
            final int screenHeight = game.getHeight();
            final int bgWidth = img.getWidth();
            final int bgHeight = img.getHeight();
            for (int y = 0; y < screenHeight; y += bgHeight)
                for (int x = 0; x < screenWidth; x += bgWidth)
                    g.drawImage(img, x, y, 0);

            String path = "";
            if (congrats)
                path = "images/txtCongrats.png";
            else if (gameOver)
                path = "images/txtGameOver.png";

            posY = 105;
            if (GameConfig.keyboardType == 1)
                posY += 20;
            
            // The record text sits above the result image, which is drawn 25 pixels lower whether
            // or not the text shows.
            if (showHighScore) {
                font.drawCentered(g, Strings.newRecord, 0, posY, screenWidth, 0);
            }
            posY += 25;

            imageCache.drawImageCentered(g, path, 0, posY);
            paintButtons(g, buttons);
        }
        
        // Ribbon and score are drawn last, so they stay on top of the overlay.
        posX = 0 - offsetX;
        posY = 9;
        if (GameConfig.keyboardType == 1)
            posY += 10;

        img = imageCache.getImage("images/ribbon.png");
        g.drawImage(img, posX, posY, 0);
        String score = String.valueOf(playerData.score);
        
        posX = 18 - offsetX;
        posY = 16;
        if (GameConfig.keyboardType == 1)
            posY += 10;

        font.drawString(g, score, posX, posY);
    }

    /**
     * Keeps only the first press; later presses before a release do not move the swipe start.
     */
    public final void pointerPressed(final int x, final int y) {
        if (touchX == -1)
            touchX = x;
        if (touchY == -1)
            touchY = y;
    }

    /**
     * Input is ignored while tiles animate. On the end overlay, only the three buttons respond.
     * Every release clears the recorded press, so an ignored swipe leaves nothing behind.
     */
    public final void pointerReleased(final int x, final int y) {
        if (waiting)
        {
            touchX = -1;
            touchY = -1;
            return;
        }
        
        if (congrats || gameOver)
        {
            touchX = -1;
            touchY = -1;
            pollButtons(buttons, x, y);
            return;
        }
        
        // With no recorded press, the release is tested against the back button, which pollButton
        // marks pressed when hit.
        if (touchX == -1)
        {
            AbstractScreen.pollButton(backButton, x, y);
            return;
        }
        
        // a swipe must travel more than 10 pixels along its main axis
        if (Math.abs(x - touchX) > Math.abs(y - touchY)) {
            // For a press at (100, 100) and release at (60, 110), |dx| 40 beats |dy| 10 and dx is
            // -40, so the board moves left; a horizontal-dominant swipe of 10 pixels or less does
            // nothing, and a tie counts as vertical.
            if (x - touchX < -10) {
                final boolean moved = board.moveLeft();
                System.out.println("MOVING LEFT: "+moved);
                // A new tile is added only when the move changed the board.
                if (moved)
                    board.spawnNextTile();
            } else if (x - touchX > 10) {
                final boolean moved = board.moveRight();
                System.out.println("MOVING RIGHT: "+moved);
                if (moved)
                    board.spawnNextTile();
            }
        } else if (y - touchY < -10) {
            final boolean moved = board.moveUp();
            System.out.println("MOVING UP: "+moved);
            if (moved)
                board.spawnNextTile();
        } else if (y - touchY > 10) {
            final boolean moved = board.moveDown();
            System.out.println("MOVING DOWN: "+moved);
            if (moved)
                board.spawnNextTile();
        }

        touchX = -1;
        touchY = -1;
    }

    /**
     * Every click plays the key sound, but while a back slide is under way, with selectedObject
     * set, nothing else happens.
     */
    public final void onClick(final Button object) {
        AudioManager.getInstance().play(GameConfig.keySoundPath);
        if (selectedObject != null)
            return;
        
        String url = null;
        
        if (object == backButton) {
            selectedObject = object;
            // Reversing the step sign starts the slide out; when offset drops below 0, configure
            // and finishScreen switch to the menu.
            updateTransition(-1);
        } else if (object == buttons[0]) {
            // Reload starts a fresh board, then submits the player data through commitScore.
            resetBoard();
            commitScore();
        } else if (object == buttons[1]) {
            // The share buttons open a URL carrying the current score through the platform; a
            // ConnectionNotFoundException is only printed.
            url = "http://scores.example/facebookScore.php?score=" + playerData.score + "&src=asha";
            try {
                game.platformRequest(url);
            } catch (ConnectionNotFoundException e) {
                e.printStackTrace();
            }
        } else if (object == buttons[2]) {
            url = "http://scores.example/twitterScore.php?score=" + playerData.score + "&src=asha";
            try {
                game.platformRequest(url);
            } catch (ConnectionNotFoundException e) {
                e.printStackTrace();
            }
        }
    }
    
    /**
     * Slide settings for this screen: 15 pixels every 0.03 s up to 270, so the slide takes 18
     * steps, at least 18 updates and about 0.54 s.
     */
    protected final void configure() {
        super.offset = 0;
        super.step = 15;

        super.stepTimer = 0.03;
        super.stepInterval = 0.03;
        super.maxOffset = 270;
    }
    
    /**
     * Reached when the slide lands on maxOffset, which returns and keeps selectedObject, or after
     * sliding out below 0, where configure has already reset offset to 0; then a back selection
     * saves, submits the score and switches to the menu screen, and selectedObject is cleared.
     */
    protected final void finishScreen() {
        if (super.offset == super.maxOffset)
            return;

        if (super.selectedObject == backButton)
        {
            saveData();
            commitScore();
            super.game.setScreen(MenuScreen2.getInstance(super.game));
        }

        super.selectedObject = null;
    }

    /**
     * Called once per finished tile: it redraws the image from the tile's stored value, and only
     * the last tile of the batch ends waiting and checks the end of the game, testing game over
     * first and returning before the win check.
     */
    public final void onFinished(final Sprite3 sprite) {
        final Tile tile = (Tile)sprite;
        System.out.println("ANIMATION COMPLETE: "+sprite.x+", "+sprite.y +" | "+tile.getValue());
        placeTile(tile, tile.getValue());
        animatedCount++;
        if (animatedCount == tilesToAnimate)
        {
            waiting = false;
            
            if (board.isFull() && !board.canMerge())
            {
                checkHighScore();
                gameOver = true;
                return;
            }
            if (board.hasWon())
            {
                checkHighScore();
                congrats = true;
            }
        }
    }

    /**
     * Any command whose type equals the BACK command's type acts as a click on the back button.
     */
    public final void commandAction(final Command command, final Displayable displayable) {
        if (command.getCommandType() == backCommand.getCommandType())
        {
            onClick(backButton);
        }
    }
}
