/*
 * Starts the app against the local Backend server and waits until the first brand tile shows its
 * logo. It then prints the brand names and either the no-favourites text or the favourite names,
 * and renders the window into a PNG.
 */
package com.team.forsa;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.time.Duration;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

/**
 * The README's run command (mvn -B test -Dtest=RunApp; plain mvn test skips it): starts the app
 * against the stand-in backend, prints what the start screen shows and draws it to target/screenshot.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RunApp {

    @Test
    public void run() throws Exception {
        HttpServer backend = Screen.startBackend();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        final RecyclerView brands = main.findViewById(R.id.recyclerHome);
        // A drawable on catPhoto means the first logo has arrived; other logos may still be
        // loading, hence the extra 500 ms of looper time below.
        Screen.waitFor(() -> brands.getChildCount() > 0
                && ((ImageView) brands.getChildAt(0).findViewById(R.id.catPhoto)).getDrawable() != null);
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(500));
        System.out.println("Brands: " + Screen.texts(brands, R.id.catName));
        if (main.findViewById(R.id.textNoFavourite).getVisibility() == View.VISIBLE) {
            System.out.println("Favourites: " + FavouritesTest.text(main, R.id.textNoFavourite));
        } else {
            System.out.println("Favourites: " + Screen.texts(main.findViewById(R.id.favouriteRecycler), R.id.favName));
        }

        View screen = main.getWindow().getDecorView();
        // The bitmap takes the window's laid-out size; the NATIVE graphics mode set on the class
        // makes draw fill it with real pixels.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/screenshot.png")) {
            // The path is relative to the working directory, so target must already exist; PNG
            // ignores the quality value.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The server is stopped only when every step above has succeeded.
        backend.stop(0);
    }
}
