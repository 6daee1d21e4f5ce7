/*
 * Lists three states that a drawn pattern's result can take.
 */
package com.lanvatia.lib;

public enum PatternResultState {
	Correct, Animate, Wrong
}
