package net.minecraft;

// Stand-in for Minecraft's SpawnReason: NATURAL, CHUNK_GENERATION, STRUCTURE, SPAWN_EGG, COMMAND.
public enum class_3730 { field_16459, field_16472, field_16474, field_16465, field_16462 }
