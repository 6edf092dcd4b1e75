/*
 * Writes a string as UTF-8 into a private app file named by id, replacing whatever that file held
 * before; an IOException is only logged.
 */
package com.team.forsa.db;

import android.content.Context;
import android.util.Log;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Keeps a server response in a private file of the app named after the given id.
 */
public class Cacher {

    Context context;

    public Cacher(Context context) {
        this.context = context;
    }

    public void writeToFile(String data, String id) {
        try (FileOutputStream out = context.openFileOutput(id, Context.MODE_PRIVATE)) {
            out.write(data.getBytes("UTF-8"));
        } catch (IOException e) {
            Log.e("Cacher", e.getMessage() + "");
        }
    }
}
