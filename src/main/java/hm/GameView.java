/*
 * Draws a grid puzzle board in a Swing panel and turns mouse input into edits of the shared game.
 * Drawing has two layers. A cached layer is rebuilt by prepareGraphics whenever the panel size
 * changes or a wall or hint is edited; it holds the background image and the arrow shadows. A
 * per-repaint layer adds cell numbers and colours, the optional solution and candidate walls, the
 * mode label, move previews and the time-flow arrow. Mouse handlers branch on the scheduler's
 * mode: wall and hint modes edit the board on press and rebuild the background, while play mode
 * colours cells or extends a numbered path during a drag, tracked through visited, lastRC and
 * dragNumber until release. setMainFrame must run before any paint or mouse event, since game and
 * mainFrame start null.
 */
package hm;

import game.Game;
import game.Generator;
import game.RC;
import game.Wall;

import graphics.FeltTexture;
import graphics.ShadowImage;

import java.awt.AlphaComposite;
import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Font;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Point;
import java.awt.RadialGradientPaint;
import java.awt.RenderingHints;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.awt.geom.GeneralPath;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;

import javax.swing.JPanel;

public class GameView extends JPanel implements MouseListener,MouseMotionListener {
	
	private static final long serialVersionUID = 1L;
	
	/**
	 * Both stay null until setMainFrame runs, and paint and every mouse handler dereference them.
	 */
	private MainFrame mainFrame = null;
	private Game      game      = null;

	/**
	 * Composite of texture, grid, hints, walls and shadows built by createBackgroundImage at panel
	 * size; paint draws it first on every repaint.
	 */
	private Image imgBg = null;
	/**
	 * One shadow image per time-flow direction, filled by createArrowShadows and indexed by the
	 * same direction value drawArrow reads from the game.
	 */
	private Image[] imgArrowShadow = new BufferedImage[2];
	/**
	 * Cell side in pixels, recomputed by prepareGraphics; always even and at least 2.
	 */
	private int     spacing   = 1;
	private Point   origin    = new Point();      // top-left corner of cell [0,0]
	/**
	 * Top-left of the arrow's cell, one cell above the board's right edge.
	 */
	private Point   originArrow = new Point();
	/**
	 * Panel size the cached images were built for; paint compares these with the current size, and
	 * the initial value 1 makes the first real paint rebuild everything.
	 */
	private int     width     = 1;
	private int     height    = 1;
	
	/**
	 * Marks cells already handled in the current press and drag, so a pointer lingering in or
	 * re-entering a cell does not toggle or renumber it again.
	 */
	private boolean[][] visited = new boolean[Definitions.MAX_ROWS][Definitions.MAX_COLS];   // cleared when dragging stops
	/**
	 * Non-zero means the drag extends a numbered path; zero means the drag just paints colours.
	 */
	private int dragNumber = 0;               // set when the click/press is within a numbered cell
	private RC rcDownAt = new RC();           // position of mouse at latest mousePressed cell
	private RC rcDragAt = new RC();           // position of last drag cell
	/**
	 * Compared with each new drag cell through areAdjacent, so a path cannot jump over cells.
	 */
	private RC lastRC   = new RC();           // last RC visited during a mouse drag
	
	protected  boolean showSolution = false;
	protected  boolean showWalls    = false;

	/**
	 * Indexed directly by the game's colour values, with index 0 as the neutral grey, so any
	 * colour the game reports must be below the array length.
	 */
	private final Color[] Colors = new Color[] {
	    new Color(200,200,200),
	    new Color(255,  0,  0),    //  Red
	    new Color(  0,255,  0),    //  Green
	    new Color(  0,  0,255),    //  Blue
	    new Color(255,255,  0),    //  Yellow
        new Color(255,  0,255),    //  Magenta
	    new Color(  0,255,255),    //  Cyan
	    new Color(127,127,255),    //  Light blue
	    new Color(127,255,127),    //  Light green
	    new Color(255,127,127),    //  Pink
	    new Color(127,  0,255),    //  Purple
	    new Color(255,127,  0),    //  Orange
	    new Color(  0,255,127),    //  Turquoise
	};
	
	
	/**
	 * The panel listens to its own mouse events; nothing can be drawn until setMainFrame supplies
	 * the game.
	 */
	public GameView() {
		this.addMouseListener(this);
		this.addMouseMotionListener(this);
	}
	
	public boolean showSolution() { return showSolution; }
	public void setShowSolution(boolean show) { showSolution = show; }
	
	public boolean showWalls() { return showWalls; }
	public void setShowWalls(boolean show) { showWalls = show; }
	
	
	public void setMainFrame(MainFrame mf) {
		mainFrame = mf;
		game = mainFrame.scheduler().game();
		
		MainFrame.setMainFrameTitle();
	}
	
