package com.apple.mrj.tools;

import com.apple.eio.FileManager;

import java.io.File;
import java.util.Enumeration;
import java.util.Vector;

class AppletLauncherFavorites
{
	Vector favoritesURLList;

	void load()
	{
		String itemsDefaultFilename= AppletLauncherLocalization.USER_PREFERENCES_ROOT + "Favorites.html";
		String favoritesFilePath= null;
		try {
			// Default favorites shipped in the application's Resources folder,
			// used when nothing was previously saved.
			favoritesFilePath = (new File(FileManager.getResource("Favorites.html"))).getPath();
		} catch (Exception e) {
			// This relative path is resolved against the working directory.
			favoritesFilePath= "Contents/Resources/Favorites.html";
		}
		// The user's saved copy is tried first, and the bundled default only when that returns
		// null. An empty Vector is the last fallback, so the list is never null after load.
		this.favoritesURLList= AppletLauncherUtils.readListOfURLItems(itemsDefaultFilename);
		if (this.favoritesURLList == null)
			this.favoritesURLList= AppletLauncherUtils.readListOfURLItems(favoritesFilePath);
		if (this.favoritesURLList == null)
			this.favoritesURLList= new Vector();
		}

	void save()
	{
		// An empty list is not written, so any earlier file stays as it was.
		if (this.favoritesURLList!= null && !this.favoritesURLList.isEmpty()) {
			AppletLauncherUtils.saveListOfURLItems(this.favoritesURLList, AppletLauncherLocalization.USER_PREFERENCES_ROOT+"Favorites.html");
		}
	}
	
	/**
	 * Forwards the call to the favoritesURLList if it isn't null. Otherwise,
	 * returns null.
	 */
	Enumeration elements()
	{
		if (this.favoritesURLList != null)
			return this.favoritesURLList.elements();
		else
			return null;
	}

	/**
	 * Forwards the call to the favoritesURLList if it isn't null. Otherwise,
	 * returns true.
	 */
	boolean isEmpty()
	{
		if (this.favoritesURLList != null)
			return this.favoritesURLList.isEmpty();
		else
			return true;
	}

	/**
	 * Forwards the call to the favoritesURLList if it isn't null. Otherwise,
	 * returns 0.
	 */
	int size() 
	{
		if (this.favoritesURLList != null)
			return this.favoritesURLList.size();
		else
			return 0;
	}
}
