/*
 * An ImageView subclass that adds no drawing or behaviour, only forwarding its constructors to
 * ImageView and keeping a listener field that starts null.
 */
package com.android.misoundrecorder;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class WheelImageView extends ImageView {

    WheelListener wheelListener = null;

    public WheelImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Layout inflation uses this two-argument constructor when the view is declared in XML.
     */
    public WheelImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

}
