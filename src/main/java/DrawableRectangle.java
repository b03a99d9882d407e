/*
 * A java.awt.Rectangle that draws itself as a raised or sunken 3D box.
 */
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Rectangle;

class DrawableRectangle extends Rectangle
{
	public void Draw(Graphics g, boolean bRaised)
	{
		g.draw3DRect(x, y, width, height, bRaised);
	}

	public void Fill(Graphics g, Color fillColor, Color background, boolean bRaised)
	{
		// The caller's color is saved and restored at the end, so filling leaves the Graphics
		// color unchanged.
		Color c = g.getColor();
		g.setColor(background);
		g.fill3DRect(x,y,width,height,bRaised);
		g.setColor(fillColor);


		g.fill3DRect(x, y,width, height, bRaised);
		g.setColor(c);
	}

	public DrawableRectangle()
	{
		super();
	}

	public DrawableRectangle(int x, int y, int width, int height)
	{
		super(x,y,width,height);
	}
}
