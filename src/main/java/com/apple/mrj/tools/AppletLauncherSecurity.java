package com.apple.mrj.tools;

import java.util.Enumeration;
import java.util.Properties;

import sun.applet.AppletSecurity;

/**
 * Sets up the system properties and the security manager used for applets.
 */
class AppletLauncherSecurity
{
	// The restrictAccess, allowAccess and avDefaultUserProps variables are
	// related: avDefaultUserProps holds one entry per package in the other two.
	static String restrictAccess[] = { "sun","com.apple.mrj","com.apple.jdirect", "com.apple.scripting"};
	static String allowAccess[] = { "sun.audio"};	
	/**
	 * The rows are the two proxy entries, then one per restricted package, then one per allowed
	 * package: 2 + 4 + 1 = 7 with the arrays as they are. Adding a package to either array resizes
	 * this table automatically.
	 */
	static final String [][] avDefaultUserProps = new String[2 + restrictAccess.length + allowAccess.length][2];

	static{													
		avDefaultUserProps[0][0] = "http.proxyHost";
		avDefaultUserProps[0][1] = "";
		avDefaultUserProps[1][0] = "http.proxyPort";
		avDefaultUserProps[1][1] = "80";
		for (int i = 2; i < restrictAccess.length + 2; i++) {
			avDefaultUserProps[i][0] = "package.restrict.access." + restrictAccess[i-2];
			avDefaultUserProps[i][1] = "true";
		}
		// Starts right after the restricted rows, so index 6 here holds sun.audio with the value
		// false.
		for (int i = 2 + restrictAccess.length; i < allowAccess.length + 2 + restrictAccess.length; i++) {
			avDefaultUserProps[i][0] = "package.restrict.access." + allowAccess[i - ( 2+ restrictAccess.length)];
			avDefaultUserProps[i][1] = "false";
		}

	}

	private String encoding = null;
	private boolean noSecurityFlag = false;
	public static final String theVersion="1.3";

	public static void setup()
	{
    	AppletLauncherSecurity as = new AppletLauncherSecurity();
    	as.init();
	}
	    
    private void init() {
		Properties props = setDefaultAVProps();
		props.put("acl.read", "+");
		props.put("acl.read.default", "");
		props.put("acl.write", "+");
		props.put("acl.write.default", "");
		props.put("browser", "sun.applet.AppletViewer");
		props.put("browser.version", "1.06");
		props.put("browser.vendor", "Sun Microsystems Inc.");
		props.put("http.agent", "Java(tm) 2 SDK, Standard Edition v1.3");
		// Restrict class definitions in the java and sun packages
		props.put("package.restrict.definition.java", "true");
		props.put("package.restrict.definition.sun", "true");

		// Permit applet to ask questions about the following system
		// properties, otherwise the Java VM will turn them into the empty
		// string when the caller is untrusted.
		props.put("java.version.applet", "true");
		props.put("java.vendor.applet", "true");
		props.put("java.vendor.url.applet", "true");
		props.put("java.class.version.applet", "true");
		props.put("os.name.applet", "true");
		props.put("os.version.applet", "true");
		props.put("os.arch.applet", "true");
		props.put("file.separator.applet", "true");
		props.put("path.separator.applet", "true");
		props.put("line.separator.applet", "true");

		// Copy all the current system properties over the defaults.
		Properties p = System.getProperties();
		Enumeration e = p.propertyNames();
		while (e.hasMoreElements()) {
			String n = (String) e.nextElement();
			// setProperty returns the previous value, so a warning is printed whenever a current
			// system property replaces a default set above. The system's value wins.
			if (props.setProperty(n, p.getProperty(n)) != null) {
				System.err.println("main.warn.prop.overwrite");
			}
		}
		// Replaces the whole system property set, which is why the current properties were copied
		// in first.
		System.setProperties(props);
		if (!noSecurityFlag) {
			System.setSecurityManager(new AppletSecurity());
		} else {
			// Issue warning if there's no security manager.
			System.err.println("main.nosecmgr");
		}
	}

	private Properties setDefaultAVProps()
	{
		// The following are class av default user properties.
		Properties p = new Properties();
		
		for (int i = 0; i < avDefaultUserProps.length; i++) {
			p.setProperty(avDefaultUserProps[i][0], avDefaultUserProps[i][1]); 
		}

		return p;
	}
}
