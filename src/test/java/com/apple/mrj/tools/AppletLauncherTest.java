/*
 * Starts the real launcher once for the whole class. user.home points at a temporary folder seeded
 * with History and Favorites pages, and the working directory holds an Applets folder and the
 * About image. The tests drive the launcher by dispatching ActionEvents straight to its buttons
 * and menu items on the event thread. All tests share that one launcher and its static history, so
 * each test checks relative to what it finds or sets up itself. Applet launches are detected
 * through TestApplet's static flags, which are cleared before each action.
 */
package com.apple.mrj.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.apple.eawt.ApplicationEvent;

import java.applet.Applet;
import java.awt.Button;
import java.awt.Component;
import java.awt.Container;
import java.awt.EventQueue;
import java.awt.FileDialog;
import java.awt.Label;
import java.awt.Menu;
import java.awt.MenuBar;
import java.awt.MenuComponent;
import java.awt.MenuItem;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.datatransfer.DataFlavor;
import java.awt.event.ActionEvent;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Vector;
import java.util.function.Supplier;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Drives one real AppletLauncher per test JVM, with user.home and the working directory of the
 * test's own. Quit and the localized labels run in child JVMs.
 */
public class AppletLauncherTest {
	static File home, prefs, page, plainPage;
	static String pageURL, plainURL, startText, startSelection;
	static List<String> startHistory;
	static AppletLauncher launcher;

	/**
	 * The tests read these statics, so the viewer must load this same class and not a second copy.
	 * Its URLClassLoader asks its parent loader first. The fields are volatile because the applet
	 * may run on a thread other than the test's.
	 */
	public static class TestApplet extends Applet {
		static volatile String message;
		static volatile boolean started;
		public void init() { message = getParameter("message"); }
		public void start() { started = true; }
	}

	/**
	 * The code attribute names the nested class with $ and a .class suffix, which the stub viewer
	 * strips. With no codebase, the page's own folder becomes the code base. The message parameter
	 * is what assertLaunched expects.
	 */
	static final String APPLET_PAGE = "<html><body><APPLET code=\"com.apple.mrj.tools.AppletLauncherTest$TestApplet.class\""
			+ " width=120 height=40><param name=\"message\" value=\"from the page\"></APPLET></body></html>";

	/**
	 * user.home must be set before AppletLauncher.main runs, because the launcher's Applet
	 * Launcher folder under it supplies the seeded History and Favorites pages.
	 */
	@BeforeClass
	public static void startLauncher() throws Exception {
		home = Files.createTempDirectory("launcher-home").toFile();
		System.setProperty("user.home", home.getPath());
		prefs = new File(home, "Applet Launcher");
		prefs.mkdirs();
		page = write(new File(home, "page.html"), APPLET_PAGE);
		plainPage = write(new File(home, "plain.html"), "<html><body>no applet here</body></html>");
		pageURL = "file://" + page.getPath();
		plainURL = "file://" + plainPage.getPath();
		// History lists pageURL and then plainURL, in lower-case and upper-case anchors, and both
		// must parse. The launcher treats the file's last entry as the newest, so plainURL is
		// expected at the top of the menu and selected in the field.
		write(new File(prefs, "History.html"), "<a href=\"" + pageURL + "\">p</a>\n<A HREF=\"" + plainURL + "\">q</A>");
		write(new File(prefs, "Favorites.html"), "<a href=\"" + pageURL + "\">Fav</a>");
		// The working directory (target/launcher-root) holds the Applets folder and the About image.
		write(new File("Applets/Demo/page.html"), APPLET_PAGE);
		write(new File("Applets/Demo/plain.html"), "<html>no applet</html>");
		new File("Contents/Resources").mkdirs();
		// basedir, the project folder, must be passed as a system property. The image is copied so
		// that FileManager.getResource finds it under the working directory.
		Files.copy(Paths.get(System.getProperty("basedir"), "Contents/Resources/apl.gif"),
				Paths.get("Contents/Resources/apl.gif"), StandardCopyOption.REPLACE_EXISTING);

		AppletLauncher.main(new String[0]);
		// main returns before the window is up. waitFor first polls for the showing frame, then
		// for the application menu, which the Application stub only attaches once the frame has
		// opened.
		launcher = (AppletLauncher) waitFor(() -> showing(AppletLauncher.class));
		waitFor(() -> menu(launcher.getMenuBar(), AppletLauncherLocalization.WINDOW_TITLE));
		// The field and history are captured here, before any test changes them, because test
		// order is not fixed.
		EventQueue.invokeAndWait(() -> {
			startText = AppletLauncher.urlTextField.getText();
			startSelection = AppletLauncher.urlTextField.getSelectedText();
			startHistory = labels(AppletLauncher.historyMenu);
		});
	}

