/*
 * Called once for each applet tag while a page is parsed. Each viewer it makes writes its status
 * to whatever AppletLauncher.statusMsgStream holds at that moment.
 */
package com.apple.mrj.tools;

import java.net.URL;
import java.util.Hashtable;

import sun.applet.AppletViewer;
import sun.applet.AppletViewerFactory;

/**
 * Creates one viewer window for each applet on a launched page, reporting to the launcher's
 * status stream.
 */
class MRJAppletViewerFactory implements AppletViewerFactory {
	public AppletViewer createAppletViewer(int x, int y, URL doc, Hashtable atts) {
		return new AppletViewer(x, y, doc, atts, AppletLauncher.statusMsgStream);
	}
}
