/*
 * Models a downward-pointing triangular slider marker whose tip x coordinate maps to a percentage
 * through SliderApplet.OFFSET and SliderApplet.MAX_RANGE. Move is the central path: it clamps the
 * target x to the borders from SetBorders, picks the fill colour, requests a repaint of the old
 * area, rebuilds the polygon and fills it again. setPercentValue and enable reach the screen only
 * through Move. Fill prints the current percentage beside the marker unless the marker is light
 * gray.
 */
import java.awt.Color;
import java.awt.Container;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Polygon;
import java.awt.Rectangle;

class Triangle
{
	public Color m_Color;
	/**
	 * Original colour, restored by Move once the tip is back at or past SliderApplet.OFFSET.
	 */
	private Color m_ColorTemp;
	public Polygon m_Polygon;
	private int m_xMax = 0;
	private int m_xMin = 0;
	private int m_nBorder;
	private Font m_valueFont;
	private Color m_labelColor;
	private int m_y;
	private int m_DisablePercent;
	private boolean m_bEnabled;

	private void drawValue( Graphics g )
	{
		Font oldFont = g.getFont();
		g.setFont( m_valueFont );
		g.setColor( m_labelColor );
		Integer percent = new Integer( getPercentValue() );
		// Single-digit values, e.g. 5 gives 5/10 = 0 and offs 2, while 25 gives 2 and offs 0, so
		// short labels shift 2 pixels right.
		int x1 = Math.abs( percent.intValue() / 10 );
		int offs = ( x1 != 0 ) ? 0 : 2;
		// Point 1 is the upper-left corner (tip x - 12, m_y - HEIGHT), so the text starts near the
		// tip's x and sits inside the triangle.
		g.drawString( percent.toString(),
					  m_Polygon.xpoints[ 1 ] + 6 + offs,
					  m_Polygon.ypoints[ 1 ] + 9 );
		g.setFont( oldFont );
	}

	private static final int HEIGHT = 19;
	private static final int WIDTH = 24;

	public int getValue()
	{
		// The tip vertex, point 0, carries the slider position.
		if ( m_Polygon != null )
			return m_Polygon.xpoints[ 0 ];
		else
			return 0;
	}

	public void Draw( Graphics g, Color color )
	{
		Color oldColor = g.getColor();
		g.setColor( color );
		g.drawPolygon( m_Polygon );
		g.setColor( oldColor );
	}

	public void SetMin( int x )
	{
		m_xMin = x;
	}

	public boolean inside( int x, int y )
	{
		return m_Polygon.inside( x, y );
	}

	public void repaint( Container c )
	{
		Rectangle r = m_Polygon.getBoundingBox();
		c.repaint( r.x, r.y,
				   r.width, r.height );
	}

	public void Fill( Graphics g, boolean drawBorder )
	{
		if ( drawBorder == true )
			Draw( g, Color.black );
		Color oc = g.getColor();
		g.setColor( m_Color );
		g.fillPolygon( m_Polygon );
		// Move sets light gray left of SliderApplet.OFFSET, so no label is drawn there.
		if ( m_Color != Color.lightGray )
		{
			drawValue( g );
		}
		g.setColor( oc );
	}

	// x position 40 is 0%, every 400 pixels add 100%
	public int getPercentValue()
	{
		int x = getValue() - SliderApplet.OFFSET;
		x *= 100;
		x /= SliderApplet.MAX_RANGE;
		return x;
	}

	public void setPercentValue( int p, Container c )
	{
		// Inverse of getPercentValue, but integer division truncates, so a round trip can land one
		// unit off.
		int x = p * SliderApplet.MAX_RANGE;
		x /= 100;
		x += SliderApplet.OFFSET;
		Graphics g = c.getGraphics();
		Move( g, c.getBackground(), x, m_y, c );
		g.dispose();
	}

	public void SetBorders( int min, int max )
	{
		SetMax( max );
		SetMin( min );
	}

	public void enable( Container c, boolean b )
	{
		if ( b == false )
		{
			// Setting the position before clearing m_bEnabled matters, because Move refuses to
			// move a disabled marker already at or below m_DisablePercent.
			if ( getPercentValue() != -2 )
				setPercentValue( -2, c );
			m_bEnabled = false;
		}
		else
		{
			// Enabled first so Move accepts the jump back to 0%.
			m_bEnabled = true;
			if ( getPercentValue() < 0 )
				setPercentValue( 0, c );
		}
	}

	public void SetMax( int x )
	{
		m_xMax = x;
	}

	public void setDisablePercent( int p )
	{
		m_DisablePercent = p;
	}

	public boolean getEnabled()
	{
		return m_bEnabled;
	};

	public void setEnabled( boolean b )
	{
		m_bEnabled = b;
	};

	public int GetMax()
	{
		return m_xMax;
	}

	public void Move( Graphics g, Color c, int x, int y, Container cont )
	{
		// A disabled marker at or below m_DisablePercent stays frozen.
		if ( ( getPercentValue() <= m_DisablePercent ) && ( !m_bEnabled ) )
			return;

		if ( x > m_xMax )
		{
			// Already parked at the border, so a further drag past it skips a needless redraw.
			if ( m_xPrevious == m_xMax )
				return;
			x = m_xMax;
			m_xPrevious = m_xMax;
		}
		if ( x < m_xMin )
		{
			if ( m_xPrevious == m_xMin )
				return;
			x = m_xMin;
			m_xPrevious = m_xMin;
		}
		m_xPrevious = x;
		if ( x < SliderApplet.OFFSET )
			m_Color = Color.lightGray;
		else
			m_Color = m_ColorTemp;

		Rectangle r = m_Polygon.getBoundingBox();

		// Asks the container to repaint the old bounding box before the marker is redrawn at its
		// new place.
		cont.repaint( r.x, r.y, r.width, r.height );

		Color oc = g.getColor();
		Fill( g, true );
		Draw( g, c );
		m_Polygon = new Polygon();
		m_Polygon.addPoint( x, m_y );
		m_Polygon.addPoint( x - 12, m_y - HEIGHT );
		m_Polygon.addPoint( x + 12, m_y - HEIGHT );
		Fill( g, true );
		g.setColor( oc );

		r = m_Polygon.getBoundingBox();
		// The widened rectangles also cover border pixels that the outline draws outside the
		// polygon's bounding box.
		cont.repaint( r.x - 2, r.y,
					  r.width + 3, r.height + 1 );
		cont.repaint( r.x + r.width - 4, r.y - 2, 8, 2 );
	}

	private int m_xPrevious;

	public Triangle( int x, int y, int border, Color color )
	{
		// m_y is the tip's y, one pixel above the given y.
		m_y = y - 1;
		m_xPrevious = x;
		m_Polygon = new Polygon();
		m_Polygon.addPoint( x, m_y );
		m_Polygon.addPoint( x - 12, m_y - HEIGHT );
		m_Polygon.addPoint( x + 12, m_y - HEIGHT );
		m_Color = color;
		m_ColorTemp = color;
		m_labelColor = ( ( m_Color == Color.yellow ) ? Color.black : Color.white );
		m_nBorder = border;
		m_valueFont = new Font( "Arial", Font.PLAIN, 11 );
		m_bEnabled = true;
		m_DisablePercent = 0;

	}

}
