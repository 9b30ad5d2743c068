/*
 * Stand-in for the Mac OS X application menu API. There is no system application menu here, so
 * this stands in for one: when a frame with a menu bar opens, it adds a menu to that bar with
 * About, Preferences... and Quit, each calling the matching handler of every listener.
 */
package com.apple.eawt;

import java.awt.AWTEvent;
import java.awt.Frame;
import java.awt.Menu;
import java.awt.MenuBar;
import java.awt.MenuItem;
import java.awt.Toolkit;
import java.awt.event.WindowEvent;
import java.util.Vector;
import java.util.function.Consumer;

public class Application {
	private final Vector listeners = new Vector();
	private final MenuItem preferencesItem = new MenuItem("Preferences...");
	private final Menu applicationMenu = new Menu();

	public Application() {
		MenuItem about = new MenuItem("About");
		about.addActionListener(e -> notifyListeners(listener -> listener.handleAbout(new ApplicationEvent(this))));
		applicationMenu.add(about);
		preferencesItem.setEnabled(false);
		preferencesItem.addActionListener(e -> notifyListeners(listener -> listener.handlePreferences(new ApplicationEvent(this))));
		applicationMenu.add(preferencesItem);
		applicationMenu.addSeparator();
		MenuItem quit = new MenuItem("Quit");
		quit.addActionListener(e -> notifyListeners(listener -> listener.handleQuit(new ApplicationEvent(this))));
		applicationMenu.add(quit);

		Toolkit.getDefaultToolkit().addAWTEventListener(event -> {
			if (event.getID() == WindowEvent.WINDOW_OPENED && event.getSource() instanceof Frame) {
				Frame frame = (Frame) event.getSource();
				MenuBar bar = frame.getMenuBar();
				// The menu is attached only once, to the first frame that opens with a menu bar.
				// In Apple's API the application menu belongs to the system menu bar and not to
				// any frame.
				if (bar != null && applicationMenu.getParent() == null) {
					applicationMenu.setLabel(frame.getTitle());
					bar.add(applicationMenu);
				}
			}
		}, AWTEvent.WINDOW_EVENT_MASK);
	}

	public void addApplicationListener(ApplicationListener listener) {
		listeners.addElement(listener);
	}

	public void setEnabledPreferencesMenu(boolean enabled) {
		preferencesItem.setEnabled(enabled);
	}

	private void notifyListeners(Consumer<ApplicationListener> handler) {
		for (int i = 0; i < listeners.size(); i++)
			handler.accept((ApplicationListener) listeners.elementAt(i));
	}
}
