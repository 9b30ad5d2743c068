/*
 * Stand-in for the Mac OS X file manager API, which Java on other systems lacks. Only the
 * resource lookup the launcher calls is here: the application's resources folder is
 * Contents/Resources/ under the working directory.
 */
package com.apple.eio;

import java.io.File;
import java.io.FileNotFoundException;

public class FileManager {
	public static String getResource(String name) throws FileNotFoundException {
		File resource = new File("Contents/Resources", name);
		if (!resource.exists())
			throw new FileNotFoundException(resource.getAbsolutePath());
		return resource.getAbsolutePath();
	}
}
