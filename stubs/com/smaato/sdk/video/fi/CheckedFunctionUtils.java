// Stand-in for Smaato's com.smaato.sdk.video.fi.CheckedFunctionUtils (no registry serves the Smaato
// SDK): the composition of two functions.
package com.smaato.sdk.video.fi;

public final class CheckedFunctionUtils {
    public static Object a(CheckedFunction<Object, Object> first, CheckedFunction<Object, Object> then, Object input) {
        return then.apply(first.apply(input));
    }
}