	@Test
	public void startOpensTheWindowWithTheNewestHistoryEntrySelected() throws Exception {
		assertTrue(launcher.isShowing());
		assertEquals("Open...", launcher.openButton.getLabel());
		assertEquals("Launch", launcher.launchButton.getLabel());
		assertEquals(plainURL, startText);
		assertEquals(plainURL, startSelection);
		// The last label comes from the application menu that the Application stub appends.
		assertEquals(Arrays.asList("File", "Edit", "Favorites", "History", "Applets", "Applet Launcher"),
				labels(launcher.getMenuBar()));
		assertTrue(System.getSecurityManager() instanceof sun.applet.AppletSecurity);
	}

	@Test
	public void launchingATypedURLRunsItsAppletAndRecordsIt() throws Exception {
		EventQueue.invokeAndWait(() -> AppletLauncher.urlTextField.setText(pageURL));
		// launch clears TestApplet's flags first, so assertLaunched proves that this click is what
		// ran the applet.
		launch(() -> click(launcher.launchButton));
		assertLaunched(pageURL);
		assertEquals(AppletLauncher.visitedColor, AppletLauncher.urlTextField.getForeground());
		assertEquals(pageURL, AppletLauncher.urlTextField.getSelectedText());
		assertTrue(read(new File(prefs, "History.html")).contains(pageURL));
		assertNotNull(showing(sun.applet.AppletViewer.class));
	}

	@Test
	public void openChoosesAFileAndCancelDoesNothing() throws Exception {
		String before = AppletLauncher.urlTextField.getText();
		int historySize = AppletLauncher.historyURLList.size();
		// The chooser's show only sets the directory and file, so no native window blocks. A null
		// file is what a cancelled FileDialog reports.
		launcher.openFileDialog1 = chooser(null, null);
		EventQueue.invokeAndWait(() -> click(launcher.miOpen));
		assertEquals(before, AppletLauncher.urlTextField.getText());
		assertEquals(historySize, AppletLauncher.historyURLList.size());

		// Together the directory and file name the seeded page, so the launch must be recorded as
		// pageURL.
		launcher.openFileDialog1 = chooser(home.getPath() + "/", "page.html");
		launch(() -> click(launcher.miOpen));
		assertLaunched(pageURL);
	}

	@Test
	public void choosingAHistoryEntryLaunchesItWithoutReordering() throws Exception {
		assertEquals(Arrays.asList(plainURL, pageURL), startHistory);
		// Making plainURL the newest and pageURL the second newest puts pageURL at item 1,
		// whatever earlier tests launched.
		EventQueue.invokeAndWait(() -> {
			AppletLauncher.updateHistory(pageURL);
			AppletLauncher.updateHistory(plainURL);
		});
		List<String> before = labels(AppletLauncher.historyMenu);
		launch(() -> click(AppletLauncher.historyMenu.getItem(1)));
		// assertLaunched is not used here because it expects the launched URL at the top of the
		// history, and a history launch must not move it there.
		assertTrue(TestApplet.started);
		assertEquals(pageURL, AppletLauncher.urlTextField.getText());
		assertEquals(before, labels(AppletLauncher.historyMenu));
	}

	@Test
	public void favoritesMenuLaunchesAFavorite() throws Exception {
		Menu favorites = menu(launcher.getMenuBar(), "Favorites");
		assertFalse(favorites.getItem(0).isEnabled());
		assertFalse(favorites.getItem(1).isEnabled());
		// The single anchor in Favorites.html, named Fav, is expected as item 3, after two items
		// that must be disabled.
		assertEquals("Fav", favorites.getItem(3).getLabel());
		launch(() -> click(favorites.getItem(3)));
		assertLaunched(pageURL);
	}

