/*
 * Shows one product from the string extras of its launching intent and saves it as a favourite
 * through DbHelper. The same bundle is read again when the button is tapped, and only the first
 * image name is stored.
 */
package com.team.forsa;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.squareup.picasso.Picasso;
import com.team.forsa.db.DbHelper;

public class ProductDetails extends AppCompatActivity {

    TextView name, price, discount, quantity, details;
    ImageView photo;
    Button addFavourite;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_details);
        name = findViewById(R.id.detailsName);
        price = findViewById(R.id.detailsPrice);
        discount = findViewById(R.id.detailsDiscount);
        quantity = findViewById(R.id.detailsQuantity);
        details = findViewById(R.id.detailsText);
        photo = findViewById(R.id.detailsPhoto);
        addFavourite = findViewById(R.id.addFavourite);

        // Assumes the intent has extras; getExtras gives null otherwise and the next line throws.
        final Bundle extras = getIntent().getExtras();
        name.setText(extras.getString("name"));
        // The format string wraps the value: price "40" shows as "Price: 40" in the test.
        price.setText(getString(R.string.price, extras.getString("price")));
        discount.setText(getString(R.string.discount, extras.getString("discount")));
        details.setText(extras.getString("details"));
        // The quantity appears only when the sender passed productQuantity: "17" shows "Available:
        // 17".
        if (extras.getString("productQuantity") != null) {
            quantity.setText(getString(R.string.quantity, extras.getString("productQuantity")));
            quantity.setVisibility(View.VISIBLE);
        }
        // photo is a comma-separated list of images from SubCategory: the first one is shown
        final String image = extras.getString("photo", "").split(",")[0];
        // With no photo extra the split yields one empty string, so image is "" and the load asks
        // for the folder path itself.
        Picasso.with(ProductDetails.this).load("http://backend.example/app/assets/img/productsImgs/" + image).into(photo);

        addFavourite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DbHelper dbHelper = new DbHelper(ProductDetails.this);
                // The id is the table's primary key, so saving the same product twice makes insert
                // fail and shows not_added.
                boolean added = dbHelper.insertFavourite(extras.getString("id"),
                        extras.getString("name"), image, extras.getString("details"),
                        extras.getString("price"), extras.getString("discount"));
                // Each tap opens and closes its own helper.
                dbHelper.close();
                Toast.makeText(ProductDetails.this, added ? R.string.added : R.string.not_added,
                        Toast.LENGTH_SHORT).show();
            }
        });
    }
}