	/**
	 * Worked example: a 500x400 panel with 10 columns and 6 rows gives min(500/12, 400/8) = 41,
	 * rounded down to 40. The origin is then (250-200, 200-120) = (50, 80). The +2 in each divisor
	 * leaves at least one cell of margin on every side.
	 */
	public void prepareGraphics() {		
		width  = getWidth();
		height = getHeight();
		
		Point centre = new Point(width/2,height/2);
	
		int rows = game.rows();
		int cols = game.cols();
		
		spacing = Math.min(width/(cols+2),height/(rows+2));
		// Rounding down to an even value keeps the many spacing/2 offsets exact.
		spacing = Math.max(2, (spacing/2)*2);    // Force even, at least 2
		
		origin.setLocation(centre.x - (cols*spacing)/2,centre.y - (rows*spacing)/2);
		
		createBackgroundImage();
		
		// The arrow cell starts at the board's right edge, one row above the top, so it sits just
		// beyond the board's top-right corner.
		originArrow.setLocation(origin.x + (game.cols()*spacing),origin.y - spacing);
		
		createArrowShadows();
	}
	
	
	// Create the background image, containing:
	//   - white cells with shaded alternate cells
	//   - faint grid lines
	//   - hint circles
	//   - textured walls and off-board area, with a shadow below/right
	// This image is drawn under the cell state on every repaint
	void createBackgroundImage() {
		
		int rows = game.rows();
		int cols = game.cols();
		
	    // Create a felt texture image, darkening towards the edges
        BufferedImage imgTexture = new BufferedImage(width,height,BufferedImage.TYPE_INT_ARGB);
        // Texture layer: felt tiles darkened by a vignette. It is later cut down by the mask so it
        // shows only on walls and off the board.
        Graphics2D g2dTexture = (Graphics2D) imgTexture.getGraphics();
        
		g2dTexture.setRenderingHint(RenderingHints.KEY_ANTIALIASING,RenderingHints.VALUE_ANTIALIAS_ON);
		g2dTexture.setRenderingHint(RenderingHints.KEY_RENDERING,RenderingHints.VALUE_RENDER_QUALITY);
	            
		final int FELT_DIM = 100;
		BufferedImage imgFelt = new FeltTexture(FELT_DIM,FELT_DIM,new Color(240,210,140));
		// 100-pixel tiles are laid from the origin; tiles on the last row and column run past the
		// image edge and are clipped.
		for (int y=0; y<height; y+=FELT_DIM) {
		    for (int x=0; x<width; x+=FELT_DIM)
		        g2dTexture.drawImage(imgFelt,x,y,null);
		}
		Point2D centre = new Point2D.Float(width/2,height/2);
		// The vignette is transparent out to 30% of the radius, then shades through translucent
		// brown at 70% and 80%. For an 800x600 panel the radius is 720, so it is clear within 216
		// pixels of the centre and darkest beyond 576.
		float radius = Math.max(width,height) * 0.9f;
		float[] dists = new float[] {0.3f,0.7f,0.8f};
		Color clr_a = new Color(0, 0, 0, 0);
		Color clr_b = new Color(0.4f, 0.2f, 0, 0.1f);
		Color clr_c = new Color(0.5f, 0.2f, 0, 0.2f);
		Color[] colours = new Color[]{ clr_a, clr_b, clr_c };
		RadialGradientPaint rgp = new RadialGradientPaint(centre, radius, dists, colours);
		g2dTexture.setPaint(rgp);
		g2dTexture.fillRect(0,0,width,height);
		
		BufferedImage imgGrid = new BufferedImage(width,height,BufferedImage.TYPE_INT_ARGB);
		Graphics2D g2dGrid = (Graphics2D) imgGrid.getGraphics();
		
		g2dGrid.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        g2dGrid.setRenderingHint(RenderingHints.KEY_RENDERING, RenderingHints.VALUE_RENDER_QUALITY);

		// Wall strokes are 2*th wide, so spacing 40 gives th 2 and 4-pixel walls.
		final int th = Math.max(1, spacing/16);  // Line thickness
		
		// Draw a white background with shaded alternate cells
		
		Point pt = new Point();
		g2dGrid.setPaint(new Color(255,255,255));
		g2dGrid.fillRect(0,  0,  width, height);
		
		Color colorTo = new Color(255,255,200,255);
		for (int row=0; row<rows; row++) {
			for (int col=0; col<cols; col++) {
				if (game.onBoard(row,col)) {
					pt.setLocation(origin.x + col*spacing,origin.y + row*spacing);
                    // Only on-board cells whose row+col is even get the white-to-cream gradient,
                    // which produces a checkerboard against the plain white cells.
                    if ((row+col)%2 == 0) {
                        g2dGrid.setPaint(new GradientPaint(pt.x,pt.y,Color.white,pt.x + spacing,pt.y + spacing,colorTo));
                        g2dGrid.fillRect(pt.x,pt.y,spacing,spacing);
                    }
				}
			}
		}
		// Draw faint grid lines
		
		g2dGrid.setStroke(new BasicStroke(1.0f, BasicStroke.CAP_ROUND, BasicStroke.JOIN_ROUND));
		g2dGrid.setPaint(new Color(200,200,200,100));
		
		// Lines span the whole panel. Because the loops stop at rows-1 and cols-1, no line is
		// drawn along the board's bottom or right edge, where the masked border begins.
		for (int row=0; row<rows; row++)
			g2dGrid.drawLine(0,origin.y + row*spacing,width,origin.y + row*spacing);
		for (int col=0; col<cols; col++)
			g2dGrid.drawLine(origin.x + col*spacing,0,origin.x + col*spacing,height);
		
		final Color colorHintShadow = new Color(0,0,0,32);
		final Color colorHintFill   = new Color(255,255,255,255);
		// With spacing 40, off is 4 and the hint circle is 32 pixels wide. Each shadow oval is 2
		// pixels larger, and the second is shifted down by 1, which darkens the lower rim.
		final int off = spacing/10;

		for (int row=0; row<rows; row++) {
			for (int col=0; col<cols; col++) {
				if (game.isHint(row,col)) {
					pt.setLocation(origin.x + col*spacing,origin.y + row*spacing);
					g2dGrid.setPaint(colorHintShadow);
					g2dGrid.fillOval(pt.x+off-1,pt.y+off-1,spacing-2*off+2,spacing-2*off+2);
                    g2dGrid.fillOval(pt.x+off-1,pt.y+off,spacing-2*off+2,spacing-2*off+2);				    
					g2dGrid.setPaint(colorHintFill);
					g2dGrid.fillOval(pt.x+off,pt.y+off,spacing-2*off,spacing-2*off);
				}
			}
		}
		
		// Draw opaque wall/edge image
		
		BufferedImage imgMask;
		Graphics2D g2dMask;
		
		// Create imgMask - an alpha mask for the textured walls and off-board area
		
		imgMask = new BufferedImage(width,height,BufferedImage.TYPE_INT_ARGB);
		g2dMask = (Graphics2D) imgMask.getGraphics();
		g2dMask.setRenderingHint(RenderingHints.KEY_ANTIALIASING,RenderingHints.VALUE_ANTIALIAS_ON);
		g2dMask.setRenderingHint(RenderingHints.KEY_RENDERING,RenderingHints.VALUE_RENDER_QUALITY);
		
		Color colorOn     = new Color(255,255,255,255);
		Color colorHalfOn = new Color(255,255,255,91);
		
		g2dMask.setStroke(new BasicStroke(2*th,BasicStroke.CAP_ROUND,BasicStroke.JOIN_ROUND));
        // These four rectangles cover the margins outside the board. Because the board is centred,
        // the bottom and right margins are close to origin.y and origin.x.
        g2dMask.fillRect(0,0,width,origin.y);
        g2dMask.fillRect(0, 0,origin.x,height);
        g2dMask.fillRect(0,origin.y + (spacing * rows),width,origin.y);
	    g2dMask.fillRect(origin.x + (spacing * cols),0,origin.x,height);

	    // Off-board cells are filled solid. On-board cells get a line for each blocked side: 0
	    // top, 1 right, 2 bottom, 3 left. Each line is centred on the cell edge, so a wall shared
	    // by two cells may be stroked from both.
	    for (int row=0; row<rows; row++) {           // Draw off-board cells
            for (int col=0; col<cols; col++) {
                pt.setLocation(origin.x + col*spacing,origin.y + row*spacing);
                if (!game.onBoard(row,col))
                    g2dMask.fillRect(pt.x,pt.y,spacing,spacing);
                else {                               // Draw walls on the sides, half-opaque if tentative
                    if (game.isBlocked(row,col,0)) g2dMask.drawLine(pt.x,pt.y,pt.x+spacing,pt.y);
                    if (game.isBlocked(row,col,1)) g2dMask.drawLine(pt.x+spacing,pt.y,pt.x+spacing,pt.y+spacing);
                    if (game.isBlocked(row,col,2)) g2dMask.drawLine(pt.x,pt.y+spacing,pt.x+spacing,pt.y+spacing);
                    if (game.isBlocked(row,col,3)) g2dMask.drawLine(pt.x,pt.y,pt.x,pt.y+spacing);
                    
                    boolean tentativeWallUp = false;
                    if (tentativeWallUp) {
                        g2dMask.setPaint(colorHalfOn);
                        g2dMask.drawLine(pt.x,pt.y,pt.x+spacing,pt.y);
                        g2dMask.setPaint(colorOn);
                    }
                }
            }
		}
		
		// DST_IN keeps texture pixels only where the mask has alpha, scaled by that alpha;
		// everything else in the texture becomes transparent.
		g2dTexture.setComposite(AlphaComposite.getInstance(AlphaComposite.DST_IN,1.0f));
		g2dTexture.drawImage(imgMask,0,0,null);
	
		// Paint shadows with below/right offsets
		
	    int spreadA = 2;
	    // The wider shadow grows with the cell size, so spacing 40 gives a spread of 10.
	    int spreadB = spacing/4;

		BufferedImage imgShadowA = new ShadowImage(imgMask,spreadA,0.5f);
		BufferedImage imgShadowB = new ShadowImage(imgMask,spreadB,0.75f);
		
		imgBg = new BufferedImage(width,height,BufferedImage.TYPE_INT_ARGB);
		Graphics2D g2d = (Graphics2D) imgBg.getGraphics();
		
	    g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING,RenderingHints.VALUE_ANTIALIAS_ON);
        g2d.setRenderingHint(RenderingHints.KEY_RENDERING,RenderingHints.VALUE_RENDER_QUALITY);

