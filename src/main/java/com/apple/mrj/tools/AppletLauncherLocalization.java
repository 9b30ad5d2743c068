/*
 * Loads a localized properties bundle once, when the class initializes, and derives every public
 * constant from it. Each constant is looked up by key with a hard-coded fallback, so the
 * application still gets labels, shortcuts, sizes and a font when the bundle is absent or a key is
 * missing. Static fields initialize from top to bottom, so the bundle field must come before every
 * lookup, and the preferences-root resolution must come after the two path constants it reads.
 * Loading the class also has a side effect: it may create the user's preferences folder on disk.
 */
package com.apple.mrj.tools;

import com.apple.eio.FileManager;

import java.awt.Font;
import java.awt.event.KeyEvent;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.MissingResourceException;
import java.util.PropertyResourceBundle;

class AppletLauncherLocalization
{
	/**
	 * Relative path, so it resolves against the process's working directory. It is a compile-time
	 * constant, so the bundle loader can use it even though that loader runs during static
	 * initialization.
	 */
	public static final String APP_DEFAULTS_ROOT= "Contents/Resources/";

	/**
	 * Must stay above all getPropertyString and getPropertyInteger initializers, because a
	 * constant declared before it would see null here and silently take its default. A null bundle
	 * means every constant falls back to its default.
	 */
	static PropertyResourceBundle appResources= setAppletLauncherResourceBundle();

	public static final String APPLICATION_NAME= getPropertyString("AppletLauncher.application.name", "Applet Launcher");
	public static final String APPLICATION_VERSION= getPropertyString("AppletLauncher.application.version", "");
	public static final String APPLICATION_COPYRIGHT= getPropertyString("AppletLauncher.application.copyright", "Copyright 1996-2003 Example Software Co.");
	public static final String WINDOW_TITLE= getPropertyString("AppletLauncher.window.name", "Applet Launcher");

	public static final String USER_PREFERENCES_PATH_ADDITION= getPropertyString("AppletLauncher.user.preferences.path.addition", "Library/Preferences/"); // appended to the user's home folder when that folder exists
	/**
	 * Together with the line above, this must be initialized before USER_PREFERENCES_ROOT below,
	 * whose resolver reads both. The trailing separator in the default lets callers append a file
	 * name directly, as the favorites code does with Favorites.html.
	 */
	public static final String USER_PREFERENCES_FOLDER_NAME= getPropertyString("AppletLauncher.user.preferences.folder.name", "Applet Launcher/");

	/**
	 * Defines the current user's preferences folder.
	 */
	public static final String USER_PREFERENCES_ROOT= resolvePreferencesFolder();

	/**
	 * Integer keys go through getPropertyInteger, so a value may be written in decimal, hex (0x2E)
	 * or octal (leading 0). A non-numeric value falls back to the default, here 46.
	 */
	public static final int INITIAL_HEIGHT= getPropertyInteger("AppletLauncher.initialHeight", 46);
	public static final int INITIAL_WIDTH= getPropertyInteger("AppletLauncher.initialWidth", 685);

	public static final int MAXHISTORYITEMS = getPropertyInteger("AppletLauncher.maxhistoryitems",50);