	@Test
	public void appletsMenuListsPagesWithAnAppletTagAndLaunchesThem() throws Exception {
		Menu demo = menu(menu(launcher.getMenuBar(), "Applets"), "Demo");
		// Only page.html holds an applet tag, so plain.html is left out, and the menu label drops
		// the .html extension.
		assertEquals(Arrays.asList("page"), labels(demo));
		launch(() -> click(demo.getItem(0)));
		assertLaunched("file://" + new File("Applets/Demo/page.html").getAbsolutePath());
	}

	@Test
	public void editMenuCutsCopiesPastesClearsAndSelectsAll() throws Exception {
		// These asserts run on the event thread. A failure comes back from invokeAndWait wrapped
		// in an InvocationTargetException, which still fails the test.
		EventQueue.invokeAndWait(() -> {
			java.awt.TextField field = AppletLauncher.urlTextField;
			field.setText("abcdef");
			// select(2, 4) selects "cd". Cut leaves "abef" with the caret at 2, so pasting "cd"
			// there restores "abcdef" and leaves the caret at 4.
			field.select(2, 4);
			click(launcher.miCut);
			assertEquals("abef", field.getText());
			assertEquals("cd", clipboard());
			click(launcher.miPaste);
			assertEquals("abcdef", field.getText());
			assertEquals(4, field.getCaretPosition());
			field.select(0, 2);
			click(launcher.miCopy);
			assertEquals("ab", clipboard());
			click(launcher.miSelectAll);
			assertEquals("abcdef", field.getSelectedText());
			click(launcher.miClear);
			assertEquals("", field.getText());
		});
		assertFalse(launcher.miUndo.isEnabled());
	}

	@Test
	public void aboutShowsTheImageNameAndCopyrightUntilOK() throws Exception {
		// invokeLater is used because the dialog is modal: about would keep this event busy until
		// OK, and invokeAndWait would never return.
		EventQueue.invokeLater(() -> launcher.about(new ApplicationEvent(launcher)));
		AboutDialog about = (AboutDialog) waitFor(() -> showing(AboutDialog.class));
		assertTrue(about.isModal());
		assertEquals(320, about.imagePanel.getWidth());
		List<String> texts = new ArrayList<String>();
		for (Component c : components(about))
			if (c instanceof Label)
				texts.add(((Label) c).getText());
		assertTrue(texts.containsAll(Arrays.asList(AppletLauncherLocalization.APPLICATION_NAME,
				AppletLauncherLocalization.APPLICATION_COPYRIGHT)));
		EventQueue.invokeAndWait(() -> click(about.okButton));
		// waitFor only stops on a non-null value, so the supplier returns the dialog once it has
		// been hidden.
		waitFor(() -> about.isShowing() ? null : about);
	}

	@Test
	public void clearHistoryAsksAndClearsOnlyOnClear() throws Exception {
		EventQueue.invokeAndWait(() -> {
			launcher.preferences(new ApplicationEvent(launcher));
			// Adding an entry makes sure the history is not empty, so Clear has something to
			// remove.
			AppletLauncher.updateHistory(pageURL);
		});
		PreferencesDialog dialog = launcher.prefsDialog;
		assertTrue(dialog.isShowing());
		assertFalse(dialog.saveHistory.isEnabled());

		answerClearHistory(dialog, AppletLauncherLocalization.CANCEL);
		assertTrue(AppletLauncher.historyMenu.getItemCount() > 0);
		assertTrue(dialog.clearButton.isEnabled());

		answerClearHistory(dialog, AppletLauncherLocalization.CLEAR);
		assertEquals(0, AppletLauncher.historyMenu.getItemCount());
		assertTrue(AppletLauncher.historyURLList.isEmpty());
		assertTrue(AppletLauncherUtils.readListOfURLItems(prefs + "/History.html").isEmpty());
		assertFalse(dialog.clearButton.isEnabled());

		EventQueue.invokeAndWait(() -> click(dialog.okButton));
		assertFalse(dialog.isShowing());

		EventQueue.invokeAndWait(() -> dialog.setVisible(true));
		assertTrue(dialog.isShowing());
		EventQueue.invokeAndWait(() -> click(dialog.okButton));
	}

