/*
 * Builds one window where the user types or picks the address of an HTML page, which is handed to
 * the JDK applet viewer to open the applets that page describes. The constructor wires the
 * application menu events, loads favorites and history, lays out the Open and Launch buttons
 * beside a URL field, and builds the menu bar from favorites, history and a scanned folder of HTML
 * files. Every launch path (button, Enter, history item, favorite, applet item or file dialog)
 * ends in launchApplet. History is held twice, in the shared historyURLList vector and in
 * historyMenu, and updateHistory, maintainHistoryURLList and clearHistory change both together and
 * write them to History.html. The URL field, history and menu bar are static, so static helpers
 * and nested listeners all act on the one window.
 */
package com.apple.mrj.tools;

import com.apple.eawt.Application;
import com.apple.eawt.ApplicationAdapter;
import com.apple.eawt.ApplicationEvent;
import com.apple.eio.FileManager;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Color;
import java.awt.FileDialog;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Menu;
import java.awt.MenuBar;
import java.awt.MenuItem;
import java.awt.MenuShortcut;
import java.awt.Panel;
import java.awt.TextField;
import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.StringSelection;
import java.awt.datatransfer.Transferable;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.TextEvent;
import java.awt.event.TextListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.PrintStream;
import java.net.URL;
import java.util.Enumeration;
import java.util.Vector;

import sun.applet.AppletViewer;


public class AppletLauncher extends Frame {

	String						menuName = "";
	String[] theArgs;

	/**
	 * Loaded in the constructor before the menus are built, and saved again by quit.
	 */
	static AppletLauncherFavorites favorites = new AppletLauncherFavorites();
	/**
	 * Stored history, oldest entry at index 0, kept in step with historyMenu, which shows the same
	 * entries in reverse order.
	 */
	public static Vector			historyURLList;
				
	/**
	 * createHistory overwrites this before the field is filled, with the newest history entry or,
	 * when history is empty, the localized default.
	 */
	String                       initialURL = AppletLauncherLocalization.INITIALURL;			
	/**
	 * Status stream handed to the applet viewer on each launch.
	 */
	protected static PrintStream statusMsgStream = System.out;
	/**
	 * Viewer factory passed to AppletViewer.parse on each launch.
	 */
	static MRJAppletViewerFactory factory = new MRJAppletViewerFactory();
	private Application fApplication = new Application();
	static boolean				 rememberHistory = true;	// Whether to save history.html


	//	...........................................................................
	
	protected Image       image;
		
	/**
	 * Content size of the window; the constructor adds the frame insets to these when sizing it.
	 */
	protected int         windowWidth  = AppletLauncherLocalization.INITIAL_WIDTH;
	protected int         windowHeight = AppletLauncherLocalization.INITIAL_HEIGHT;

	protected static int standardButtonHeight = 29;
																
	static Color visitedColor = new Color(20,50, 180);			// Blue-like color for launched URLs
	static Color windowBackgroundColor = new Color(255,255,255,255);
	static Color textFieldBackgroundColor = new Color(255,255,255,255);
	
	FileDialog openFileDialog1;

	Button openButton;
	Button launchButton;

	/**
	 * Static so the static launch and history helpers and the static AppletsMenuAction can read
	 * and set it.
	 */
	static TextField urlTextField;

	//	...........................................................................
	//	Menu objects
	//	...........................................................................

	static final MenuBar mainMenuBar	   = new MenuBar();
	
	static final Menu fileMenu		   = new Menu(AppletLauncherLocalization.FILE_MENU_TITLE);		
		MenuItem miNew, miOpen, miSave, miSaveAs;
		
	static final Menu editMenu		   = new Menu(AppletLauncherLocalization.EDIT_MENU_TITLE);
		MenuItem miUndo, miCut, miCopy, miPaste, miSelectAll, miClear;

	Menu favoritesMenu;
	
	/**
	 * History items use their URL as the label and have no listeners of their own; SymAction
	 * handles them through this menu.
	 */
	static Menu historyMenu   = new Menu(AppletLauncherLocalization.HISTORY_MENU_TITLE);				// will always exist
	/**
	 * Gets one submenu per scanned folder and goes on the menu bar only if something was added to
	 * it.
	 */
	Menu appletsMenu   = new Menu(AppletLauncherLocalization.APPLETS_MENU_TITLE);

