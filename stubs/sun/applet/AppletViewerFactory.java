/*
 * Stand-in for the applet viewer, which Java 17 no longer ships: creates the viewer for one
 * applet tag, given its position, the page's URL and the tag's attributes and parameters.
 */
package sun.applet;

import java.net.URL;
import java.util.Hashtable;

/**
 * Implementers supply the viewer for each applet tag through this one factory method.
 */
public interface AppletViewerFactory {
	AppletViewer createAppletViewer(int x, int y, URL doc, Hashtable atts);
}
