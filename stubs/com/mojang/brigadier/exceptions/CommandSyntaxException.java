package com.mojang.brigadier.exceptions;

// Replacement for Brigadier's CommandSyntaxException.
public class CommandSyntaxException extends Exception {
    /**
     * Brigadier's version takes an exception type and a message, not a string.
     */
    public CommandSyntaxException(String message) {
        super(message);
    }
}