    	/**
    	 * Holds the most recently created folder submenu; HTML files found later in the scan are
    	 * added to it.
    	 */
    	Menu dummyMenu;					// Used directly in applets menu traversal
		MenuItem dummyMenuItem;			// Used directly in applets menu traversal

	PreferencesDialog prefsDialog;
	AboutDialog aboutDialog;

	//	...........................................................................
	
	public AppletLauncher(String[] args) {

		theArgs = args;
		AppletLauncherSecurity.setup();
		// Publishes the running Java version as javaplugin.version, and below the same string with
		// every dot removed as javaplugin.nodotversion.
		System.setProperty(
				"javaplugin.version",
				System.getProperty("java.version"));
		StringBuffer javaVersionBuf =
				new StringBuffer(System.getProperty("java.version"));
		// Advances only when nothing was deleted, because a deletion shifts the next character
		// into index i; for example 1.4.2 becomes 142.
		for ( int i = 0; i < javaVersionBuf.length(); ) {
			if ( javaVersionBuf.charAt(i) == '.' ) {
				javaVersionBuf.deleteCharAt(i);
			}
			else
				++i;
		}
		System.setProperty("javaplugin.nodotversion",
				javaVersionBuf.toString());
	  
		// Loads the AWT toolkit before the application listener and windows are created.
		Toolkit.getDefaultToolkit();
				
		// About, preferences and quit requests from the application menu go to about, preferences
		// and quit; the other requests are ignored.
		fApplication.addApplicationListener(new ApplicationAdapter() {
			public void handleAbout(ApplicationEvent evt) { about(evt); }
			public void handleOpenApplication(ApplicationEvent evt) {}
			public void handleOpenFile(ApplicationEvent evt) {}
			public void handlePreferences(ApplicationEvent evt) {
				preferences(evt);
			}
			public void handlePrintFile(ApplicationEvent evt) {}
			public void handleQuit(ApplicationEvent evt) {
				quit();
			}
		});
		fApplication.setEnabledPreferencesMenu(true);
		
		// Must run before addAppletLauncherMenus, which builds the favorites menu from what is
		// loaded here.
		favorites.load();
		// Creates the native peer early so that getInsets returns the real frame borders when the
		// window is sized at the end of the constructor.
		addNotify();
		
		setLayout(new BorderLayout());

		GridBagLayout gridBag = new GridBagLayout();						
		Panel openLaunchButtons = new Panel(gridBag);
		add(openLaunchButtons, "West");

		setBackground( windowBackgroundColor );

		openFileDialog1 = new FileDialog(this);
		openFileDialog1.setMode(FileDialog.LOAD);
		openFileDialog1.setTitle(AppletLauncherLocalization.OPEN_DIALOG_MESSAGE);

		// Runs before the URL field is filled because it sets initialURL.
		createHistory();

		//	...................................................................
		//  Load and Launch buttons:
		//	...................................................................

		GridBagConstraints gridBagCon1 = new GridBagConstraints();
		gridBagCon1.weightx		= 1.0;
		gridBagCon1.fill	   = GridBagConstraints.HORIZONTAL;
		gridBagCon1.gridwidth  = 1;
		
		gridBagCon1.anchor	   = GridBagConstraints.WEST;
		gridBagCon1.ipadx	   =  10;
		gridBagCon1.insets	   =  new Insets(0, 15, 5,  5);

		openButton = new Button();
		openButton.setLabel(AppletLauncherLocalization.OPEN_BUTTON_NAME);
		openButton.setEnabled(true);
		
		// setConstraints stores its own copy, so changing the insets below affects only the launch
		// button.
		gridBag.setConstraints(openButton, gridBagCon1);
		openLaunchButtons.add(openButton);

		gridBagCon1.insets	=  new Insets(0, 5, 5,  5);		
		launchButton = new Button();
		launchButton.setLabel(AppletLauncherLocalization.LAUNCH_BUTTON_NAME);
		
		gridBag.setConstraints(launchButton, gridBagCon1);
		openLaunchButtons.add(launchButton);


		//	...................................................................
		//	Text field for URL:
		//	...................................................................
		
		urlTextField = new TextField();

		// Starts with the whole address selected so that typing replaces it.
		urlTextField.setText(initialURL);
		urlTextField.setSelectionStart(			0);
		urlTextField.setSelectionEnd(			urlTextField.getText().length() );
		urlTextField.setFont(					AppletLauncherLocalization.APPLETLAUNCHER_FONT);
		urlTextField.setBackground(textFieldBackgroundColor);

		GridBagLayout gridBagLayout = new GridBagLayout();
		Panel fUrlPanel = new Panel(gridBagLayout);

		GridBagConstraints gridBagCon2 = new GridBagConstraints();
		
		gridBagCon2.weightx		= 1.0;
		gridBagCon2.fill	    = GridBagConstraints.HORIZONTAL;
		// REMAINDER makes the field the last cell in its row, so it takes the rest of the panel
		// width.
		gridBagCon2.gridwidth   = GridBagConstraints.REMAINDER;
		
		gridBagCon2.anchor	    = GridBagConstraints.WEST;
		gridBagCon2.ipadx	     = 10;
		gridBagCon2.insets	    = new Insets(0, 5, 5, 15);

		gridBagLayout.setConstraints(urlTextField, gridBagCon2);
		fUrlPanel.add(urlTextField);

		add(fUrlPanel,"Center");

		// Needs the favorites loaded and the history read above.
		addAppletLauncherMenus();

		addWindowListener( new SymWindow() );

		// One listener serves the menu items, the field, the history menu and both buttons,
		// telling them apart by event source.
		SymAction lSymAction = new SymAction();										

		miOpen.addActionListener(	lSymAction );									
		miCut.addActionListener(	lSymAction );	
		miCopy.addActionListener(	lSymAction );	
		miPaste.addActionListener(	lSymAction );	
		miClear.addActionListener(	lSymAction );	
		miSelectAll.addActionListener( lSymAction );	

		historyMenu.addActionListener(	lSymAction );
		urlTextField.addActionListener(  lSymAction );
		launchButton.addActionListener( lSymAction );
		openButton.addActionListener(   lSymAction );

		SymText aSymText = new SymText();						// SymText is for text field events
		urlTextField.addTextListener( aSymText );

		setTitle( AppletLauncherLocalization.WINDOW_TITLE );
		setResizable(true);
		// Adds the frame insets so that the content area, not the outer frame, measures
		// windowWidth by windowHeight.
		setSize(getInsets().left + getInsets().right  + windowWidth,
				getInsets().top  + getInsets().bottom + windowHeight);
		show();

	}


