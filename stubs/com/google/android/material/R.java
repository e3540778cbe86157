// Stand-in for the R class of Material Components (not in this build): the one styleable that
// app.widget.MaterialRadioButton reads, declared in the app's res/values/widget_attrs.xml.
package com.google.android.material;

public final class R {
    public static final class styleable {
        public static final int[] MaterialRadioButton =
                com.board.free.number.match.puzzle.game.R.styleable.MaterialRadioButton;
    }
}
