/*
 * Builds the launcher screen. It fetches the brand list from URLs.brands with Volley, and getData
 * turns the JSON array into HomeModel tiles in a two-column grid; FavouriteFragment fills its own
 * container. The list field is filled by getData and read by the click listener, which opens
 * SubCategory with the tapped brand's id.
 */
package com.team.forsa;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.team.forsa.adapter.HomeAdapter;
import com.team.forsa.fragment.FavouriteFragment;
import com.team.forsa.model.HomeModel;
import com.team.forsa.model.URLs;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The launcher: the brands in a grid, and the favourites below them.
 */
public class MainActivity extends AppCompatActivity {

    RecyclerView recyclerView;
    ProgressBar loading;
    /**
     * Filled only by getData, which runs once per onCreate, so each activity instance holds every
     * brand once.
     */
    ArrayList<HomeModel> list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        recyclerView = findViewById(R.id.recyclerHome);
        loading = findViewById(R.id.loading);
        list = new ArrayList<>();
        // After a recreation the fragment manager restores the old FavouriteFragment by itself, so
        // adding another would put a second list in the container.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.favouriteContainer, new FavouriteFragment()).commit();
        }

        getBrands();
    }

    private void getBrands() {
        // On failure the error listener hides the spinner and shows not_loaded, and the grid is
        // left without an adapter.
        StringRequest stringRequest = new StringRequest(Request.Method.GET, URLs.brands,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        getData(response);
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e("error", error.getMessage() + "");
                loading.setVisibility(View.GONE);
                Toast.makeText(MainActivity.this, R.string.not_loaded, Toast.LENGTH_LONG).show();
            }
        });
        Volley.newRequestQueue(MainActivity.this).add(stringRequest);
    }

    private void getData(String data) {
        loading.setVisibility(View.GONE);
        try {
            // Each object must carry brandId, brandName and brandLogo. A missing key throws inside
            // the loop, so no adapter is set and the grid stays empty, with only a stack trace as
            // the sign.
            JSONArray arr = new JSONArray(data);
            for (int i = 0; i < arr.length(); i++) {
                JSONObject object = arr.getJSONObject(i);
                HomeModel model = new HomeModel();
                model.setBrandId(object.getString("brandId"));
                model.setCategoryName(object.getString("brandName"));
                model.setCatPhoto(object.getString("brandLogo"));
                list.add(model);
            }
            HomeAdapter homeAdapter = new HomeAdapter(MainActivity.this, list);
            recyclerView.setAdapter(homeAdapter);
            recyclerView.setLayoutManager(new GridLayoutManager(MainActivity.this, 2));
            homeAdapter.setOnCategoryClickListener(new HomeAdapter.CategoryClickListener() {
                @Override
                public void onCategoryClick(int position) {
                    Intent intent = new Intent(MainActivity.this, SubCategory.class);
                    // position indexes list directly: tapping the second tile sends the second
                    // brand's brandId as the "id" extra.
                    intent.putExtra("id", list.get(position).getBrandId());
                    startActivity(intent);
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