	public static final String FILE_MENU_TITLE= getPropertyString("AppletLauncher.filemenu.title", "File");
		public static final String NEW_ITEM_NAME= getPropertyString("AppletLauncher.filemenu.new.name", "New");
		/**
		 * Shortcut defaults are AWT virtual key codes, so an override in the bundle must give the
		 * numeric key code, not a letter.
		 */
		public static final int NEW_SHORTCUT= getPropertyInteger("AppletLauncher.filemenu.new.shortcut", KeyEvent.VK_N);
		public static final String OPEN_ITEM_NAME= getPropertyString("AppletLauncher.filemenu.open.name", "Open...");
		public static final int OPEN_SHORTCUT= getPropertyInteger("AppletLauncher.filemenu.open.shortcut", KeyEvent.VK_O);
		public static final String SAVE_ITEM_NAME= getPropertyString("AppletLauncher.filemenu.save.name", "Save");
		public static final int SAVE_SHORTCUT= getPropertyInteger("AppletLauncher.filemenu.save.shortcut", KeyEvent.VK_S);
		public static final String SAVEAS_ITEM_NAME= getPropertyString("AppletLauncher.filemenu.saveas.name", "Save As...");
		public static final String QUIT_ITEM_NAME= getPropertyString("AppletLauncher.filemenu.quit.name", "Quit");
		public static final int QUIT_SHORTCUT= getPropertyInteger("AppletLauncher.filemenu.quit.shortcut", KeyEvent.VK_Q);
	public static final String EDIT_MENU_TITLE= getPropertyString("AppletLauncher.editmenu.title", "Edit");
		public static final String UNDO_ITEM_NAME= getPropertyString("AppletLauncher.editmenu.undo.name", "Undo");
		public static final int UNDO_SHORTCUT= getPropertyInteger("AppletLauncher.editmenu.undo.shortcut", KeyEvent.VK_Z);
		public static final String CUT_ITEM_NAME= getPropertyString("AppletLauncher.editmenu.cut.name", "Cut");
		public static final int CUT_SHORTCUT= getPropertyInteger("AppletLauncher.editmenu.cut.shortcut", KeyEvent.VK_X);
		public static final String COPY_ITEM_NAME= getPropertyString("AppletLauncher.editmenu.copy.name", "Copy");
		public static final int COPY_SHORTCUT= getPropertyInteger("AppletLauncher.editmenu.copy.shortcut", KeyEvent.VK_C);
		public static final String PASTE_ITEM_NAME= getPropertyString("AppletLauncher.editmenu.paste.name", "Paste");
		public static final int PASTE_SHORTCUT= getPropertyInteger("AppletLauncher.editmenu.paste.shortcut", KeyEvent.VK_V);
		public static final String CLEAR_ITEM_NAME= getPropertyString("AppletLauncher.editmenu.clear.name", "Clear");
		public static final String SELECT_ALL_ITEM_NAME= getPropertyString("AppletLauncher.editmenu.selectall.name", "Select All");
		public static final int SELECT_ALL_SHORTCUT= getPropertyInteger("AppletLauncher.editmenu.selectall.shortcut", KeyEvent.VK_A);
		public static final String PREFERENCES= getPropertyString("AppletLauncher.editmenu.preferences.name", "Preferences...");
	public static final String APPLETS_MENU_TITLE= getPropertyString("AppletLauncher.appletsmenu.title", "Applets");
	public static final String FAVORITES_MENU_TITLE= getPropertyString("AppletLauncher.favoritesmenu.title", "Favorites");
		public static final String ADDFAVORITES_ITEM_NAME= getPropertyString("AppletLauncher.favoritesmenu.addfavorites.name", "Add to Favorites");
		public static final String EDITFAVORITES_ITEM_NAME= getPropertyString("AppletLauncher.favoritesmenu.editfavorites.name", "Edit Favorites...");
	public static final String ABOUT_MENUITEM= getPropertyString("AppletLauncher.applicationmenu.about", "About..");

	public static final String HISTORY_MENU_TITLE= getPropertyString("AppletLauncher.historymenu.title", "History");

	public static final String OPEN_BUTTON_NAME= getPropertyString("AppletLauncher.open.button.name", "Open...");
	public static final String LAUNCH_BUTTON_NAME= getPropertyString("AppletLauncher.launch.button.name", "Launch");

	public static final String OPEN_DIALOG_MESSAGE= getPropertyString("AppletLauncher.open.dialog.message", "Open an Applet's HTML file");
	
	public static final String INITIALURL = getPropertyString("AppletLauncher.initialurl", "");

	public static final String CAUGHTFAVORITESEXCEPTION =
							getPropertyString("AppletLauncher.caughtfavoritesexception", "Caught an exception reading the Favorites file: ");

	public static final String CAUGHTHISTORYEXCEPTION =
							getPropertyString("AppletLauncher.caughthistoryexception", "Caught an exception reading the History file: ");


	public static final String CAUGHTAPPLETLAUNCHEXCEPTION =
							getPropertyString("AppletLauncher.caughtappletlaunchexception", "Caught an exception trying to launch the applet: ");

	public static final String YES= getPropertyString("AppletLauncher.yes", "Yes");
	public static final String NO= getPropertyString("AppletLauncher.no", "No");
	public static final String OK= getPropertyString("AppletLauncher.ok", "OK");
	public static final String CLEAR= getPropertyString("AppletLauncher.clear", "Clear");
	public static final String CANCEL= getPropertyString("AppletLauncher.cancel", "Cancel");
	
	public static final String HISTORY_CLEAR_QUERY= getPropertyString("AppletLauncher.history.clear.query", "Are you sure you want to clear the history?");
	public static final String HISTORY_REMEMBER= getPropertyString("AppletLauncher.history.remember", "Remember History");
	public static final String HISTORY_CLEAR= getPropertyString("AppletLauncher.history.clear", "Clear History");