	//	...........................................................................
	//	......................... Life Cycle Methods ..............................
	//	...........................................................................

	public void addAppletLauncherMenus() {
											// Just create the menus
		//	File menu
			
		miNew = new MenuItem(AppletLauncherLocalization.NEW_ITEM_NAME);
				// New, Save and Save As get no listeners and stay disabled, so only Open in this
				// menu does anything.
				miNew.setShortcut(new MenuShortcut(AppletLauncherLocalization.NEW_SHORTCUT,false));
				fileMenu.add(miNew).setEnabled(false);

		miOpen = new MenuItem(AppletLauncherLocalization.OPEN_ITEM_NAME);
				miOpen.setShortcut(new MenuShortcut(AppletLauncherLocalization.OPEN_SHORTCUT,false));
				fileMenu.add(miOpen).setEnabled(true);

		miSave = new MenuItem(AppletLauncherLocalization.SAVE_ITEM_NAME);
				miSave.setShortcut(new MenuShortcut(AppletLauncherLocalization.SAVE_SHORTCUT,false));
				fileMenu.add(miSave).setEnabled(false);
				
		miSaveAs = new MenuItem(AppletLauncherLocalization.SAVEAS_ITEM_NAME);
				fileMenu.add(miSaveAs).setEnabled(false);
	
	
		mainMenuBar.add(fileMenu);

		//	Edit menu	         		

		miUndo = new MenuItem(AppletLauncherLocalization.UNDO_ITEM_NAME);
			miUndo.setShortcut(new MenuShortcut(AppletLauncherLocalization.UNDO_SHORTCUT,false));
			// Undo stays disabled; Cut, Copy, Paste, Clear and Select All act only on the URL
			// field.
			editMenu.add(miUndo).setEnabled(false);
			
			editMenu.addSeparator();


		miCut = new MenuItem(AppletLauncherLocalization.CUT_ITEM_NAME);
			miCut.setShortcut(new MenuShortcut(AppletLauncherLocalization.CUT_SHORTCUT,false));
			editMenu.add(miCut);

		miCopy = new MenuItem(AppletLauncherLocalization.COPY_ITEM_NAME);		
			miCopy.setShortcut(new MenuShortcut(AppletLauncherLocalization.COPY_SHORTCUT,false));
			editMenu.add(miCopy);

		miPaste = new MenuItem(AppletLauncherLocalization.PASTE_ITEM_NAME);
			miPaste.setShortcut(new MenuShortcut(AppletLauncherLocalization.PASTE_SHORTCUT,false));
			editMenu.add(miPaste);

		miClear = new MenuItem(AppletLauncherLocalization.CLEAR_ITEM_NAME);
			editMenu.add(miClear);

			editMenu.addSeparator();

		miSelectAll = new MenuItem(AppletLauncherLocalization.SELECT_ALL_ITEM_NAME);
			miSelectAll.setShortcut(new MenuShortcut(AppletLauncherLocalization.SELECT_ALL_SHORTCUT,false));
			editMenu.add(miSelectAll);

		mainMenuBar.add(editMenu);

		//	Favorites menu, null if no favorites defined
		
		favoritesMenu = createFavoritesMenu();
		// The favorites menu is left off the bar when no favorites exist.
		if (favoritesMenu != null)
			mainMenuBar.add(favoritesMenu);

		//	History menu

		mainMenuBar.add(historyMenu);

		//	Applets menu
		getAppletsForAppletsMenu();										// Now add in applets menu to main menu bar
		
		// The applets scan may already have installed the bar; setting it here also covers the
		// case where no applets were found.
		setMenuBar(mainMenuBar);
	}
	
	

