/*
 * Stand-in for the applet viewer, which Java 17 no longer ships. parse reads a page and asks the
 * factory for a viewer for each <applet> tag; each viewer is a frame that loads the applet from
 * its code base, runs it and shows it.
 */
package sun.applet;

import java.applet.Applet;
import java.applet.AppletContext;
import java.applet.AppletStub;
import java.applet.AudioClip;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Vector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AppletViewer extends Frame implements AppletContext {
	/**
	 * Only applet and param tags are recognized. The JDK's viewer also parsed object and embed
	 * tags.
	 */
	static final Pattern TAG = Pattern.compile("<(/?)(applet|param)\\b([^>]*)>", Pattern.CASE_INSENSITIVE);
	static final Pattern ATTRIBUTE = Pattern.compile("([\\w.-]+)\\s*(?:=\\s*(\"[^\"]*\"|'[^']*'|[^\\s>]+))?");
	/** The viewers whose applets are running, for getApplet and getApplets. */
	static final Vector viewers = new Vector();

	final URL documentBase;
	/** The tag's attributes and its parameters, names in lower case. */
	final Hashtable atts;
	final PrintStream statusMsgStream;
	final Hashtable streams = new Hashtable();
	URL codeBase;
	Applet applet;
	boolean active;

	public static void parse(URL url, PrintStream statusMsgStream, AppletViewerFactory factory) throws IOException {
		String page;
		try (InputStream in = url.openStream()) {
			page = new String(in.readAllBytes(), "ISO-8859-1");
		}
		Matcher m = TAG.matcher(page);
		Hashtable atts = null;
		int count = 0;
		while (m.find()) {
			boolean appletTag = m.group(2).equalsIgnoreCase("applet");
			if (appletTag && m.group(1).isEmpty()) {
				atts = attributes(m.group(3));
			} else if (atts != null && !appletTag) {
				Hashtable param = attributes(m.group(3));
				if (param.get("name") != null)
					atts.put(((String) param.get("name")).toLowerCase(), param.getOrDefault("value", ""));
			} else if (atts != null) {
				factory.createAppletViewer(30 * count, 100 + 30 * count, url, atts);
				count++;
				atts = null;
			}
		}
		if (count == 0)
			statusMsgStream.println("No applet tag found in " + url);
	}

	static Hashtable attributes(String text) {
		Hashtable atts = new Hashtable();
		Matcher m = ATTRIBUTE.matcher(text);
		while (m.find()) {
			String value = m.group(2) == null ? "" : m.group(2);
			if (value.startsWith("\"") || value.startsWith("'"))
				value = value.substring(1, value.length() - 1);
			atts.put(m.group(1).toLowerCase(), value);
		}
		return atts;
	}

	public AppletViewer(int x, int y, URL doc, Hashtable atts, PrintStream statusMsgStream) {
		super("Applet Viewer: " + atts.get("code"));
		this.documentBase = doc;
		this.atts = atts;
		this.statusMsgStream = statusMsgStream;
		try {
			String base = (String) atts.getOrDefault("codebase", ".");
			codeBase = new URL(doc, base.endsWith("/") ? base : base + "/");
			Vector urls = new Vector();
			if (atts.get("archive") != null)
				for (String jar : ((String) atts.get("archive")).split(","))
					urls.addElement(new URL(codeBase, jar.trim()));
			urls.addElement(codeBase);
			String code = ((String) atts.get("code")).replaceAll("\\.class$", "").replace('/', '.');
			ClassLoader loader = new URLClassLoader((URL[]) urls.toArray(new URL[0]));
			applet = (Applet) loader.loadClass(code).getDeclaredConstructor().newInstance();
			applet.setStub(new AppletStub() {
				public boolean isActive() { return active; }
				public URL getDocumentBase() { return documentBase; }
				public URL getCodeBase() { return codeBase; }
				public String getParameter(String name) { return (String) AppletViewer.this.atts.get(name.toLowerCase()); }
				public AppletContext getAppletContext() { return AppletViewer.this; }
				public void appletResize(int width, int height) {
					applet.setPreferredSize(new Dimension(width, height));
					pack();
				}
			});
			applet.setPreferredSize(new Dimension(dimension("width"), dimension("height")));
			add(applet);
			pack();
			setLocation(x, y);
			// Closing the window is the only control this stub offers. The JDK's viewer window
			// also had an Applet menu with Restart, Reload, Stop and more.
			addWindowListener(new WindowAdapter() {
				public void windowClosing(WindowEvent event) { close(); }
			});
			viewers.addElement(this);
			// init and start run right here, on the thread that builds the viewer, before the
			// window shows. The JDK's viewer ran each applet's life cycle on a thread of its own.
			applet.init();
			active = true;
			applet.start();
			setVisible(true);
		} catch (Exception e) {
			statusMsgStream.println("load: " + e);
			close();
		}
	}

	int dimension(String name) {
		String value = ((String) atts.getOrDefault(name, "")).trim().replaceAll("[^0-9].*", "");
		return value.isEmpty() ? 100 : Integer.parseInt(value);
	}

	void close() {
		if (active) {
			active = false;
			applet.stop();
			applet.destroy();
		}
		viewers.removeElement(this);
		dispose();
	}

	public AudioClip getAudioClip(URL url) {
		return Applet.newAudioClip(url);
	}

	public Image getImage(URL url) {
		return Toolkit.getDefaultToolkit().getImage(url);
	}

	public Applet getApplet(String name) {
		for (Enumeration e = viewersOnThisPage().elements(); e.hasMoreElements(); ) {
			AppletViewer viewer = (AppletViewer) e.nextElement();
			if (name.equalsIgnoreCase((String) viewer.atts.get("name")))
				return viewer.applet;
		}
		return null;
	}

	public Enumeration<Applet> getApplets() {
		Vector<Applet> applets = new Vector<Applet>();
		for (Enumeration e = viewersOnThisPage().elements(); e.hasMoreElements(); )
			applets.addElement(((AppletViewer) e.nextElement()).applet);
		return applets.elements();
	}

	Vector viewersOnThisPage() {
		Vector onPage = new Vector();
		for (Enumeration e = viewers.elements(); e.hasMoreElements(); ) {
			AppletViewer viewer = (AppletViewer) e.nextElement();
			if (viewer.documentBase.toExternalForm().equals(documentBase.toExternalForm()))
				onPage.addElement(viewer);
		}
		return onPage;
	}

	public void showDocument(URL url) {
	}

	public void showDocument(URL url, String target) {
	}

	public void showStatus(String status) {
		statusMsgStream.println(status);
	}

	public void setStream(String key, InputStream stream) {
		if (stream == null)
			streams.remove(key);
		else
			streams.put(key, stream);
	}

	public InputStream getStream(String key) {
		return (InputStream) streams.get(key);
	}

	public Iterator<String> getStreamKeys() {
		return streams.keySet().iterator();
	}
}
