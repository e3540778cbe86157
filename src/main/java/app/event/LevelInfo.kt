package app.event

/**
 * What EventManager.EventListener2.onDifficultySelected passes along with a chosen difficulty;
 * nothing reads a member of it yet.
 */
class LevelInfo
