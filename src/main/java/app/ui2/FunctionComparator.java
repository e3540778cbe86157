/*
 * Adapts a two-argument function into a Comparator: compare passes both objects to the function
 * and truncates the returned Number to an int, so the sign of the function's result decides the
 * order. Either mode value gives the same result.
 */
package app.ui2;

import kotlin.jvm.functions.Function2;

import java.util.Comparator;

// compares by delegating to a two-argument function that returns a number
public final class FunctionComparator implements Comparator {
    public final int mode;
    public final Function2 function;

    public FunctionComparator(Function2 function, int mode) {
        this.mode = mode;
        this.function = function;
    }

    @Override
    public final int compare(Object o, Object o2) {
        switch (mode) {
            case 0: {
                return ((Number) function.invoke(o, o2)).intValue();
            }
            default: {
                return ((Number) function.invoke(o, o2)).intValue();
            }
        }
    }
}
