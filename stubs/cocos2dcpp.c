/* Stand-in for libcocos2dcpp.so, the game's native (C++) side, which is not part of this
 * project: GameActivity loads the library by name, and this empty one lets it load. */