	@Test
	public void updateHistoryMovesARepeatToTheTopAndKeepsTheCap() throws Exception {
		EventQueue.invokeAndWait(() -> {
			// The order is a, b, c, then b again. The repeat moves b to the top instead of adding
			// it twice, so the menu reads b, c, a. The list keeps the newest entry last, the
			// reverse of the menu.
			for (String url : new String[] { "file:/a", "file:/b", "file:/c", "file:/b" })
				AppletLauncher.updateHistory(url);
			assertEquals(Arrays.asList("file:/b", "file:/c", "file:/a"), labels(AppletLauncher.historyMenu).subList(0, 3));
			assertEquals(AppletLauncher.historyMenu.getItemCount(), AppletLauncher.historyURLList.size());
			// list is taken before the second loop, so the check at the end also requires
			// updateHistory to change this Vector in place and not replace it.
			Vector list = AppletLauncher.historyURLList;
			assertEquals("file:/b", ((URLItem) list.lastElement()).getURLString());
			assertEquals("file:/c", ((URLItem) list.elementAt(list.size() - 2)).getURLString());

			// This adds MAXHISTORYITEMS + 1 new entries, which pushes out every older entry and
			// also many0, the first of the new ones. That leaves many1 as the oldest entry.
			for (int i = 0; i <= AppletLauncherLocalization.MAXHISTORYITEMS; i++)
				AppletLauncher.updateHistory("file:/many" + i);
			assertEquals(AppletLauncherLocalization.MAXHISTORYITEMS, AppletLauncher.historyURLList.size());
			assertEquals(AppletLauncherLocalization.MAXHISTORYITEMS, AppletLauncher.historyMenu.getItemCount());
			assertEquals("file:/many1", ((URLItem) list.firstElement()).getURLString());
		});
	}

	@Test
	public void anEmptyFieldDisablesLaunchAndEnterDoesNothing() throws Exception {
		EventQueue.invokeAndWait(() -> AppletLauncher.urlTextField.setText("x"));
		// Passing through a non-empty value first makes sure the content really changes to empty.
		// flush lets the resulting events run before Launch is checked.
		EventQueue.invokeAndWait(() -> AppletLauncher.urlTextField.setText(""));
		flush();
		assertFalse(launcher.launchButton.isEnabled());
		int historySize = AppletLauncher.historyURLList.size();
		// click on a TextField dispatches an ActionEvent with an empty command, which is the same
		// event pressing Enter produces.
		EventQueue.invokeAndWait(() -> click(AppletLauncher.urlTextField));
		assertEquals(historySize, AppletLauncher.historyURLList.size());
	}