	//	...........................................................................
	//	..................... Favorites Menu Methods ..................
	//	...........................................................................
	
	static final Menu createFavoritesMenu() {					// or null
		// Returns null when there are no favorites, so callers must check; the Add and Edit items
		// are shown but disabled.
		Menu favoritesMenu = null;
		if (favorites != null  &&  !favorites.isEmpty()) {			// "May be none as well"
			favoritesMenu = new Menu(AppletLauncherLocalization.FAVORITES_MENU_TITLE);
			MenuItem	mi;
			
			mi = new MenuItem(AppletLauncherLocalization.ADDFAVORITES_ITEM_NAME);
			favoritesMenu.add(mi).setEnabled(false);

			mi = new MenuItem(AppletLauncherLocalization.EDITFAVORITES_ITEM_NAME);
			favoritesMenu.add(mi).setEnabled(false);
			
			favoritesMenu.addSeparator();
			if (favorites != null) {
				AppletsMenuAction appletsMenuAction;
				Enumeration e = favorites.elements();
				while ( e.hasMoreElements() ) {
					// Each favorite becomes an item whose action fills the field, records the
					// address in history and launches it.
					URLItem urlItem = (URLItem) e.nextElement();
					mi = new MenuItem( urlItem.getName() );
					appletsMenuAction = new AppletsMenuAction();
					appletsMenuAction.setFileName( urlItem.getURLString() );

					mi.addActionListener( appletsMenuAction );
					favoritesMenu.add(mi);
				}
			}	
		}
		return favoritesMenu;
	}

	//	...........................................................................
	//	..................... History Menu Methods ..................
	//	...........................................................................
	
	private void createHistory() {
		// Reads the per-user History.html, falls back to the bundled copy, and then to an empty
		// list.
		String historyPathname = AppletLauncherLocalization.USER_PREFERENCES_ROOT + "History.html";
		
		//	...................................................................
		//	Build list of default history file:
		//	...................................................................

		String defaultPathname;
		try {
			// Asks the file manager for the bundled History.html and uses a relative resource path
			// if that lookup throws.
			defaultPathname = new File(FileManager.getResource("History.html")).getPath();
		} catch (Exception e) {
			defaultPathname = "Contents/Resources/History.html";
		}
		
		//	...................................................................
		//	Now build menu info:
		//	...................................................................

		historyURLList = AppletLauncherUtils.readListOfURLItems(historyPathname);
		
		// A null result, such as from a missing file, moves on to the next source.
		if (historyURLList == null)
			historyURLList = AppletLauncherUtils.readListOfURLItems(defaultPathname);

		if (historyURLList == null) {
			historyURLList = new Vector();
		}

		if (historyURLList != null) {						// Now true
			Enumeration e = historyURLList.elements();
			while ( e.hasMoreElements() ) {
				URLItem urlItem = (URLItem) e.nextElement();
				String urlString = urlItem.getURLString();
				// Inserting each entry at index 0 reverses the order, so a stored list A, B, C
				// shows in the menu as C, B, A, newest at the top.
				historyMenu.insert(urlString, 0);
			}
			historyMenu.setEnabled(true);
			if (!historyURLList.isEmpty()) {
				// The newest entry, last in the vector, becomes the address shown at startup.
				URLItem urlItem = (URLItem) historyURLList.lastElement();
				initialURL = urlItem.getURLString();
			} else {
				initialURL = AppletLauncherLocalization.INITIALURL;
				// When history is empty, the default address becomes the first entry unless it is
				// the empty string.
				if (!initialURL.equals(""))
					updateHistory(initialURL);
			}
		}
	}



