package app.skin

/**
 * The daily tutorial's look (pages, background, button) that MainActivity fills; one class with
 * game.board.BoardState.
 */
typealias SkinData = game.board.BoardState
