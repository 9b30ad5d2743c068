/*
 * Pairs a list entry's URL string with its display name, both stored as given, without any checks.
 */
package com.apple.mrj.tools;

/**
 * One history or favorites entry: a URL and the name shown for it.
 */
class URLItem
{
	String urlString;
	String name;

	URLItem(String urlString, String name)
	{
		this.urlString= urlString;
		this.name= name;
	}

	String getURLString()
	{
		return this.urlString;
	}

	String getName()
	{
		return this.name;
	}
}