		/**
		 * Writes the history vector to the per-user History.html; while rememberHistory is false
		 * it does nothing and the old file stays as it was.
		 */
		private static void saveHistory() {
			if (rememberHistory) {
				AppletLauncherUtils.saveListOfURLItems(
					historyURLList,
					AppletLauncherLocalization.USER_PREFERENCES_ROOT + "History.html");
				}
			}

	//	...........................................................................
	//	................ Methods for Applets Menu ...............
	//	...........................................................................

	private void getAppletsForAppletsMenu() {
		// Looks first for an Applets folder relative to the working directory, and scans the
		// developer examples folder only when that one cannot be read.
		File appletRoot = new File("Applets");

		if ( appletRoot.canRead() ) {
			recursivelyAddApplets( appletRoot, appletRoot.getAbsolutePath(), 0);
		} else {
			File	devExamples = new File("/Developer/Examples/Java/Applets");
			if (devExamples.canRead())
				recursivelyAddApplets( devExamples, devExamples.getAbsolutePath(), 0);
		}

		// An empty applets menu is left off the bar entirely.
		if ( appletsMenu.getItemCount() < 1) {
			// Keeps menu bar from displaying
		} else {
			mainMenuBar.add(appletsMenu);					// Put applets menu on main menu bar if there are applets
			setMenuBar(mainMenuBar);
		}
		
		}

	/**
	 * depth counts directory levels: the root is 1 and its subfolders 2, so deeper folders are
	 * never listed. HTML files at those levels become items.
	 */
	private void recursivelyAddApplets( File appletFile, String applRoot, int depth ) {
		
		try {
			if ( appletFile.isFile() ) {
				String		name = appletFile.getName();
				// Names starting with ._ are skipped, as are names that do not end in .htm or
				// .html.
				if ( ( name.endsWith(".htm") ||	name.endsWith(".html") )  &&	!name.startsWith("._"))	{


					// The index check excludes names that start with .htm, and only files that
					// fileContainsAppletTag accepts get listed.
					if ( name.indexOf(".htm") > 0  &&  AppletLauncherUtils.fileContainsAppletTag(appletFile)) {// not just any HTML file

						// Cuts the name at its first .htm, so Clock.html becomes the item Clock.
						String				shortname = name.substring(0,name.indexOf(".htm"));
						dummyMenuItem = new MenuItem( shortname );
						// Before the scan has created any folder submenu, the item is built but
						// not added to a menu.
						if (dummyMenu != null)
							dummyMenu.add( dummyMenuItem );

						AppletsMenuAction appletsMenuAction = new AppletsMenuAction();
						// The item launches the page through a file URL built from its absolute
						// path.
						appletsMenuAction.setFileName("file://" + appletFile.getAbsolutePath());
						dummyMenuItem.addActionListener( appletsMenuAction );

					}
				}
			} 
			else {
				++depth;
				if (depth <= 2) {
				// A folder named Applets gets no submenu, and both candidate roots have that name,
				// so their subfolders appear directly in the Applets menu.
				if (!appletFile.getName().equals("Applets")) {
					dummyMenu = new Menu( appletFile.getName() );
					appletsMenu.add( dummyMenu );
				}

				String dirs[] =	appletFile.list();

				for ( int i = 0; i<dirs.length; i++ ) {
					recursivelyAddApplets( new File( appletFile, dirs[i] ), applRoot, depth);
				}
				}
			}
		} catch (Throwable t) {	// e.g. unreadable directories
			t.printStackTrace();
		}
	}

	
	//	...........................................................................
	//	.....................setVisible, and Window Listener Methods ..................
	//	...........................................................................

	public void setVisible( boolean b ) {				// On screen or no
		if ( b ) {
			// Each time the window is shown it moves near the top left corner of the screen.
			setLocation( 5, 0);							// Place our window in top left corner
		}
		super.setVisible(b);										
	}

