/*
 * Holds a log tag, rejecting null or empty tags, and records whether the tag fits within 23
 * characters. Each new logger starts unchecked, with loggable taken from the static forceLog,
 * which is false by default.
 */
package com.lanvatia.lib;

public final class TaggedLogger {
	
	private boolean loggable;
	private boolean loggableChecked;
	private final boolean tagFitsLimit;
	protected final String tag;
	private static boolean forceLog = false;
	
	public TaggedLogger(String tag) {
		this(tag, forceLog);
	}
	
	private TaggedLogger(String tag, boolean isLoggable) {
		com.google.android.gms.common.internal.Preconditions.checkNotEmpty(tag, "The log tag cannot be null or empty.");
		this.tag = tag;
		this.tagFitsLimit = tag.length() <= 23;
		this.loggable = isLoggable;
		this.loggableChecked = false;
	}
	
}
