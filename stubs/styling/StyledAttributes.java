// Stand-in for the styled-attribute reader of Material Components that app.widget.MaterialRadioButton
// calls under this name; Material Components is not in this build. It reads the attributes as the
// platform does.
package styling;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

public final class StyledAttributes {
    public static TypedArray obtainStyledAttributes(
            Context context, AttributeSet set, int[] attrs, int defStyleAttr, int defStyleRes) {
        return context.obtainStyledAttributes(set, attrs, defStyleAttr, defStyleRes);
    }
}
