/*
 * Stand-in for the Mac OS X application menu API: the event a handler receives.
 */
package com.apple.eawt;

import java.util.EventObject;

public class ApplicationEvent extends EventObject {
	private boolean handled;

	public ApplicationEvent(Object source) {
		super(source);
	}

	/**
	 * The flag is stored but never read in this stub. In Apple's API, the handled state of a quit
	 * event decides whether quitting goes ahead.
	 */
	public void setHandled(boolean handled) {
		this.handled = handled;
	}
}
