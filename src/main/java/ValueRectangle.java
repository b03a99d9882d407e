/*
 * Extends DrawableRectangle with a percentage value, drawing the bar through Fill and labelling it
 * through DrawString.
 */
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;

class ValueRectangle extends DrawableRectangle
{
	int m_nValue;
	Color m_Color;
	Font m_fn;

	public void repaint( Graphics g )
	{
		DrawString( g );
	}

	public void setColor( Color c )
	{
		m_Color = c;
	};

	public void DrawString( Graphics g )
	{
		int x1;

		// Below 50 the label goes right of the bar in black; from 50 up it sits 40 pixels inside
		// the bar's right edge, white unless the bar is yellow.
		if ( m_nValue < 50 )
			x1 = x + width + 5;
		else
			x1 = x + width - 40;

		Color oldColor = g.getColor();
		Font oldFont = g.getFont();

		if ( ( m_Color == Color.yellow ) && ( m_nValue >= 50 ) || ( m_nValue < 50 ) )
			g.setColor( Color.black );
		else
			g.setColor( Color.white );

		g.setFont( m_fn );
		// The baseline is fixed at y 40 whatever the rectangle's y.
		g.drawString( String.valueOf( m_nValue ) + "%", x1, 40 );
		g.setColor( oldColor );
		g.setFont( oldFont );
	}


	public void fill( Graphics g, Color mainColor, Color fillColor,
					  boolean shadow )
	{
		// A zero or negative value paints both colours as fillColor, so mainColor does not show.
		if ( m_nValue > 0 )
		{
			Fill( g, mainColor, fillColor, shadow );
		}
		else
		{
			Fill( g, fillColor, fillColor, shadow );
		}
	}

	public ValueRectangle( int x, int y, int w, int h, int v )
	{
		super( x, y, w, h );
		m_nValue = v;
		m_fn = new Font( "Arial", Font.PLAIN, 14 );
	}
}
