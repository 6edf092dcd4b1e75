package com.team.forsa;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

/** What the tests share: extras and texts. */
class Screen {

    static List<String> extras(Intent started, String... names) {
        List<String> values = new ArrayList<>();
        for (String name : names) {
            values.add(started.getStringExtra(name));
        }
        return values;
    }

    /** The texts of the TextView textId in each row that the list shows. */
    static List<String> texts(RecyclerView list, int textId) {
        shadowOf(getMainLooper()).idle();
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            texts.add(((TextView) list.getChildAt(i).findViewById(textId)).getText().toString());
        }
        return texts;
    }
}