		// Order matters: grid first, then shadows, then the opaque texture last, so walls cover
		// their own shadows and only the parts offset below and right remain visible.
		g2d.drawImage(imgGrid,0,0,null);        // Draw grid image as background
		
	    g2d.drawImage(imgShadowA,0,0,null);     // Draw narrow shadow below/right of wall edges
        g2d.drawImage(imgShadowA,0,1,null);     // stronger
        g2d.drawImage(imgShadowB,1,2,null);     // wider

        g2d.drawImage(imgTexture,0,0,null);
	    
	}
	
	
	
	// Arrows to show current timeflow direction
	void createArrowShadows() {
		
		// The triangle is drawn one spacing inside a 3*spacing image, which leaves room for the
		// shadow spread on every side. With spacing 40 the points are x 45, 60, 75 and y 45, 75.
		// drawArrow draws this image at pt-spacing so the shadow lines up with its own triangle.
		int xA = spacing + spacing/8;
		int xB = spacing + spacing/2;
		int xC = spacing + spacing*7/8;
		int yA = spacing + spacing/8;
		int yB = spacing + spacing*7/8;
		
		Color clrShadow = new Color(0,0,0);  // Black for shadow
		
		for (int dirn=Definitions.FORWARDS; dirn<=Definitions.BACKWARDS; dirn++) {
			BufferedImage imgArrow = new BufferedImage(3*spacing,3*spacing,BufferedImage.TYPE_INT_ARGB);
			Graphics2D g2dArrow = (Graphics2D) imgArrow.getGraphics();
			
			g2dArrow.setRenderingHint(RenderingHints.KEY_ANTIALIASING,RenderingHints.VALUE_ANTIALIAS_ON);
			g2dArrow.setRenderingHint(RenderingHints.KEY_RENDERING,RenderingHints.VALUE_RENDER_QUALITY);

			// Compose arrow shape
			GeneralPath path = new GeneralPath();
			// FORWARDS puts the apex at the top (pointing up); any other direction puts it at the
			// bottom.
			if (dirn == Definitions.FORWARDS) {
				path.moveTo(xA,yB);	path.lineTo(xB,yA);	path.lineTo(xC,yB);	
			}
			else {
				path.moveTo(xA,yA);	path.lineTo(xB,yB);	path.lineTo(xC,yA);
			}
			path.closePath();
			
			g2dArrow.setPaint(clrShadow);
			g2dArrow.fill(path);
					
			BufferedImage imgShadowA = new ShadowImage(imgArrow,2,1.00f);
			BufferedImage imgShadowB = new ShadowImage(imgArrow,spacing/4,0.75f);
			
			imgArrowShadow[dirn] = new BufferedImage(3*spacing,3*spacing,BufferedImage.TYPE_INT_ARGB);
			Graphics2D g2d = (Graphics2D) imgArrowShadow[dirn].getGraphics();
			
			g2d.drawImage(imgShadowA,0,0,null);     // narrow shadow
			g2d.drawImage(imgShadowB,1,3,null);     // wider shadow, offset below/right
		}
	}
	
	// Called every time the game needs to re-paint
	
	@Override
	public void paint(Graphics g) {
		
		// Rebuild the cached images if the panel size changed
		
		if (width != getWidth() || height != getHeight()) {
			width   = getWidth();
			height  = getHeight();
			
			prepareGraphics();
		}
		
		Graphics2D g2d = (Graphics2D) g;
		
		g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING,RenderingHints.VALUE_ANTIALIAS_ON);
		g2d.setRenderingHint(RenderingHints.KEY_RENDERING,RenderingHints.VALUE_RENDER_QUALITY);
		
		// Layers are drawn in order: cached background, then cell state and overlays, then the
		// arrow on top.
		g2d.drawImage(imgBg,0,0,null);
		drawState(g2d);
		
		drawArrow(g2d);
	}
	
	void drawState(Graphics2D g2d) {
		
		Point pt = new Point();
		
		int rows = game.rows();
		int cols = game.cols();
		
		// Dot inset; spacing 40 gives 16, leaving an 8-pixel dot.
		final int dotOff = (int) (0.4 * spacing);
		
		final Color colorShadow = new Color(0,0,0,63);  // translucent shadow colour
		
		Font font = new Font("Helvetica",Font.BOLD,(int) (0.666*spacing));
		g2d.setFont(font);
		
		for (int row=0; row<rows; row++) {
			for (int col=0; col<cols; col++) {
				if (game.onBoard(row,col)) {
                    int number = game.visibleNumber(row,col);
                    int colour = game.visibleColour(row,col);
					
					pt.setLocation(origin.x + col*spacing,origin.y + row*spacing);
					
					// The faint solution digit is drawn first, so any visible number in the cell
					// is painted over it.
					if (showSolution) {
						int solnNumber = game.number(row,col);
						int solnColour = game.colour(row,col);
						
                        Color rgbSoln = Colors[solnColour];
						int r = rgbSoln.getRed();
						int g = rgbSoln.getGreen();
						int b = rgbSoln.getBlue();
	                    
						String str = "" + solnNumber;
						Rectangle2D bounds = font.getStringBounds(str,g2d.getFontRenderContext());
						int sx = (int) bounds.getWidth() / 2;
						int sy = (int) bounds.getHeight() / 2;
						
						// Centring: x is the cell's left edge plus half a cell minus half the text
						// width. The baseline is 0.4 of a cell plus half the text height below the
						// cell top. Spacing 40 with text 20 by 30 gives x = left+10 and y =
						// top+31.
						int x = pt.x - sx + spacing/2;
						int y = pt.y + sy + (int) (0.4 * spacing);
						
	                    Color colourText = new Color(r,g,b,92);  // alpha=92 to show faint solution text
						g2d.setPaint(colourText);
						
						g2d.drawString(str,x,y);	
					}

					if (number != 0) {
						String str = "" + number;
						Rectangle2D bounds = font.getStringBounds(str,g2d.getFontRenderContext());
						int sx = (int) bounds.getWidth() / 2;
						int sy = (int) bounds.getHeight() / 2;
						
						int x = pt.x - sx + spacing/2;
						int y = pt.y + sy + (int) (0.4 * spacing);
						
						// Draw shadow behind the number
						
						g2d.setPaint(colorShadow);
						g2d.drawString(str,x,y-1);
						g2d.drawString(str,x-1,y);
						g2d.drawString(str,x+1,y);
						g2d.drawString(str,x,y+1);
						g2d.drawString(str,x,y+2);

						// Draw the number
						
						g2d.setPaint(Colors[colour]);                    
						g2d.drawString(str,x,y);
					}
					else if (colour != 0) {                    //  Draw drop shadow + coloured dot
						g2d.setPaint(colorShadow);
						
						g2d.fillOval(pt.x+dotOff-1,pt.y+dotOff-1,spacing-2*dotOff+2,spacing-2*dotOff+2);
						g2d.fillOval(pt.x+dotOff-1,pt.y+dotOff-1,spacing-2*dotOff+2,spacing-2*dotOff+3);
						g2d.setPaint(Colors[colour]);
						g2d.fillOval(pt.x+dotOff,  pt.y+dotOff,  spacing-2*dotOff,  spacing-2*dotOff);
					}
				}
			}
		}
		
		if (showWalls)
			drawCandidateWalls(g2d);
		
		// Show edit mode if active (not for "Play" mode)
		
		int mode = mainFrame.scheduler().mode();
		// Outside play mode, the mode name is drawn at the top left in red over a copy one pixel
		// lower. ModeNames is indexed by the mode value.
		if (mode != Definitions.MODE_PLAY) {
			Font fontM = new Font("Helvetica",Font.BOLD,18);
			g2d.setFont(fontM);
			g2d.setPaint(new Color(0,0,0,63));
			g2d.drawString(Definitions.ModeNames[mode],6,21);
			g2d.setPaint(new Color(255,0,0));
			g2d.drawString(Definitions.ModeNames[mode],6,20);
		}
		
		// rcDragAt is valid only from a press on a numbered cell until stopDragging, so previews
		// appear only during a path drag.
		if (rcDragAt.isValid())
		    showMoves(g2d);
	}
	
	
	// Draw all candidate walls as dotted lines
	void drawCandidateWalls(Graphics2D g2d) {
		
	    // Zero-length dashes with round caps render as 5-pixel dots, one every gap pixels; spacing
	    // 40 gives a gap of 8 and about five dots per wall.
	    final float gap = spacing / 5.0f;
        final float[] dashes = {0f, gap};
		
		g2d.setStroke(new BasicStroke(5.0f,BasicStroke.CAP_ROUND,BasicStroke.JOIN_ROUND,
		                              0.0f,dashes,gap));
		g2d.setPaint(new Color(0,0,0,80));
		
        int numWalls = game.numWalls();

		for (int w=0; w<numWalls; w++) {
		    Wall wall = game.wall(w);
		    int row = wall.rc.r;
		    int col = wall.rc.c;		    
		    
		    Point pt = new Point(origin.x + col*spacing,origin.y + row*spacing);
			
            // Uses the same side codes as the background walls; any other side value draws
            // nothing.
            switch (wall.side) {
                case 0: g2d.drawLine(pt.x,pt.y,pt.x+spacing,pt.y);                   break;
                case 1: g2d.drawLine(pt.x+spacing,pt.y,pt.x+spacing,pt.y+spacing);   break;
                case 2: g2d.drawLine(pt.x,pt.y+spacing,pt.x+spacing,pt.y+spacing);   break;
                case 3: g2d.drawLine(pt.x,pt.y,pt.x,pt.y+spacing);                   break;
            }
		}
	}
	
	
	// Display valid moves - the next number in each empty neighbour of the
	// current drag cell that is not separated from it by a wall
	void showMoves(Graphics2D g2d) {
		      
        Point pt = new Point();
        
        Color rgbText = Colors[game.currentColour()];
        int r = rgbText.getRed();
        int g = rgbText.getGreen();
        int b = rgbText.getBlue();			
        
        // Previews use the current colour at alpha 92 so they read as suggestions.
        Color colourFill = new Color(r,g,b,92);
        g2d.setPaint(colourFill);
        
        Font font = new Font("Helvetica",Font.BOLD,(int) (0.666*spacing));
        g2d.setFont(font);

        // Adj[side] holds the row and column offsets for a side. A neighbour is previewed only
        // when it is on the board, nextNumber gives a non-zero value, it has no visible number,
        // and the drag cell is not blocked on that side.
        for (int side=0; side<4; side++) {
            
            int rr = rcDragAt.r + Definitions.Adj[side][0];
            int cc = rcDragAt.c + Definitions.Adj[side][1];
            
            if (game.onBoard(rr,cc)) {
                
                int nextNumber = game.nextNumber(rr,cc);
                if (nextNumber != 0)
                    if (game.visibleNumber(rr,cc) == 0)
                        if (!game.isBlocked(rcDragAt.r,rcDragAt.c,side)) {
                        
                            pt.setLocation(origin.x + cc*spacing,origin.y + rr*spacing);
    
                            String str = "" + nextNumber;
                            
                            Rectangle2D bounds = font.getStringBounds(str,g2d.getFontRenderContext());
                            int sx = (int) bounds.getWidth() / 2;
                            int sy = (int) bounds.getHeight() / 2;
                            
                            int x = pt.x - sx + spacing/2;
                            int y = pt.y + sy + (int) (0.4 * spacing);
                            
                            g2d.drawString(str,x,y);
                        }
            }
        }	
	}
	
	
	// Draw an arrow showing the current time flow direction
	void drawArrow(Graphics2D g2d) {
		
	    Point pt = new Point(originArrow.x,originArrow.y);		
	
		// The time-flow value indexes the two-entry shadow array, so it must be 0 or 1.
		int dirn = game.timeFlow();

		g2d.drawImage(imgArrowShadow[dirn],pt.x-spacing,pt.y-spacing,null);

		// Uses the same triangle proportions as createArrowShadows, but offset from the arrow
		// origin and filled in the current colour over its shadow.
		int xA = pt.x + spacing/8;
		int xB = pt.x + spacing/2;
		int xC = pt.x + spacing*7/8;
		int yA = pt.y + spacing/8;
		int yB = pt.y + spacing*7/8;
				
		// Compose arrow shape
		
        g2d.setPaint(Colors[game.currentColour()]);
		
		GeneralPath path = new GeneralPath();
		if (dirn == Definitions.FORWARDS) {
			path.moveTo(xA,yB);	path.lineTo(xB,yA);	path.lineTo(xC,yB);	
		}
		else {
			path.moveTo(xA,yA);	path.lineTo(xB,yB);	path.lineTo(xC,yA);
		}
		path.closePath();
		
		g2d.fill(path);
	}
	
	// Searches the board for a clicked cell, returns the RC, or invalid RC if outside
	RC clickedOnCell(int x,int y) {
        
        // Starts invalid, and stays invalid unless an on-board cell contains the point.
        RC rc = new RC();
		Point pt = new Point();
		
		int rows = game.rows();
		int cols = game.cols();
		
		for (int row=0; row<rows; row++) {
		    for (int col=0; col<cols; col++) {
		        if (game.onBoard(row,col)) {
		            pt.setLocation(origin.x + col*spacing,origin.y + row*spacing);
		            
			        int dAx = x - pt.x;
			        int dAy = y - pt.y;
			        // The half-open range means a pixel on a shared edge belongs to the right-hand
			        // or lower cell. Off-board cells are never matched, so clicks on them behave
			        // like clicks outside the board.
			        if (dAx>=0 && dAx<spacing && dAy>=0 && dAy<spacing) {
			            rc.set(row,col);
			            return rc;
			        }

		        }
		    }
		}
		
		return rc;   // invalid RC
	}
	
	// Searches the 4 walls associated with each cell;
	// returns the nearest wall to the click, or an invalid wall if none is close enough
	Wall clickedOnWall(int x,int y) {
	    
        // The effective pick radius is the smaller of half a cell and the distance allowed by this
        // starting value. With spacing 40 a click must fall within 20 pixels of a wall's midpoint.
        int bestDistSqrd = 1000;
        Wall wall = new Wall();
        
        int rows = game.rows();
        int cols = game.cols();
        
        for (int row=0; row<rows; row++) {
            for (int col=0; col<cols; col++) {
                for (int side=0; side<4; side++) {
                    if (game.onBoard(row,col) && game.possibleNbor(row,col,side)) {		    
                        // A wall's midpoint is the cell centre moved half a cell toward that side.
                        // For example, side 1 of cell (0,0) with spacing 40 and origin (50,80)
                        // gives (90,100).
                        int wX = origin.x + col*spacing + spacing/2 + Definitions.Adj[side][1]*spacing/2;
            		    int wY = origin.y + row*spacing + spacing/2 + Definitions.Adj[side][0]*spacing/2;
            		    
        			    int dX = x - wX;
        			    int dY = y-wY;
        			    
        			    int distSqrd = dX*dX + dY*dY;
        			    if (distSqrd < (spacing*spacing)/4)
            			    if (distSqrd < bestDistSqrd) {
            			        wall.set(row,col,side);
            			    	bestDistSqrd = distSqrd;
            			    }
                    }
                }
            }
        }
		
		return wall;
	}

	
	// MouseListener methods
	
	@Override
	public void mouseClicked(MouseEvent me) {	}
	@Override
	public void mouseEntered(MouseEvent me) {	}
	@Override
	public void mouseExited(MouseEvent me) {	}

	@Override
	public void mouseMoved(MouseEvent me) {	}

	@Override
	public void mousePressed(MouseEvent me) {
	    
	    // Any running search is stopped before the board is changed under it.
	    Scheduler scheduler = mainFrame.scheduler();
	    if (scheduler.searching())
	        scheduler.stopSearching();
	    
	    final int mode = mainFrame.scheduler().mode();
	    
	    // Edit Walls mode
	    if (mode == Definitions.MODE_WALLS) {
            Wall wall = clickedOnWall(me.getX(),me.getY());
            if (wall.isValid()) {
                // The symmetry result is only printed to the console; the wall is toggled either
                // way.
                boolean symmetrical = Generator.symmetricalWall(game,wall,game.symmetry());
                System.out.printf("Wall is %ssymmetrical.\n",(symmetrical ? "" : "not "));
                game.toggleWall(wall);
            }
        
	        // The background is rebuilt even when no wall was hit.
	        prepareGraphics();   // Immediately redraw background image to show added/removed wall
	        repaint();
	        return;
	    }
	    // Edit Hints mode
        else if (mode == Definitions.MODE_HINTS) {
            RC rc = clickedOnCell(me.getX(),me.getY());
            if (rc.isValid())
                game.makeHint(rc.r,rc.c);
            
            prepareGraphics();   // Immediately redraw background image to show added/removed hint
            repaint();
            return;
        }
	    
	    // "Play" mode edit cells
	    
		RC rc = clickedOnCell(me.getX(),me.getY());

		// In play mode, clicking an empty cell paints it with the current colour. Clicking a
		// colour-only cell clears it if it has the current colour, and otherwise recolours it.
		// Clicking a numbered cell starts a path drag from it and adopts its colour.
		if (rc.isValid()) {
		    
	        rcDownAt.set(rc);   // remember where first click was. If no change, erase number
	        lastRC.reset();     // used during drag to ensure no skipping
            
	        int currentColour = game.currentColour();
	        int colourAtClick = game.visibleColour(rc.r,rc.c);
	        int numberAtClick = game.visibleNumber(rc.r,rc.c);
	        
			if (colourAtClick == 0)                               // set empty cell to current colour
			    game.setVisibleColour(rc.r,rc.c,currentColour);
			else if (numberAtClick == 0) {                        // cycle a colour cell
				if (colourAtClick == currentColour)
				    game.setVisibleColour(rc.r,rc.c,0);
				else
				    game.setVisibleColour(rc.r,rc.c,currentColour);
			} else {                                              // select/drag a numbered cell
				dragNumber = numberAtClick;
				
				game.setCurrentPosn(rc);
				rcDragAt.set(rc);                                 // used for drawing possible moves
				
				if (colourAtClick != currentColour) {
				    game.setCurrentColour(colourAtClick); 
				}
			}							
			
			// Marking the press cell stops the first drag event inside it from toggling it again.
			visited[rc.r][rc.c] = true;
			
		} else
		    game.setTimeFlow(1 - game.timeFlow());                // else toggle the time flow direction
		
		repaint();
	}

	
	// React to mouse drag paint cells until button release...
	@Override
	public void mouseDragged(MouseEvent me) {

	    if (mainFrame.scheduler().mode() != Definitions.MODE_PLAY)
	        return;    // check valid mode
	    
	    final RC rc = clickedOnCell(me.getX(),me.getY());

		// Only cells not yet handled in this drag are processed.
		if (rc.isValid() && !visited[rc.r][rc.c]) {
		    
		    int currentColour = game.currentColour();
		    int colourAtClick = game.visibleColour(rc.r,rc.c);
		    int numberAtClick = game.visibleNumber(rc.r,rc.c);
		    
			// In a path drag, entering a hint or numbered cell ends the drag. A new cell is
			// accepted when it is adjacent to lastRC, or when lastRC is invalid, as after the
			// press or after the pointer crossed no cell.
			if (dragNumber != 0) {
				int nextNumber = game.nextNumber(rc.r,rc.c);  // next number if valid neighbour, else 0
				if (game.isHint(rc.r,rc.c) || numberAtClick != 0) {
					stopDragging();
					return;
				}
				else if (!lastRC.isValid() || rc.sameAs(lastRC) || game.areAdjacent(rc.r,rc.c,lastRC.r,lastRC.c)) {
					rcDragAt.set(rc);                             // used for drawing possible moves
					game.setVisibleNumber(rc.r,rc.c,nextNumber);
					if (colourAtClick == 0)
						game.setVisibleColour(rc.r,rc.c,currentColour);
					else if (colourAtClick != currentColour)      // matching stream
					    game.setCurrentColour(colourAtClick);  
					// If nextNumber returned 0, dragNumber becomes 0 and the rest of this drag
					// falls back to colour painting.
					dragNumber = nextNumber;
					game.setCurrentPosn(rc);
					
					repaint();
				} else {
					stopDragging();
					return;
				}
			} else {
				// Colour painting applies the same rules as a press, once per cell thanks to
				// visited.
				if (colourAtClick == 0) { 
					game.setVisibleColour(rc.r,rc.c,currentColour);
					repaint();
				}
				else if (numberAtClick == 0) {
					if (colourAtClick == currentColour)
					    game.setVisibleColour(rc.r,rc.c,0);
					else
					    game.setVisibleColour(rc.r,rc.c,currentColour);
					
					repaint();
				}
				else if (colourAtClick != currentColour) {
				    game.setCurrentColour(colourAtClick);
					repaint();
				}
			}
			
			visited[rc.r][rc.c] = true;
		}
		
		// Set on every drag event, including ones outside any cell, which leaves lastRC invalid.
		lastRC = rc;
	}

	// Mouse was released (should be over a cell, but may be outside)
	@Override
	public void mouseReleased(MouseEvent me) {
	    
        if (mainFrame.scheduler().mode() != Definitions.MODE_PLAY)
            return;    // Check valid mode

        RC rc = clickedOnCell(me.getX(),me.getY());
			
		// Releasing on the cell that was pressed erases it, but only if it holds a number and is
		// not a hint. Colour-only cells were already toggled on press.
		if (rc.isValid() && rc.sameAs(rcDownAt)) {         // If release at same cell as press, erase it
			if (game.visibleNumber(rc.r,rc.c) != 0 && !game.isHint(rc.r,rc.c)) {
			    game.setVisibleNumber(rc.r,rc.c,0);
			    game.setVisibleColour(rc.r,rc.c,0);
			}
		}
		
		stopDragging();
		
		// Completion is checked after every play-mode release.
		if (game.allCorrect())
		    mainFrame.puzzleSolved();
		
		repaint();
		
	}
	
	// End of dragging
	void stopDragging() {
		// Clears all drag state. An invalid current position and rcDragAt also hide the move
		// previews, and visited is cleared only within the current board's size.
		dragNumber = 0;
		
		game.setCurrentPosn(new RC());
		
		rcDownAt.reset();
		rcDragAt.reset();
		
		int rows = game.rows();
		int cols = game.cols();
		for (int row=0; row<rows; row++)
			for (int col=0; col<cols; col++)
				visited[row][col] = false;
	}
	
}