	@Test
	public void aBadURLOrAPageWithoutAnAppletIsReportedAndTheLauncherGoesOn() throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		PrintStream oldOut = System.out, oldStatus = AppletLauncher.statusMsgStream;
		System.setOut(new PrintStream(out, true));
		// Both System.out and the status stream point at the buffer, whichever one the launcher
		// writes to. The finally block restores both so that later tests keep the launcher's own
		// stream.
		AppletLauncher.statusMsgStream = System.out;
		try {
			AppletLauncher.launchApplet("not a url");
			assertTrue(out.toString().startsWith(AppletLauncherLocalization.CAUGHTAPPLETLAUNCHEXCEPTION));
			out.reset();
			AppletLauncher.launchApplet(plainURL);
			// Exactly one line of output is expected for a page that has no applet.
			assertEquals(1, out.toString().chars().filter(c -> c == '\n').count());
		} finally {
			System.setOut(oldOut);
			AppletLauncher.statusMsgStream = oldStatus;
		}
	}

	@Test
	public void urlItemListsSaveAndReadBackAndAMissingFileIsNull() throws Exception {
		Vector items = new Vector();
		items.addElement(new URLItem("file:/one.html", "One"));
		items.addElement(new URLItem("http://example.com/two.html", "Two"));
		String path = new File(home, "list.html").getPath();
		AppletLauncherUtils.saveListOfURLItems(items, path);
		Vector read = AppletLauncherUtils.readListOfURLItems(path);
		assertEquals(2, read.size());
		assertEquals("http://example.com/two.html", ((URLItem) read.elementAt(1)).getURLString());
		assertEquals("Two", ((URLItem) read.elementAt(1)).getName());
		assertNull(AppletLauncherUtils.readListOfURLItems(new File(home, "none.html").getPath()));
	}

	@Test
	public void quitSavesHistoryAndFavoritesAndExitsZero() throws Exception {
		// A fresh working directory holds bundled lists and the home folder is empty. Quitting
		// must write those lists into the home's Applet Launcher folder.
		File root = Files.createTempDirectory("launcher-root").toFile();
		write(new File(root, "Contents/Resources/History.html"), "<a href=\"file:/bundled.html\">b</a>");
		write(new File(root, "Contents/Resources/Favorites.html"), "<a href=\"file:/fav.html\">f</a>");
		File childHome = Files.createTempDirectory("launcher-home").toFile();
		// runChild runs main below in quit mode. Exit code 0 has to come from the launcher's quit,
		// because main itself exits with 3 if the Quit click returns.
		assertEquals(0, runChild(root, childHome, "quit").waitFor());
		assertTrue(read(new File(childHome, "Applet Launcher/History.html")).contains("file:/bundled.html"));
		assertTrue(read(new File(childHome, "Applet Launcher/Favorites.html")).contains("file:/fav.html"));
	}

	@Test
	public void propertiesOverrideLabelsAndBadOrMissingValuesKeepDefaults() throws Exception {
		File root = Files.createTempDirectory("launcher-root").toFile();
		write(new File(root, "Contents/Resources/AppletLauncher.properties"),
				"AppletLauncher.launch.button.name=Go\nAppletLauncher.maxhistoryitems=lots\nAppletLauncher.initialWidth=0x190\n");
		Process child = runChild(root, Files.createTempDirectory("launcher-home").toFile(), "labels");
		// All output is read before waitFor, so a full pipe cannot stall the child.
		String output = new String(child.getInputStream().readAllBytes());
		assertEquals(0, child.waitFor());
		assertTrue(output, output.contains("Go|Open...|50|400"));
	}

	/** The child JVM's side of the last two tests. */
	public static void main(String[] args) throws Exception {
		AppletLauncher.main(new String[0]);
		AppletLauncher launcher = (AppletLauncher) showing(AppletLauncher.class);
		if (args[0].equals("labels")) {
			// One line with the fields separated by |, in the form the properties test matches.
			System.out.println(launcher.launchButton.getLabel() + "|" + launcher.openButton.getLabel() + "|"
					+ AppletLauncherLocalization.MAXHISTORYITEMS + "|" + launcher.windowWidth);
			System.exit(0);
		}
		Menu applicationMenu = waitFor(() -> menu(launcher.getMenuBar(), AppletLauncherLocalization.WINDOW_TITLE));
		// Quit is the last item of the application menu, which is how the Application stub builds
		// it.
		MenuItem quit = applicationMenu.getItem(applicationMenu.getItemCount() - 1);
		EventQueue.invokeAndWait(() -> click(quit));
		System.exit(3);
	}

	/**
	 * The child uses this JVM's java binary and class path, so it finds the stubs and test
	 * classes. Its working directory is root, where FileManager looks for Contents/Resources. Its
	 * stderr goes to this process's stderr, while stdout stays available to read.
	 */
	static Process runChild(File root, File childHome, String mode) throws Exception {
		return new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-Duser.home=" + childHome,
				"-cp", System.getProperty("java.class.path"), AppletLauncherTest.class.getName(), mode)
				.directory(root).redirectError(ProcessBuilder.Redirect.INHERIT).start();
	}

	/**
	 * Clear is clicked with invokeLater because the YesNoDialog it opens is modal and would keep
	 * the event busy. The answer button is then found by its label and clicked. flush lets the
	 * launcher's follow-up work run before the caller's asserts.
	 */
	static void answerClearHistory(PreferencesDialog dialog, String answer) throws Exception {
		EventQueue.invokeLater(() -> click(dialog.clearButton));
		YesNoDialog question = (YesNoDialog) waitFor(() -> showing(YesNoDialog.class));
		Button button = (Button) components(question).stream()
				.filter(c -> c instanceof Button && ((Button) c).getLabel().equals(answer)).findFirst().get();
		EventQueue.invokeAndWait(() -> click(button));
		waitFor(() -> question.isShowing() ? null : question);
		flush();
	}

	/**
	 * flush drains the events the action posted, so the caller's checks see what they did.
	 */
	static void launch(Runnable action) throws Exception {
		TestApplet.started = false;
		TestApplet.message = null;
		EventQueue.invokeAndWait(action);
		flush();
	}

	/**
	 * Requires the applet to have started with the page's parameter, and the URL to appear in the
	 * field, at the top of the history menu and as the list's last element, which holds the newest
	 * entry.
	 */
	static void assertLaunched(String url) throws Exception {
		assertTrue(TestApplet.started);
		assertEquals("from the page", TestApplet.message);
		assertEquals(url, AppletLauncher.urlTextField.getText());
		assertEquals(url, AppletLauncher.historyMenu.getItem(0).getLabel());
		assertEquals(url, ((URLItem) AppletLauncher.historyURLList.lastElement()).getURLString());
	}

	/**
	 * Overriding show skips the native dialog, which would otherwise block until the user chose a
	 * file; here show only sets the answer.
	 */
	static FileDialog chooser(String directory, String file) {
		return new FileDialog(launcher) {
			public void show() {
				setDirectory(directory);
				setFile(file);
			}
		};
	}

	/**
	 * Delivers an ACTION_PERFORMED event straight to the component, which needs no mouse or native
	 * press. The command copies the source's action command, so listeners that read it, such as
	 * YesNoDialog's, get the button label. Any other source gets an empty command.
	 */
	static void click(Object source) {
		String command = source instanceof Button ? ((Button) source).getActionCommand()
				: source instanceof MenuItem ? ((MenuItem) source).getActionCommand() : "";
		ActionEvent event = new ActionEvent(source, ActionEvent.ACTION_PERFORMED, command);
		if (source instanceof MenuComponent)
			((MenuComponent) source).dispatchEvent(event);
		else
			((Component) source).dispatchEvent(event);
	}

	static String clipboard() {
		try {
			return (String) Toolkit.getDefaultToolkit().getSystemClipboard().getData(DataFlavor.stringFlavor);
		} catch (Exception e) {
			throw new AssertionError(e);
		}
	}

	/**
	 * Each empty invokeAndWait returns only after everything queued ahead of it has run. Three in
	 * a row also drain events that those events post in turn, up to three levels deep.
	 */
	static void flush() {
		try {
			for (int i = 0; i < 3; i++)
				EventQueue.invokeAndWait(() -> {});
		} catch (Exception e) {
			throw new AssertionError(e);
		}
	}

	/**
	 * Polls up to 100 times, 100 ms apart, which is about 10 seconds, for a non-null value before
	 * failing.
	 */
	static <T> T waitFor(Supplier<T> found) throws Exception {
		for (int i = 0; i < 100; i++) {
			T value = found.get();
			if (value != null)
				return value;
			Thread.sleep(100);
		}
		throw new AssertionError("timed out");
	}

	/**
	 * Returns the first showing window of the given type, or null, which waitFor reads as not
	 * there yet.
	 */
	static Window showing(Class type) {
		for (Window w : Window.getWindows())
			if (type.isInstance(w) && w.isShowing())
				return w;
		return null;
	}

	/**
	 * Collects every nested component depth-first, without the container itself.
	 */
	static List<Component> components(Container container) {
		List<Component> all = new ArrayList<Component>();
		for (Component c : container.getComponents()) {
			all.add(c);
			if (c instanceof Container)
				all.addAll(components((Container) c));
		}
		return all;
	}

	/**
	 * Finds a submenu by its label in a MenuBar or a Menu, or returns null. For a Menu parent the
	 * item is cast, so the label must name a submenu.
	 */
	static Menu menu(Object parent, String label) {
		List<String> labels = labels(parent);
		int i = labels.indexOf(label);
		if (i < 0)
			return null;
		return parent instanceof MenuBar ? ((MenuBar) parent).getMenu(i) : (Menu) ((Menu) parent).getItem(i);
	}

	/**
	 * Separators count as items here and show up with the label "-", which shifts the indexes that
	 * tests use.
	 */
	static List<String> labels(Object parent) {
		List<String> labels = new ArrayList<String>();
		if (parent instanceof MenuBar)
			for (int i = 0; i < ((MenuBar) parent).getMenuCount(); i++)
				labels.add(((MenuBar) parent).getMenu(i).getLabel());
		else
			for (int i = 0; i < ((Menu) parent).getItemCount(); i++)
				labels.add(((Menu) parent).getItem(i).getLabel());
		return labels;
	}

	static File write(File file, String text) throws Exception {
		file.getParentFile().mkdirs();
		Files.write(file.toPath(), text.getBytes());
		return file;
	}

	static String read(File file) throws Exception {
		return new String(Files.readAllBytes(file.toPath()));
	}
}
