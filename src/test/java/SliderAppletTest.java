/*
 * Checks the applet's behaviour through the AppletViewer host only. Each test opens the page with
 * some parameters optionally overridden. It then sends mouse events on the event thread and checks
 * the alarm ranges string, the modified flag or pixel colours painted into an offscreen image.
 * close() runs after every test and disposes whatever window m_applet last held, so tests that
 * open twice call close() themselves in between.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.io.File;
import java.util.Map;

import org.junit.After;
import org.junit.Test;

/**
 * Opens the applet from web/slider.html's parameters through the stand-in host and drives it with
 * mouse events, as a user does. The page: alarm1 yellow at 10 to 40 %, alarm2 red at 60 to 90 %,
 * value 75; a percent p lies at x = 40 + 4 * p, the triangles' tips at y = 19.
 */
public class SliderAppletTest
{
	private static final String PAGE_RANGES = "Server1/CPU/Utilization::1 0 100 0 0 0\n1 10 40 3 2 1\n1 60 90 5 4 2";

	private SliderApplet m_applet;

	/**
	 * Changes are name/value pairs applied over the page's parameters, so open("value", "30")
	 * replaces the page's 75. An odd count throws on changes[i + 1].
	 */
	private SliderApplet open(String... changes) throws Exception
	{
		Map<String, String> parameters = AppletViewer.readParameters(new File("web/slider.html"));
		for (int i = 0; i < changes.length; i += 2)
			parameters.put(changes[i], changes[i + 1]);
		m_applet = AppletViewer.open(new File("web").toURI().toURL(), parameters);
		return m_applet;
	}

	/**
	 * The applet's parent is the AppletViewer frame it was added to, so disposing it closes the
	 * window.
	 */
	@After
	public void close()
	{
		((Frame) m_applet.getParent()).dispose();
	}

	private void mouse(int id, int x) throws Exception
	{
		// Press and drag events carry the button-1 down mask, but a release has no button held.
		// Every event is at y = 5, which is 14 pixels above the tips.
		int modifiers = (id == MouseEvent.MOUSE_RELEASED) ? 0 : InputEvent.BUTTON1_DOWN_MASK;
		MouseEvent e = new MouseEvent(m_applet, id, System.currentTimeMillis(), modifiers, x, 5, 1, false,
			MouseEvent.BUTTON1);
		// Waiting for dispatch means the applet has handled the event before the next line reads
		// its state.
		EventQueue.invokeAndWait(() -> m_applet.dispatchEvent(e));
	}

	// Presses a triangle 14 pixels above its tip, moves 4 pixels twice towards toX, then to toX.
	private void drag(int fromX, int toX) throws Exception
	{
		int step = (toX > fromX) ? 4 : -4;
		mouse(MouseEvent.MOUSE_PRESSED, fromX);
		mouse(MouseEvent.MOUSE_DRAGGED, fromX + step);
		mouse(MouseEvent.MOUSE_DRAGGED, fromX + 2 * step);
		mouse(MouseEvent.MOUSE_DRAGGED, toX);
		mouse(MouseEvent.MOUSE_RELEASED, toX);
	}

	private Color colorAt(int x, int y) throws Exception
	{
		BufferedImage image = new BufferedImage(500, 50, BufferedImage.TYPE_INT_RGB);
		// A fresh image is used on each call, so the pixel always reflects the current state.
		EventQueue.invokeAndWait(() -> m_applet.paint(image.getGraphics()));
		return new Color(image.getRGB(x, y));
	}

	@Test
	public void pageOpensInTheHost() throws Exception
	{
		open();
		assertTrue(m_applet.isShowing());
		assertEquals("Server1/CPU/Utilization", m_applet.getFullName());
	}

	@Test
	public void barTakesTheColourOfTheRangeHoldingTheValue() throws Exception
	{
		open("value", "30");
		assertEquals(Color.yellow, colorAt(45, 35));
		close();

		open();
		assertEquals(Color.red, colorAt(45, 35));
		// 280 is alarm2's left triangle at 60 %. Moving it to 360 puts it at 80 %, which leaves
		// the value 75 outside both ranges, so the bar turns blue.
		drag(280, 360);
		assertEquals(Color.blue, colorAt(45, 35));
	}

	@Test
	public void rangesStringHoldsEachAlarmsOwnFields() throws Exception
	{
		assertEquals(PAGE_RANGES, open().getAlarmRangesString());
	}

	@Test
	public void draggingARightTriangleStopsAtTheOtherAlarm() throws Exception
	{
		open();
		// Alarm1's right triangle at 40 % is dragged towards 110 % and stops at 60 %, where alarm2
		// begins.
		drag(200, 480);
		assertEquals("1 10 60 3 2 1", m_applet.getAlarmRangesString().split("\n")[1]);
		close();

		open("Access", "false");
		drag(200, 480);
		assertEquals(PAGE_RANGES, m_applet.getAlarmRangesString());
	}

	@Test
	public void leftTriangleBelowTheScaleDisablesAndParkedRightTriangleEnables() throws Exception
	{
		open();
		// This moves alarm1's left triangle from 10 % to -10 %. The right triangle is then left at
		// -6 %, which is x = 16, and the next drag moves it to 15 %.
		drag(80, 0);
		assertEquals("0 -8 -6 3 2 1", m_applet.getAlarmRangesString().split("\n")[1]);
		drag(16, 100);
		assertEquals("1 0 15 3 2 1", m_applet.getAlarmRangesString().split("\n")[1]);
	}

	@Test
	public void clickRaisesAnAlarmOverTheOther() throws Exception
	{
		// alarm1's right triangle and alarm2's left one both stand at 40 %, x = 200.
		open("alarm2Min", "40");
		assertEquals(Color.yellow, colorAt(200, 12));
		// x = 400 is alarm2's right triangle at 90 %.
		mouse(MouseEvent.MOUSE_PRESSED, 400);
		mouse(MouseEvent.MOUSE_RELEASED, 400);
		assertEquals(Color.red, colorAt(200, 12));
	}

	@Test
	public void resetRangesUndoesADrag() throws Exception
	{
		open();
		drag(200, 240);
		assertTrue(m_applet.isModified());
		m_applet.resetRanges();
		assertEquals(PAGE_RANGES, m_applet.getAlarmRangesString());
		assertFalse(m_applet.isModified());
	}
}
