/*
 * Stand-in for the Mac OS X application menu API: the handlers an application registers.
 */
package com.apple.eawt;

import java.util.EventListener;

public interface ApplicationListener extends EventListener {
	void handleAbout(ApplicationEvent event);
	void handleOpenApplication(ApplicationEvent event);
	void handleOpenFile(ApplicationEvent event);
	void handlePreferences(ApplicationEvent event);
	void handlePrintFile(ApplicationEvent event);
	void handleQuit(ApplicationEvent event);
}
