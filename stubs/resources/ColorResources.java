// Stand-in for the colour resource helper of Material Components that app.widget.MaterialRadioButton
// calls under this name; Material Components is not in this build. Only the called member.
package resources;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;

import androidx.appcompat.content.res.AppCompatResources;

public final class ColorResources {
    /** The colour list at index: a colour resource through AppCompat, or a literal colour. */
    public static ColorStateList getColorStateList(Context context, TypedArray attributes, int index) {
        int resourceId = attributes.getResourceId(index, 0);
        return resourceId != 0
                ? AppCompatResources.getColorStateList(context, resourceId)
                : attributes.getColorStateList(index);
    }
}