	class SymWindow extends WindowAdapter {
		/**
		 * Reinstalls the shared menu bar whenever this window becomes active.
		 */
		public void windowActivated(WindowEvent event) { setMenuBar( mainMenuBar ); }
		public void windowClosing(WindowEvent event) {
			Object object = event.getSource();

			if (object == AppletLauncher.this)
				AppletLauncher_WindowClosing(event);
		}
		
	}

	/**
	 * Closing the window quits the whole program, saving history and favorites first.
	 */
	void AppletLauncher_WindowClosing(WindowEvent event) {
		quit();
	}

	/**
	 * Relaunches the chosen history address without calling updateHistory, so the history order
	 * stays as it was.
	 */
	void historyMenu_ActionPerformed(ActionEvent event) {
		// The action command of a history event is the item label, which is the stored URL.
		urlTextField.setText( event.getActionCommand() );
		colorAndSelectUrlTextField();
		launchApplet( urlTextField.getText() );
	}

	/**
	 * Dispatches by comparing the event source with each component; a source that matches none is
	 * ignored.
	 */
	class SymAction implements ActionListener {
		public void actionPerformed(ActionEvent event) {
			Object object = event.getSource();
			
			if (object == miOpen)
				miOpen_Action(event);
			else
				if (object == miCut)
					miCut_Action(event);
			else
				if (object == miCopy)
					miCopy_Action(event);
			else
				if (object == miPaste)
					miPaste_Action(event);
			else
				if (object == miClear)
					miClear_Action(event);
			else
				if (object == miSelectAll)
					miSelectAll_Action(event);
			else
				if (object == historyMenu)
					historyMenu_ActionPerformed(event);
			else
				if (object == urlTextField)
					urlTextField_EnterHit(event);
			else
				if (object == launchButton)
					launchButton_ActionPerformed(event);
			else
				if (object == openButton)
					openButton_ActionPerformed(event);
			}
	}

	//	...........................................................................
	//	................ Classes for Applets Menu ...............
	//	...........................................................................

	static class AppletsMenuAction implements ActionListener {
		/**
		 * Holds the address this item launches, set by setFileName before the listener is
		 * attached.
		 */
		String fileName = "";									// Always set to init val first

		public String getFileName() {
			return fileName;
		}

		public void setFileName(String f) {
			fileName = f;
		}

		public void actionPerformed(ActionEvent e) {
			urlTextField.setText(fileName);
			colorAndSelectUrlTextField();
			// Reads the field that was just set to fileName, so the address recorded is the one
			// launched.
			updateHistory();
			launchApplet(fileName);
		}
		
	}

	
	//	...........................................................................
	//	................ Global File New...Quit Methods .........................
	//	...........................................................................

	
	//	...........................................................................
	//	Apple Menu:  Preferences About
	//	...........................................................................

	public void about(ApplicationEvent event) {
		// The about dialog is created on first use and reused after that.
		if (aboutDialog == null) {
			aboutDialog = new AboutDialog(this, true);
		}
		aboutDialog.show();
		
		event.setHandled(true);
	}
	
	public void preferences(ApplicationEvent evt) {
		// Created once as a nonmodal dialog and shown again on later requests.
		if (prefsDialog == null) {
			prefsDialog = new PreferencesDialog(this, false);
		}

		prefsDialog.show();
	}

	public void quit() {
		// History and favorites are written before the window goes away and the process exits with
		// status 0.
		saveHistory();
		favorites.save();
		setVisible(false);
		dispose();
		System.exit(0);
	}

//	...........................................................................
	
	void miCut_Action(ActionEvent event) {

	// Does nothing when no text is selected; otherwise copies the selection to the system
	// clipboard and removes it from the field.
	if ( ( urlTextField.getSelectedText() == null ) ||  
		 ( urlTextField.getSelectedText().equals("") ) )  {     
		}
	else {
				Clipboard systemClipboard = getToolkit().getSystemClipboard();
				StringSelection stringSelection = new StringSelection( urlTextField.getSelectedText() );
				systemClipboard.setContents(stringSelection, stringSelection);
			
		String data = urlTextField.getText();
		int selStart = urlTextField.getSelectionStart();
		int selEnd = urlTextField.getSelectionEnd();
		int len = data.length();
		// Rebuilds the text from the parts before and after the selection, so abcdef with 2 to 4
		// selected becomes abef with the caret at 2.
		String sub1 = data.substring(0, selStart);
		String sub3 = data.substring(selEnd, len);
		String newData = sub1 + sub3;
		urlTextField.setText( newData );
		urlTextField.select(selStart, selStart);
		}
	}

