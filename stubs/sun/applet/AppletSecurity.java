/*
 * Stand-in for the applet viewer's security manager, which Java 17 no longer ships. It denies
 * nothing: the applet sandbox is not rebuilt here.
 */
package sun.applet;

import java.security.Permission;

public class AppletSecurity extends SecurityManager {
	public void checkPermission(Permission perm) {
	}

	public void checkPermission(Permission perm, Object context) {
	}
}
