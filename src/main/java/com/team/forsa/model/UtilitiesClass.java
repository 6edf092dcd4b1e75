/*
 * Sets a TextView's typeface to one of three built-in typefaces picked by index.
 */
package com.team.forsa.model;

import android.content.Context;
import android.graphics.Typeface;
import android.widget.TextView;

public class UtilitiesClass {

    /**
     * A type outside 0 to 2 throws ArrayIndexOutOfBoundsException.
     */
    private static final Typeface[] fonts = {Typeface.DEFAULT_BOLD, Typeface.DEFAULT,
            Typeface.create("sans-serif-medium", Typeface.NORMAL)};

    /**
     * Sets one of the built-in typefaces: 0 for buttons (bold), 1 for body text, 2 for titles.
     */
    public static void setFont(TextView textView, Context context, int type) {
        textView.setTypeface(fonts[type]);
    }
}
