/*
 * Stores the history and favorites lists as minimal HTML pages made of anchors. readListOfURLItems
 * pulls out each href and text pair in page order, and saveListOfURLItems writes the same shape
 * back. A saved list therefore reads back in the same order. Reading never throws: an unreadable
 * file gives null, which callers must tell apart from an empty list.
 */
package com.apple.mrj.tools;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.nio.file.Files;
import java.util.Enumeration;
import java.util.Vector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Reads and writes the History and Favorites pages, and small path and file helpers.
 */
class AppletLauncherUtils
{
	/**
	 * Matching ignores case and spans line breaks. Group 1 is the quoted href and group 2 is the
	 * link text, matched lazily so that two anchors on one line stay separate. For example, <A
	 * HREF="x" target=t> Name </A> gives x and "Name" once trimmed.
	 */
	static final Pattern LINK= Pattern.compile("<a\\s+href\\s*=\\s*\"([^\"]*)\"[^>]*>(.*?)</a>",
												Pattern.CASE_INSENSITIVE | Pattern.DOTALL);

	/**
	 * The Vector of URLItem listed in the page, one link per entry, or null when the file cannot be
	 * read.
	 */
	static Vector readListOfURLItems(String pathname)
	{
		String page= readFile(new File(pathname));
		if (page == null)
			return null;

		Vector list= new Vector();
		Matcher m= LINK.matcher(page);
		while (m.find())
			list.addElement(new URLItem(m.group(1), m.group(2).trim()));
		return list;
	}

	static void saveListOfURLItems(Vector list, String pathname)
	{
		try {
			PrintWriter out= new PrintWriter(new FileWriter(pathname));
			out.println("<HTML>\n<BODY>");
			Enumeration e= list.elements();
			while (e.hasMoreElements()) {
				URLItem item= (URLItem) e.nextElement();
				out.println("<A HREF=\"" + item.getURLString() + "\">" + item.getName() + "</A><BR>");
			}
			out.println("</BODY>\n</HTML>");
			out.close();
		} catch (IOException e) {
			// A failed write is only printed, and the caller is not told.
			e.printStackTrace();
		}
	}

	static boolean fileContainsAppletTag(File file)
	{
		String page= readFile(file);
		// Lower-casing first lets <APPLET and <Applet match as well. A file that cannot be read
		// counts as having no tag.
		return page != null  &&  page.toLowerCase().indexOf("<applet") >= 0;
	}

	static String deDOSifyPath(String path)
	{
		return path.replace('\\', '/');
	}

	private static String readFile(File file)
	{
		try {
			return new String(Files.readAllBytes(file.toPath()));
		} catch (IOException e) {
			return null;
		}
	}
}
