/*
 * Stand-in for the Mac OS X application menu API: empty handlers to override.
 */
package com.apple.eawt;

public class ApplicationAdapter implements ApplicationListener {
	public void handleAbout(ApplicationEvent event) {}
	public void handleOpenApplication(ApplicationEvent event) {}
	public void handleOpenFile(ApplicationEvent event) {}
	public void handlePreferences(ApplicationEvent event) {}
	public void handlePrintFile(ApplicationEvent event) {}
	public void handleQuit(ApplicationEvent event) {}
}