	/**
	 * Copies the selected part of the URL field to the system clipboard and leaves the field
	 * unchanged.
	 */
	void miCopy_Action(ActionEvent event) {
		//	...........................................................................
		//	If nothing's selected, don't do anything
		//	...........................................................................

		if ( ( urlTextField.getSelectedText() == null ) ||  
			 ( urlTextField.getSelectedText().equals("") ) )  {     
			}
		else {
			Clipboard systemClipboard = getToolkit().getSystemClipboard();
			StringSelection stringSelection = new StringSelection( urlTextField.getSelectedText() );
			systemClipboard.setContents(stringSelection, stringSelection);
			}
	}

	void miPaste_Action(ActionEvent event) {

		Clipboard systemClipboard = getToolkit().getSystemClipboard();
		// Clipboard contents that are not text throw when read as a string; the catch then leaves
		// the field as it was.
		Transferable transferData = systemClipboard.getContents(this);
		if ( transferData != null ) {
			try {
				String retstring = (String)transferData.getTransferData(DataFlavor.stringFlavor);
				if (retstring != null) {
					String data = urlTextField.getText();
					int selStart = urlTextField.getSelectionStart();
					int selEnd = urlTextField.getSelectionEnd();
					int len = data.length();
					String sub1 = data.substring(0, selStart);
					String sub3 = data.substring(selEnd, len);
					// Replaces the selection with the pasted text and puts the caret after it, so
					// pasting xy into abcdef with 2 to 4 selected gives abxyef with the caret at
					// 4.
					String newData = sub1 + retstring + sub3;
					urlTextField.setText( newData );
					urlTextField.select(
						selStart + retstring.length(), selStart + retstring.length() );
				}
			} catch(Exception e) {
			}
		}
	}

	void miClear_Action(ActionEvent event) {
		urlTextField.setText("");
		// The field is empty here, so this selects 0 to 0 and leaves the caret at the start.
		urlTextField.select( 0, urlTextField.getText().length() );
	}

	void miSelectAll_Action(ActionEvent event) {
		urlTextField.select( 0, urlTextField.getText().length() );
	}

	void miOpen_Action(ActionEvent event) {
		doFile();
	}

	//	...........................................................................
	//	...............URL Text Field Handlers, Color, Select, etc. ..........................
	//	...........................................................................
	
	
	static void colorAndSelectUrlTextField() {
		// Shows launched text in visitedColor and selects it, and leaves an empty field alone; the
		// text listener turns the text black again on the next change.
		if ( urlTextField.getText().length() != 0 ) {
			urlTextField.setForeground( visitedColor );
			urlTextField.setSelectionStart( 0 );
			urlTextField.setSelectionEnd( urlTextField.getText().length() );
		}
	}

	//	...........................................................................
	//	.................. Launch Button Signal ....................
	//	...........................................................................
	
	public static void main(String args[]) {
		// The constructor builds and shows the window, and main keeps no reference to it.
		new AppletLauncher(args);
	}

	void launchButton_ActionPerformed(ActionEvent event)	{	// Hit LaunchButton method
		// An empty field launches nothing; the text listener also disables this button in that
		// case.
		if ( urlTextField.getText().length() != 0 ) {
			colorAndSelectUrlTextField();
			updateHistory();
			launchApplet(urlTextField.getText());
		}
	}

	/**
	 * Follows the same path as the launch button: color, record in history, then launch.
	 */
	void urlTextField_EnterHit(ActionEvent event) {				// Hit [Enter] in URL text field method
		if ( urlTextField.getText().length() != 0 ) {
			colorAndSelectUrlTextField();
			updateHistory();
			launchApplet(urlTextField.getText());
		}
	}

	//	...........................................................................
	//	...............History Utilities for History Vector and History Menu ................
	//	...........................................................................
	
	static void launchApplet(String url) {
		// A null address is ignored. Otherwise the address is first passed through deDOSifyPath,
		// and then the viewer reads the page at that URL and opens its applets; a malformed URL or
		// a failed read is printed and the window stays open.
		if (url != null) {
			String urlString = AppletLauncherUtils.deDOSifyPath(url);
			try {
				AppletViewer.parse(new URL(urlString), statusMsgStream, factory);
			} catch (Exception e) {
				System.out.println(AppletLauncherLocalization.CAUGHTAPPLETLAUNCHEXCEPTION+e);
				e.printStackTrace();
			}
		}
	}

