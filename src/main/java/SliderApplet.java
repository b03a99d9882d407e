/*
 * Applet drawing a horizontal slider with a value bar, colored by the alarm band that contains it,
 * and two draggable alarm bands, one left and one right. init reads page parameters, turns
 * percents into pixels, builds and links the bands and sets their active state. mouseDown raises a
 * band, mouseDrag picks one band and triangle per drag and moves it, and mouseUp re-clamps both
 * bands and recolors the bar. getAlarmRangesString and isModified report the result to the page.
 */
import java.applet.Applet;
import java.awt.Color;
import java.awt.Event;
import java.awt.Graphics;
import java.awt.Image;

public class SliderApplet extends Applet implements Runnable {
    /**
     * The x of the last mouse press; mouseDrag compares it with the drag x to find the direction.
     */
    int mx, my;
    /**
     * Left margin in pixels, drawn as the dark disable strip; the MAX_RANGE pixels after it span 0
     * to 100 percent.
     */
    public final static  int    OFFSET = 40;
    public final static  int    MAX_RANGE = 400;
    private String  m_fullName;
    private AlarmRange  m_rectAlarm1;
    private AlarmRange	m_rectAlarm2;
    private AlarmRange	m_alarmToSet;
    /**
     * True when the right band is painted last and wins hits where the bands overlap.
     */
    private boolean	    m_bRightOnTop;
    private DrawableRectangle m_rectBorder;
    private DrawableRectangle m_rectDisable;
    private ValueRectangle m_rectValue;
    private boolean	    m_bSetAlarmRange = false;
    private Integer     m_value;
    private int		    m_intvalue;
    private Color       m_Color;
    private boolean     m_bAccess;
    Image		    backgroundImage;
    private boolean	    m_bDirection;
    private Thread      m_SliderApplet;
    /**
     * Keeps the band chosen at the first drag event for the whole drag; mouseUp clears it.
     */
    private boolean     m_bAlarmChosen;


public void run()
{
}

public void stop()
{
    if (m_SliderApplet != null)
    {
        m_SliderApplet.stop();
        m_SliderApplet = null;
    }
}

public void resetRanges()
{
    int ind = 0;

    // Each band clamps against its sibling's current triangles, so one band's reset can be limited
    // by the other's old positions; three passes let both settle.
    do
    {
        m_rectAlarm2.resetRanges(this);
        m_rectAlarm1.resetRanges(this);
        m_rectAlarm2.resetRanges(this);
    }
    while(++ind < 3);
    setAppletValueColor();
}

public String getAlarmRangesString()
{
    String repString = m_fullName + "::";

    // Fixed header line placed before one line per band in getAlarmRangeString's format.
    repString += "1 0 100" + " 0 0 0";
    repString += "\n" + m_rectAlarm1.getAlarmRangeString();
    repString += "\n" + m_rectAlarm2.getAlarmRangeString();

    return repString;
}

public void paint(Graphics g) {

    g.drawImage(backgroundImage, 0, 0, this);

    m_rectBorder.Fill(g, Color.lightGray, getBackground(), true);
    m_rectDisable.Fill(g, Color.darkGray, getBackground(), true);
    m_rectValue.fill(g, m_Color, getBackground(), true);

    // The band painted last lies on top.
    if (m_bRightOnTop)
    {
        m_rectAlarm1.Fill(g, true);
        m_rectAlarm2.Fill(g, true);
    }
    else
    {
        m_rectAlarm2.Fill(g, true);
        m_rectAlarm1.Fill(g, true);
    }
    m_rectValue.DrawString(g);
}

public boolean mouseUp(Event evt, int x, int y)
{
    // Re-clamp both bands and clear the choice so the next drag hit-tests afresh.
    m_rectAlarm1.updateBorders();
    m_rectAlarm2.updateBorders();
    m_alarmToSet = null;
    m_bAlarmChosen = false;
    setAppletValueColor();
    return true;
}

public void destroy() {
}

public String getFullName()
{
    return m_fullName;
}

private void setAppletValueColor()
{
    // The left band is tested first, so where both contain the value its color wins; outside both
    // the bar is blue. Drawing happens only when the color changes.
    if (m_rectAlarm1.insideRange(m_intvalue))
    {
        if (m_rectAlarm1.getColor()!= m_Color)
        {
            m_Color = m_rectAlarm1.getColor();
            m_rectValue.setColor(m_Color);
            Graphics g = getGraphics();
            m_rectValue.repaint(g);
            g.dispose();
            repaint(m_rectValue.x, m_rectValue.y, m_rectValue.width, m_rectValue.height);
        }
    }
    else
    {
        if (m_rectAlarm2.insideRange(m_intvalue))
        {
            if (m_rectAlarm2.getColor() != m_Color)
            {
                m_Color = m_rectAlarm2.getColor();
                m_rectValue.setColor(m_Color);
                Graphics g = getGraphics();
                m_rectValue.repaint(g);
                g.dispose();
                repaint(m_rectValue.x, m_rectValue.y, m_rectValue.width, m_rectValue.height);
            }
        }
        else
        {
            if (m_Color != Color.blue)
            {
                m_Color = Color.blue;
                m_rectValue.setColor(m_Color);
                Graphics g = getGraphics();
                m_rectValue.repaint(g);
                g.dispose();
                repaint(m_rectValue.x, m_rectValue.y, m_rectValue.width, m_rectValue.height);
            }
        }
    }
}

public void start() {
    if (m_SliderApplet == null)
    {
        m_SliderApplet = new Thread(this);
        m_SliderApplet.start();
    }
}

public String getAppletInfo() {
    return "Name: SliderApplet\r\n" +
           "Author: Alex Sample\r\n" +
           "Example Corp.\r\n" +
           "3.5.1999\r\n" +
           "Created with Microsoft Visual J++ Version 1.1";
}



public boolean mouseDown(Event evt, int x, int y) {
    requestFocus();
    mx = x;
    m_alarmToSet = GetAlarmRange(x, y);
    // click outside both alarm ranges
    if (m_alarmToSet == null)
        return true;
    // A click on the band already on top changes nothing; otherwise that band is raised and both
    // are repainted.
    if (m_alarmToSet.m_bRightAlarm == m_bRightOnTop)
        return true;

    if (m_alarmToSet.m_bRightAlarm)
        m_bRightOnTop = true;
    else
    m_bRightOnTop = false;

    m_rectAlarm1.repaint(this);
    m_rectAlarm2.repaint(this);

    m_alarmToSet = null;
    m_bAlarmChosen = false;
    return true;
}

private AlarmRange GetAlarmRange( int x, int y)
{
    // Each inside call also records the hit triangle in its band for Move; when both bands are
    // hit, the one on top is returned.
    if (m_rectAlarm1.inside(x, y) && m_rectAlarm2.inside(x, y))
    {
        return (!m_bRightOnTop ? m_rectAlarm1 : m_rectAlarm2);
    }

    if (m_rectAlarm1.inside(x, y))
        return m_rectAlarm1;

    if (m_rectAlarm2.inside(x, y))
        return m_rectAlarm2;

    return null;
}

private AlarmRange GetAlarmRange( int x, int y, boolean bRight)
{
    if (m_rectAlarm1.inside(x, y, bRight) && m_rectAlarm2.inside(x, y, bRight))
    {
        return (!m_bRightOnTop ? m_rectAlarm1 : m_rectAlarm2);
    }

    if (m_rectAlarm1.inside(x, y, bRight))
        return m_rectAlarm1;

    if (m_rectAlarm2.inside(x, y, bRight))
        return m_rectAlarm2;

    return null;
}

public void init()
{
    resize(500, 50);


    m_fullName = getParameter("fullName");

	// Every parameter must be present and an integer, or Integer.parseInt throws
	// NumberFormatException.
	int	    a1Active		= Integer.parseInt(getParameter("alarm1Active"));
	int	    a1Trigger		= Integer.parseInt(getParameter("alarm1Trigger"));
	int	    a1Occurances	= Integer.parseInt(getParameter("alarm1Occurances"));
	int	    a1Min			= Integer.parseInt(getParameter("alarm1Min"));
	int	    a1Max			= Integer.parseInt(getParameter("alarm1Max"));
	int	    c1Color			= Integer.parseInt(getParameter("alarmAlert1State"));

	int	    a2Active		= Integer.parseInt(getParameter("alarm2Active"));
	int	    a2Trigger		= Integer.parseInt(getParameter("alarm2Trigger"));
	int	    a2Occurances	= Integer.parseInt(getParameter("alarm2Occurances"));
	int	    a2Min			= Integer.parseInt(getParameter("alarm2Min"));
	int	    a2Max			= Integer.parseInt(getParameter("alarm2Max"));
	int	    c2Color			= Integer.parseInt(getParameter("alarmAlert2State"));

    // Percent to pixel with the margin added: 25 percent gives 25*400/100+40 = 140.
    a1Min = a1Min * MAX_RANGE/100 + OFFSET;
    a1Max = a1Max * MAX_RANGE/100 + OFFSET;

    a2Min = a2Min * MAX_RANGE/100 + OFFSET;
    a2Max = a2Max * MAX_RANGE/100 + OFFSET;

    m_value = new Integer(getParameter("value"));
    // Bar width without the margin: a value of 50 gives 200 pixels.
    m_intvalue = (m_value.intValue() * MAX_RANGE/100);

    m_bAccess = getParameter("Access").equals("true");

    // The left band may span from OFFSET to the right band's start, and the right band from the
    // left band's end to OFFSET + MAX_RANGE, which is 440.
    m_rectAlarm1 = new AlarmRange(a1Active, a1Trigger, a1Occurances, a1Min, 20, a1Max - a1Min, 28, OFFSET, a2Min, MAX_RANGE,
                                  c1Color);
    m_rectAlarm1.setParent(this);

    m_bRightOnTop = false;

    m_rectAlarm1.setRightAlarm(false);

    m_rectAlarm2 = new AlarmRange(a2Active, a2Trigger, a2Occurances, a2Min, 20, a2Max - a2Min,
                                  28, a1Max, OFFSET + MAX_RANGE, MAX_RANGE, c2Color);

    m_rectAlarm2.setParent(this);

    m_rectAlarm2.setRightAlarm(true);

    m_rectBorder = new DrawableRectangle(OFFSET, 20, MAX_RANGE, 29);
    m_rectDisable = new DrawableRectangle(0, 20,  OFFSET, 29);
    m_rectValue = new ValueRectangle(OFFSET, 20, m_intvalue, 28, m_value);

    setAppletValueColor();

    if (m_rectAlarm1.insideRange(m_intvalue))
    {
        m_Color = m_rectAlarm1.getColor();
    }
    else
    {
        if (m_rectAlarm2.insideRange(m_intvalue))
        {
            m_Color = m_rectAlarm2.getColor();
        }
        else
            m_Color = Color.blue; // default for non alarmed value
    }

    backgroundImage = getImage(getDocumentBase(), "BMCBACK.JPG");
    // Siblings are linked before enableAlarm and updateBorders, which clamp each band against the
    // other.
    m_rectAlarm1.SetSibling(m_rectAlarm2);
    m_rectAlarm2.SetSibling(m_rectAlarm1);

    m_rectAlarm1.enableAlarm(a1Active == 1);
    m_rectAlarm2.enableAlarm(a2Active == 1);

    m_rectAlarm1.updateBorders();
    m_rectAlarm2.updateBorders();
}

public boolean isModified()
{
    if (m_rectAlarm1.isModified() || m_rectAlarm2.isModified())
        return true;
    else
        return false;

}

public  boolean mouseDrag(Event evt, int x, int y) {
	// Without Access the drag is ignored and left unconsumed.
	if(!m_bAccess)
		return false;

    // Moving right makes a pair of overlapping triangles yield its right one.
    m_bDirection = (mx < x);
    if (!m_bAlarmChosen)
    {
        m_alarmToSet = GetAlarmRange(x, y, m_bDirection);
        m_bAlarmChosen = true;
    }

    if (m_alarmToSet != null)
	{
		// An inactive band gets its right limit back from getStoredMax before the move.
		if(!m_alarmToSet.getActive())
		{
			m_alarmToSet.setMax(m_alarmToSet.getStoredMax());
		}
        Graphics g = getGraphics();
        m_alarmToSet.Move(g, getBackground(), x, y, this);
        g.dispose();
        setAppletValueColor();
	}

    return true;
}

public boolean     mouseMove(Event evt, int x, int y) {
    return true;
}



}