	public static final String PREFERENCES_WINDOW_TITLE= getPropertyString("AppletLauncher.preferences.window.title", "Preferences");

	public static final String IMAGE_LOAD_INTERRUPTED= getPropertyString("AppletLauncher.image.load.interrupted", "Interrupted while loading image.");
	
	/**
	 * The font name and point size come from two separate keys, and each falls back on its own, so
	 * a bundle may override just the size.
	 */
	public static final Font APPLETLAUNCHER_FONT= new Font(getPropertyString("AppletLauncher.fontname", "Lucida Grande"),
															Font.PLAIN,
															getPropertyInteger("AppletLauncher.fontsize", 13));

	/**
	 * Prefers the copy that FileManager.getResource locates. If that lookup throws, it opens the
	 * English properties under APP_DEFAULTS_ROOT, relative to the working directory. Any failure
	 * to open or parse is swallowed and null is returned, so class initialization does not abort.
	 */
	private static PropertyResourceBundle setAppletLauncherResourceBundle()
	{
		PropertyResourceBundle bundle= null;

		FileInputStream stream= null;
		File propertiesFile= null;

		try {
			try {
				propertiesFile= new File(FileManager.getResource("AppletLauncher.properties"));
			} catch (Exception e) {
				propertiesFile= null;
			}
			if (propertiesFile!= null)
				stream= new FileInputStream(propertiesFile);
			else
				stream= new FileInputStream(APP_DEFAULTS_ROOT + "en.lproj/AppletLauncher.properties");

			// PropertyResourceBundle reads the whole stream in its constructor, so closing the
			// stream in the finally block afterwards does not affect the bundle.
			bundle= new PropertyResourceBundle(stream);
		} catch (Exception e) {
				bundle= null;
		} finally {
			// Runs on both success and failure. Close errors are ignored because the bundle, if it
			// was built, is already complete.
			if (stream!= null)
				try {
					stream.close();
				} catch (IOException e) {
				}
		}
		
		return bundle;
	}

	/**
	 * Returns the default when there is no bundle or when the key is absent from it.
	 */
	private static String getPropertyString(String name, String defaultValue)
	{
		String value= defaultValue;

		if (appResources!= null)
			try {
				value= appResources.getString(name);
			} catch (MissingResourceException e) {
				value= defaultValue;
			}
		return value;
	}
	
    /**
     * Integer.decode accepts a sign and the 0x, # and leading-zero prefixes, so "0x10" gives 16
     * and "010" gives 8. The broad catch means a missing key and an unparsable value both give the
     * default.
     */
    private static int getPropertyInteger(String name, int defaultValue)
    {
		int value= defaultValue;
		
		if (appResources!= null)
			try {
				value= Integer.decode(appResources.getString(name)).intValue();
			} catch (Exception e) {
				value= defaultValue;
			}
		return value;
	}
	
	/**
	 * Builds the preferences path from the user's home folder. It makes sure the path ends in a
	 * separator, inserts the Library path addition only if that folder already exists, then
	 * appends the folder name. For example, home /Users/me with /Users/me/Library/Preferences/
	 * present gives /Users/me/Library/Preferences/Applet Launcher/; without it, the result is
	 * /Users/me/Applet Launcher/.
	 */
	private static String resolvePreferencesFolder()
	{
		String folderPath= null;
		String separator= ""+ File.separatorChar;
		
		// home directory path
		String homeDirectory= System.getProperty("user.home");
		if (!homeDirectory.endsWith(separator))
			homeDirectory+= separator;

		// library directory path
		if (new File(homeDirectory + USER_PREFERENCES_PATH_ADDITION).exists()) {
			homeDirectory+= USER_PREFERENCES_PATH_ADDITION;
			
			// Checks the separator again because a bundle override of the path addition may leave
			// off the trailing one.
			if (!homeDirectory.endsWith(separator))
				homeDirectory+= separator;
		}
		
		folderPath= homeDirectory + USER_PREFERENCES_FOLDER_NAME;
		
		File preferencesFolder= new File(folderPath);
		
		// mkdir creates only the final folder, which is enough here because its parent is either
		// the home folder or the Library path confirmed to exist above.
		if (!preferencesFolder.exists()) {
			preferencesFolder.mkdir();
		}

		return folderPath;
	}
	
}
