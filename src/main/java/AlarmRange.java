/*
 * Models one alarm band on the slider as two triangles marking its left and right ends. Two
 * instances are linked as siblings, and VerifyBorders clamps each band against the other, and its
 * own triangles against each other, so nothing crosses. inside picks the triangle that Move then
 * drags, and updateBorders afterwards re-clamps and either activates or parks the band. The
 * percents and active flag from construction are kept for reset, change checks and the text form.
 */
import java.applet.Applet;
import java.awt.Color;
import java.awt.Container;
import java.awt.Graphics;

class AlarmRange  {
	/**
	 * Other band of the pair; it must be set through SetSibling before VerifyBorders, enableAlarm,
	 * updateBorders or getStoredMax run.
	 */
	public	AlarmRange	m_Sibling;
private	Triangle	m_LeftTriangle;
private	Triangle	m_RightTriangle;
private	Triangle	m_MovableTriangle;


private	boolean		m_bActive;	// whether the alarm is active
private boolean	m_bOriginalActive;	
private boolean m_bEnabled;			// alarm enable-disable state
private	int			m_nTrigger;
private	int			m_nOccurances;
private	int		m_nState;		// alarm state, mapped to a color
private	Color		m_Color;	// color
/**
 * True when the right triangle was last picked; updateBorders then keeps the band active even with
 * its left triangle below zero.
 */
private boolean	m_bRightMove;

private	int		m_nMax;		// current Right border
private	int		m_nMin;		// current Left  border
private	int		m_nLeftValue;	// initial left percent value
private	int		m_nRightValue;	// initial right percent value
public	boolean	m_bRightAlarm = false;	// shape orientation (left or right as an arrow)

/**
 * Parking percents for an inactive band: the left triangle goes to this value and the right
 * triangle two higher, so -8 and -6 for the left band and -4 and -2 for the right band.
 */
private	final static int LEFT_DISABLE = -8;
private	final static int RIGHT_DISABLE = -4;
private int m_nStoredMax;		// max restored while dragging an inactive alarm

private Applet m_parent;		
	   
public void	resetRanges(Container parent)
{
	// Originally active but now parked: both triangles go to 0 first, and enableAlarm(true) then
	// finds the right one not below zero and reactivates the band.
	if(m_bOriginalActive && !m_bActive)
	{
			m_RightTriangle.setPercentValue(0, parent);
			enableAlarm(true);
			m_LeftTriangle.setPercentValue(0, parent);
	}
	else if( !m_bOriginalActive)
	{
		enableAlarm(m_bOriginalActive);
		return;
	}

	// Each move is followed by updateBorders so the sibling clamps are refreshed before the next
	// triangle moves.
	m_RightTriangle.setPercentValue(m_nRightValue, parent);
	updateBorders();
	m_LeftTriangle.setPercentValue(m_nLeftValue, parent);
	updateBorders();
}


public AlarmRange(int active, int trigger, int occurances, int x, int y, int width, int height, int min, int max, int value, int color)
{
	m_bRightMove = false;
	m_nState = color;
	m_Color = getAlarmColor(m_nState);
	m_nMin = min;
	m_nMax = max;
	m_nStoredMax = max;
	m_nTrigger = trigger;
	m_nOccurances = occurances;

	m_bOriginalActive = m_bActive = (active == 1);
	m_bEnabled = true;

	m_LeftTriangle = new Triangle(x, y, value, m_Color);

	m_nLeftValue = m_LeftTriangle.getPercentValue();

	// The left triangle may range from the band minimum to the initial right end, and the right
	// one from the initial left end to the maximum.
	m_LeftTriangle.SetBorders(m_nMin, x + width);

	int right = x + width;

	m_RightTriangle = new Triangle(right, y, value, m_Color);
	m_nRightValue = m_RightTriangle.getPercentValue();
	m_RightTriangle.SetBorders(right - width, m_nMax);

	SetBorders(min, m_nMax);
}

public void	setMin(int nMin)
{
	m_nMin = nMin;
	m_LeftTriangle.SetMin(nMin);
}

public int getMin()
{
	return m_nMin;
}

public void VerifyBorders()
{
	// The right band caps its sibling's right end at its own left end and starts at least at the
	// sibling's right end; the left band mirrors this.
	if(m_bRightAlarm)
	{
		m_Sibling.setMax(m_LeftTriangle.getValue());
		setMin(m_Sibling.GetMaxValue());
	}
	else
	{
		m_Sibling.setMin(m_RightTriangle.getValue());
		setMax(m_Sibling.GetMinValue());
	}

	// Then the band's own ends are clamped so the left triangle cannot pass the right one.
	m_RightTriangle.SetMin(m_LeftTriangle.getValue());
	m_LeftTriangle.SetMax(m_RightTriangle.getValue());
}

public void	repaint(Container parent)
{
	m_LeftTriangle.repaint(parent);
	m_RightTriangle.repaint(parent);
}

public boolean inside(int x, int y)
{
	if(m_LeftTriangle.inside(x, y))
	{
		m_MovableTriangle = m_LeftTriangle;
		m_bRightMove = false;
		return true;
	}
	if(m_RightTriangle.inside(x,y))
	{
		m_MovableTriangle = m_RightTriangle;
		m_bRightMove = true;
		return true;
	}
	return false;
}

public boolean inside(int x, int y, boolean bRight)
{
	// Both triangles are hit, as when the band is squeezed to one point, so bRight picks the end
	// to grab.
	if(m_LeftTriangle.inside(x, y) && m_RightTriangle.inside(x,y))
	{
		if(bRight)
		{
			m_MovableTriangle = m_RightTriangle;
			m_bRightMove = true;
		}
		else
		{
			m_MovableTriangle = m_LeftTriangle;
			m_bRightMove = false;
		}
		return true;
	}
	if(m_LeftTriangle.inside(x, y))
	{
		m_MovableTriangle = m_LeftTriangle;
		m_bRightMove = false;
		return true;
	}
	if(m_RightTriangle.inside(x,y))
	{
		m_MovableTriangle = m_RightTriangle;
		m_bRightMove = true;
		return true;
	}
	return false;
}

public Color getColor()
{
	return m_Color;
}

public void	setRightAlarm(boolean bRight)
{
	m_bRightAlarm = bRight;
	// The left band also lowers its minimum to -OFFSET/2, which is -20.
	int newMax = m_bRightAlarm ? RIGHT_DISABLE : LEFT_DISABLE;
	if(!m_bRightAlarm)
		setMin(-SliderApplet.OFFSET/2);
	m_LeftTriangle.setDisablePercent(newMax);
	m_RightTriangle.setDisablePercent(newMax + 2);
}

public void	enableAlarm(boolean bActive)
{
	int nMax = m_bRightAlarm ? RIGHT_DISABLE : LEFT_DISABLE;
	if(!bActive)
	{
		// Deactivation parks both triangles at the disable percents; a right band also disables
		// its sibling's right triangle.
		m_LeftTriangle.SetMin(0);
		m_RightTriangle.SetMin(0);
		m_RightTriangle.setPercentValue(nMax + 2, m_parent);
		m_LeftTriangle.setPercentValue(nMax, m_parent);
		if(m_bRightAlarm)
			m_Sibling.setEnabled(false);
		m_bActive = false;
	}
	else
	{
		// A right triangle still below zero means the band is parked, so it is re-parked and the
		// method returns without re-clamping.
		if(m_RightTriangle.getPercentValue() < 0)
		{
			m_RightTriangle.setPercentValue(nMax + 2, m_parent);
			m_LeftTriangle.setPercentValue(nMax , m_parent);
			return;
		}
		else
		{
			if(!m_bActive)
			{
				m_LeftTriangle.enable(m_parent, true);
				if(m_bRightAlarm)
					m_Sibling.setEnabled(true);

				m_bActive = true;
			}
		}
	}
	VerifyBorders();
}

public String getAlarmRangeString()
{
    // Space-separated active flag, left percent, right percent, trigger, occurrences and state,
    // for example "1 10 30 5 2 1".
    String bActive = m_bActive ? "1" : "0";

	String repString = bActive + " ";
	repString += m_LeftTriangle.getPercentValue();
	repString += " ";
	repString += m_RightTriangle.getPercentValue();
	repString += " ";
	repString += m_nTrigger;
	repString += " ";
	repString += m_nOccurances;
	repString += " ";
	repString += m_nState;

	return repString;
}

public void	setParent(Applet parent)
{
	m_parent = parent;
}

public void Fill(Graphics g, boolean bFill)
{
	m_LeftTriangle.Fill(g, bFill);
	m_RightTriangle.Fill(g, bFill);
}


public boolean insideRange(int x)
{
	// Pixel width back to percent, so 200 becomes 50. Both ends count as inside.
	int iValue = (x*100)/SliderApplet.MAX_RANGE;
    if (iValue >= m_LeftTriangle.getPercentValue() && iValue <= m_RightTriangle.getPercentValue())
		return true;
	return false;
}

public int GetMinValue()
{
	return m_LeftTriangle.getValue();
}

public static Color getAlarmColor(int nColor)
{
	return nColor == 1 ? Color.yellow : nColor == 2 ? Color.red : Color.green;
}

public void	SetBorders( int min, int max)
{
	setMax(max);
	setMin(min);
}

final void SetSibling(AlarmRange SiblingObject)
{
	m_Sibling = SiblingObject;
}

public void	setMax(int nMax)
{
	m_nMax = nMax;
	m_RightTriangle.SetMax(m_nMax);
}

public void	setStoredMax(int nMax)
{
	m_nStoredMax = nMax;
}
public int getStoredMax()
{
	// The left band's limit is always its sibling's start; the right band's limit comes from the
	// constructor or setStoredMax.
	if(!m_bRightAlarm)
		return m_Sibling.GetMinValue();
	return m_nStoredMax;
}

public int getMax()
{
	return m_RightTriangle.GetMax();
}
public void	updateBorders()
{
	VerifyBorders();
	// A left triangle dragged below zero parks the band, unless the drag was on the right
	// triangle.
	if(m_LeftTriangle.getPercentValue() < 0 && !m_bRightMove)
	{
		enableAlarm(false);
	}
	else
	{
		enableAlarm(true);
	}
}

public int GetMaxValue()
{
	return m_RightTriangle.getValue();
}

public boolean isModified()
{
	if (m_nLeftValue == m_LeftTriangle.getPercentValue() && m_nRightValue == m_RightTriangle.getPercentValue())
		return false;
	return true;
}

public boolean getEnabled()
{
	return m_bEnabled;
}

public void	setEnabled(boolean bEnabled)
{
	m_bEnabled = bEnabled;
	m_RightTriangle.setEnabled(m_bEnabled);
}


public void Move(Graphics g, Color color, int x, int y, Container parent)
{
	m_MovableTriangle.Move(g, color, x, y, parent);
}

public boolean getActive()
{
	return m_bActive;
}

}