	/**
	 * Records whatever the URL field holds at the moment of the call.
	 */
	static void updateHistory() {
		updateHistory(urlTextField.getText());
	}

	static void updateHistory(String url) {
		// An address already in history is moved to the top rather than added a second time.
		URLItem newItem = new URLItem(url, url);
		if (historyMenu.getItemCount() == 0) {
			historyMenu.add(url);
			historyURLList.addElement( newItem );
			historyMenu.setEnabled(true);
		}
		else {
			// The menu lists newest first, the vector oldest first
			for( int i=0; i < historyMenu.getItemCount(); i++) {
				if (url.equals(historyMenu.getItem(i).getLabel())) {
					historyMenu.remove(i);
					// Menu index i maps to vector index count-1-i. After the remove above, the
					// count is already one lower, so count-i is that index; with menu C, B, A and
					// vector A, B, C, choosing B at i=1 leaves count 2 and removes vector index 1.
					URLItem urlItem = (URLItem) historyURLList.elementAt( historyMenu.getItemCount() - i );
					if ( urlItem.getURLString().equals(url) )
						historyURLList.removeElementAt( historyMenu.getItemCount() - i);
				 			// Steps back so that the item which shifted into index i is checked
				 			// too.
				 			i--;
	 				}
				}
	  		historyMenu.insert(url, 0);
			historyURLList.addElement( newItem );
			}
		maintainHistoryURLList(url);
	}				

	static void maintainHistoryURLList(String url) {
		// Each call trims only one entry, the oldest, which is first in the vector and last in the
		// menu.
		if ( (historyURLList.size()) > AppletLauncherLocalization.MAXHISTORYITEMS ) {
			historyURLList.removeElementAt(0);
			if ( historyMenu.getItemCount() > 0 ) {
				historyMenu.remove( historyMenu.getItemCount() - 1 );
			}
		}
		// Every history change ends here, so History.html is rewritten after each launch that gets
		// recorded.
		saveHistory();
	}

	//	...........................................................................
	//	Global methods used by Preferences dialog
	//	...........................................................................

	public static void clearHistory() {
		// Clears menu and vector together and saves the now empty list; the next updateHistory
		// takes the empty-menu branch and enables the menu again.
		historyMenu.removeAll();
		historyMenu.setEnabled(false);
		historyURLList.removeAllElements();
		saveHistory();
	}
	
	public static void setRememberHistory( boolean remember ) {
		// Saves at once when turned on; when turned off, saveHistory does nothing, so History.html
		// keeps its last contents.
		rememberHistory = remember;
		saveHistory();
	}

	public static boolean getRememberHistory() { return rememberHistory; }


	//	...........................................................................
	//	................Open Button and Associated Methods .........
	//	...........................................................................
	void doFile() {
		// The load dialog blocks until it is closed, and getFile returns null when it was
		// cancelled.
		openFileDialog1.show();

		if (openFileDialog1.getFile() != null) {

			String outFile = openFileDialog1.getDirectory() + openFileDialog1.getFile();
			String output = "file://" + outFile;

			urlTextField.setText( output );				
			urlTextField.setSelectionStart(0);
			urlTextField.setSelectionEnd( urlTextField.getText().length() );
			// Records and launches the chosen file the same way the launch button does, but
			// without setting the visited color.
			updateHistory();
			launchApplet(output);
		} 
	}

	void openButton_ActionPerformed(ActionEvent event) {
		doFile();
	}

	/**
	 * Forwards text changes of the URL field and ignores any other source.
	 */
	class SymText implements TextListener {
		public void textValueChanged(TextEvent event) {
			Object object = event.getSource();

			if (object == urlTextField)
				urlTextField_TextValueChanged(event);	// Update color and enable launch button
		}
	}

	void urlTextField_TextValueChanged(TextEvent event) {			// enable/disable launch button, black!
		// Any change turns the text black, undoing the visited color until the next launch.
		urlTextField.setForeground(Color.black);

		if ( urlTextField.getText().length() == 0 ) {
			launchButton.setEnabled(false);
		}
		else {
		 	launchButton.setEnabled(true);
		}
	 }
}
