/*
 * Robolectric tests of the network screens against a local Backend server restarted for every
 * test. They cover MainActivity's brand grid, SubCategory's product list and file cache, the
 * failure path, and the extras a product hands to ProductDetails. Each test builds the activity
 * and lets Screen.waitFor run the looper until rows or views appear. It then checks texts, the
 * next started intent, files or shared preferences.
 */
package com.team.forsa;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Files;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** What goes over the network, against the stand-in backend of stubs/. */
@RunWith(RobolectricTestRunner.class)
public class ShopTest {

    HttpServer backend;

    @Before
    public void startBackend() throws Exception {
        // Port 0 gives each test a new free port, and startBackend points the proxy properties at
        // it.
        backend = Screen.startBackend();
    }

    @After
    public void stopBackend() {
        backend.stop(0);
    }

    static SubCategory brand(String id) {
        // SubCategory gets the brand id in the same "id" extra that MainActivity sends.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SubCategory.class).putExtra("id", id);
        return Robolectric.buildActivity(SubCategory.class, intent).setup().get();
    }

    /** The screen's recyclerHome, once its rows are shown. */
    static RecyclerView listed(Activity screen) throws InterruptedException {
        final RecyclerView list = screen.findViewById(R.id.recyclerHome);
        Screen.waitFor(() -> list.getChildCount() > 0);
        return list;
    }

    @Test
    public void mainActivityListsTheBrandsAndABrandOpensSubCategory() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView brands = listed(main);
        assertEquals(Arrays.asList("Nile Tea", "Cairo Cotton", "Delta Dates"), Screen.texts(brands, R.id.catName));

        // Row 1 is the second brand, so the expected extra is its brandId "2"; fr is the view in a
        // row that takes the click.
        brands.getChildAt(1).findViewById(R.id.fr).performClick();
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(SubCategory.class.getName(), started.getComponent().getClassName());
        assertEquals("2", started.getStringExtra("id"));
    }

    @Test
    public void aBrandsProductsAreListedAndCachedUnderTheUsersId() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // commit writes synchronously, so the user id is in place before SubCategory starts and
        // names the cache file "42".
        app.getSharedPreferences("userData", Context.MODE_PRIVATE).edit().putString("id", "42").commit();
        RecyclerView list = listed(brand("1"));
        assertEquals(Arrays.asList("Green Tea", "Black Tea"), Screen.texts(list, R.id.catName));

        // The cache file holds the raw products response, two entries for brand 1.
        JSONArray cached = new JSONArray(new String(Files.readAllBytes(app.getFileStreamPath("42").toPath()), "UTF-8"));
        assertEquals("Green Tea", cached.getJSONObject(0).getString("productTitle"));
        assertEquals(2, cached.length());
    }

    @Test
    public void aBrandWithoutProductsShowsNoDataAndWithoutAnIdNothingIsCached() throws Exception {
        final SubCategory screen = brand("3");
        // The server answers an empty array for a brand with no products, which shows noData. With
        // no user id stored, no file is written.
        Screen.waitFor(() -> screen.findViewById(R.id.noData).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, screen.findViewById(R.id.loading).getVisibility());
        assertEquals(0, screen.fileList().length);
    }

    @Test
    public void aFailedRequestStopsTheSpinnerAndSaysSo() throws Exception {
        // With the server stopped every request fails, so both screens take their error paths.
        backend.stop(0);
        final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Screen.waitFor(() -> main.findViewById(R.id.loading).getVisibility() == View.GONE);
        assertEquals(main.getString(R.string.not_loaded), ShadowToast.getTextOfLatestToast());
        final SubCategory screen = brand("1");
        Screen.waitFor(() -> screen.findViewById(R.id.noData).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, screen.findViewById(R.id.loading).getVisibility());
    }

    @Test
    public void aProductOpensProductDetailsWithWhatIsLeftToOrder() throws Exception {
        SubCategory screen = brand("1");
        listed(screen).getChildAt(0).findViewById(R.id.fr).performClick();

        Intent started = shadowOf(screen).getNextStartedActivity();
        assertEquals(ProductDetails.class.getName(), started.getComponent().getClassName());
        assertEquals(Arrays.asList("101", "Green Tea", "green.png,mint.png", "Green tea, mint", "40", "5", "17"),
                Screen.extras(started, "id", "name", "photo", "details", "price", "discount", "productQuantity"));
        // The quantity is passed on as an extra and is also saved under userData.
        assertEquals("17", screen.getSharedPreferences("userData", Context.MODE_PRIVATE).getString("productQuantity", null));
    }
}
