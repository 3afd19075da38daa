// Stand-in for the colour picker view that ColorPickerDialog names; that library is not served here,
// so the served com.jaredrummler colour picker view does the work (drawing, touch, setColor, getColor).
package com.rarepebble.colorpicker;

import android.content.Context;
import android.util.AttributeSet;

public class ColorPickerView extends com.jaredrummler.android.colorpicker.ColorPickerView {
    public ColorPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
