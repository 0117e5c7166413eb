// Stand-in for Brigadier's CommandSyntaxException: a command could not be parsed or run.
package com.mojang.brigadier.exceptions;

/** Unlike the real class, this one is built from a plain message string. */
public class CommandSyntaxException extends Exception {
	private static final long serialVersionUID = 1L;

	public CommandSyntaxException(String message) {
		super(message);
	}
}
