// Stand-in for the UpdateAppUtils library's DrawableUtil (not served by any registry): a solid
// rounded rectangle drawable.
package com.vector.update_app.utils;

import android.graphics.drawable.GradientDrawable;

public class DrawableUtil {
    public static GradientDrawable getSolidRectDrawable(int cornerRadius, int solidColor) {
        GradientDrawable d = new GradientDrawable();
        d.setCornerRadius(cornerRadius);
        d.setColor(solidColor);
        return d;
    }
}
