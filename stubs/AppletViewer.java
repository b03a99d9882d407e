// Stand-in for the browser or appletviewer that hosts the applet: it reads the page's <param> tags,
// opens SliderApplet in a window with them and calls init(), start(), stop() and destroy() as a host
// does. It does the host's part and no more.
import java.applet.AppletContext;
import java.applet.AppletStub;
import java.applet.AudioClip;
import java.applet.Applet;
import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

@SuppressWarnings("removal")
public class AppletViewer extends Frame implements AppletStub, AppletContext
{
	private URL m_documentBase;
	private Map<String, String> m_parameters;
	private SliderApplet m_applet;

	public static void main(String[] args) throws Exception
	{
		File page = new File(args[0]).getAbsoluteFile();
		open(page.getParentFile().toURI().toURL(), readParameters(page));
	}

	public static Map<String, String> readParameters(File page) throws Exception
	{
		Map<String, String> parameters = new HashMap<String, String>();
		Matcher m = Pattern.compile("<param\\s+name=\"([^\"]*)\"\\s+value=\"([^\"]*)\"", Pattern.CASE_INSENSITIVE)
			.matcher(new String(Files.readAllBytes(page.toPath()), "UTF-8"));
		while (m.find())
			parameters.put(m.group(1), m.group(2));
		return parameters;
	}

	/**
	 * Shows the window first, as a browser does, since init() draws through getGraphics(); init()
	 * and start() run on the event thread, so that no paint comes before init() is done.
	 */
	public static SliderApplet open(URL documentBase, Map<String, String> parameters) throws Exception
	{
		final AppletViewer viewer = new AppletViewer(documentBase, parameters);
		EventQueue.invokeAndWait(new Runnable()
		{
			public void run()
			{
				viewer.setVisible(true);
				viewer.m_applet.init();
				viewer.m_applet.start();
			}
		});
		return viewer.m_applet;
	}

	private AppletViewer(URL documentBase, Map<String, String> parameters)
	{
		super("SliderApplet");
		m_documentBase = documentBase;
		m_parameters = parameters;
		m_applet = new SliderApplet();
		m_applet.setStub(this);
		add(m_applet);
		pack();
		addWindowListener(new WindowAdapter()
		{
			public void windowClosing(WindowEvent e)
			{
				m_applet.stop();
				m_applet.destroy();
				dispose();
			}
		});
	}

	// AppletStub

	public boolean isActive()
	{
		return true;
	}

	public URL getDocumentBase()
	{
		return m_documentBase;
	}

	public URL getCodeBase()
	{
		return m_documentBase;
	}

	public String getParameter(String name)
	{
		return m_parameters.get(name);
	}

	public AppletContext getAppletContext()
	{
		return this;
	}

	public void appletResize(int width, int height)
	{
		Insets insets = getInsets();
		setSize(insets.left + insets.right + width, insets.top + insets.bottom + height);
		validate();
	}

	// AppletContext

	public Image getImage(URL url)
	{
		return Toolkit.getDefaultToolkit().getImage(url);
	}

	public AudioClip getAudioClip(URL url)
	{
		return null;
	}

	public Applet getApplet(String name)
	{
		return null;
	}

	public Enumeration<Applet> getApplets()
	{
		return null;
	}

	public void showDocument(URL url)
	{
	}

	public void showDocument(URL url, String target)
	{
	}

	public void showStatus(String status)
	{
	}

	public void setStream(String key, InputStream stream)
	{
	}

	public InputStream getStream(String key)
	{
		return null;
	}

	public Iterator<String> getStreamKeys()
	{
		return null;
	}
}
