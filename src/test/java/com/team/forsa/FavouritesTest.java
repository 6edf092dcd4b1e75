/*
 * Robolectric tests of the favourites path. ProductDetails writes a row through DbHelper, and
 * MainActivity's favourites list shows the rows, deletes one or opens ProductDetails with its
 * values. Tests seed the table with twoFavourites and build the activity afterwards so its list
 * reads the seeded rows. Then they click views inside a row and check the database or the next
 * started intent.
 */
package com.team.forsa;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.team.forsa.db.DbHelper;
import com.team.forsa.model.HomeModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FavouritesTest {

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Lays the favourites out and gives the row at position. */
    static View row(MainActivity main, int position) {
        RecyclerView list = main.findViewById(R.id.favouriteRecycler);
        // Called only so the main looper runs and the RecyclerView lays out its rows; the returned
        // texts are dropped.
        Screen.texts(list, R.id.favName);
        // getChildAt counts attached rows, so position equals the adapter position only while the
        // list is unscrolled.
        return list.getChildAt(position);
    }

    static DbHelper twoFavourites() {
        // The helper is returned open so a test can read the table after the activity has changed
        // it.
        DbHelper db = new DbHelper(RuntimeEnvironment.getApplication());
        db.insertFavourite("101", "Green Tea", "green.png", "Loose tea", "40", "5");
        db.insertFavourite("201", "Cotton Shirt", "shirt.png", "A shirt", "300", "30");
        return db;
    }

    @Test
    public void productDetailsShowsItsValuesAndItsButtonAddsTheFavourite() {
        // photo carries two comma-separated names so the test can check that only the first one is
        // stored.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProductDetails.class)
                .putExtra("id", "101").putExtra("name", "Green Tea").putExtra("photo", "green.png,mint.png")
                .putExtra("details", "Loose tea").putExtra("price", "40").putExtra("discount", "5")
                .putExtra("productQuantity", "17");
        ProductDetails details = Robolectric.buildActivity(ProductDetails.class, intent).setup().get();
        assertEquals("Green Tea", text(details, R.id.detailsName));
        assertEquals("Loose tea", text(details, R.id.detailsText));
        assertEquals("Price: 40", text(details, R.id.detailsPrice));
        assertEquals("Discount: 5", text(details, R.id.detailsDiscount));
        assertEquals("Available: 17", text(details, R.id.detailsQuantity));

        details.findViewById(R.id.addFavourite).performClick();
        List<HomeModel> rows = new DbHelper(details).getAllFavourites();
        // Exactly one row is expected, so the table must start empty in this test.
        assertEquals(1, rows.size());
        HomeModel row = rows.get(0);
        assertEquals(Arrays.asList("101", "Green Tea", "green.png", "Loose tea", "40", "5"), Arrays.asList(row.getOrderID(),
                row.getProduct(), row.getSubCatPhoto(), row.getProductDetails(), row.getProductPrice(), row.getDiscount()));
    }

    @Test
    public void mainActivityShowsNoFavouritesTextThenTheRowsNames() {
        MainActivity empty = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Built while the table is empty. The second activity is built only after seeding, since
        // the list is read when the activity is created.
        assertEquals(View.VISIBLE, empty.findViewById(R.id.textNoFavourite).getVisibility());

        twoFavourites();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(View.GONE, main.findViewById(R.id.textNoFavourite).getVisibility());
        assertEquals(Arrays.asList("Green Tea", "Cotton Shirt"),
                Screen.texts(main.findViewById(R.id.favouriteRecycler), R.id.favName));
    }

    @Test
    public void favDeleteRemovesThatRowAndRestartsMainActivity() {
        DbHelper db = twoFavourites();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Deleting row 0 must remove id 101, and MainActivity is expected to finish and start
        // itself again, which reloads the list.
        row(main, 0).findViewById(R.id.favDelete).performClick();

        List<HomeModel> rows = db.getAllFavourites();
        assertEquals(1, rows.size());
        assertEquals("201", rows.get(0).getOrderID());
        assertTrue(main.isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void favDetailsStartsProductDetailsWithThatRowsValues() {
        twoFavourites();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Row 1 is Cotton Shirt. Its single stored photo name goes out as "photo", the extra that
        // ProductDetails splits on commas.
        row(main, 1).findViewById(R.id.favDetails).performClick();

        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(ProductDetails.class.getName(), started.getComponent().getClassName());
        assertEquals(Arrays.asList("201", "Cotton Shirt", "shirt.png", "A shirt", "300", "30"),
                Screen.extras(started, "id", "name", "photo", "details", "price", "discount"));
    }
}
