package app.calendar

/**
 * The daily-calendar state MainActivity fills; one class with game.board.BoardState.
 */
typealias Board = game.board.BoardState
