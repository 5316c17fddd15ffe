package com.noober.background.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Stand-in for the BackgroundLibrary's BLTextView, which is not served here: a plain TextView.
 */
public class BLTextView extends TextView {
    /**
     * Only TextView reads attrs here; BackgroundLibrary's BLTextView also builds a background from
     * its bl_ attributes.
     */
    public BLTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
