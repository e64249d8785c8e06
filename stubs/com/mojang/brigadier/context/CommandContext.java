package com.mojang.brigadier.context;

// Replacement for Brigadier's CommandContext: the source a command runs for.
public record CommandContext<S>(S getSource) {}
