package com.google.example.games.basegameutils;

/**
 * Stand-in for the Play Games sample's saved-game holder. The game only creates one; its saves go
 * through the Snapshots stand-in.
 */
public class SaveGame {
}
