/*
 * Shows the products of one brand in a two-column grid and opens a product's detail screen on tap.
 * onCreate binds the views, reads the brand id from the launching intent and calls getProducts,
 * which posts that id to the backend with Volley. The response string arrives later in getData,
 * which caches the raw text for a signed-in user, parses the JSON array into HomeModel items in
 * list, and then either attaches a SubCatAdapter or shows noData. A network error, a malformed
 * response and an empty array all end the same way: spinner hidden, noData shown.
 */
package com.team.forsa;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.team.forsa.adapter.HomeAdapter;
import com.team.forsa.adapter.SubCatAdapter;
import com.team.forsa.db.Cacher;
import com.team.forsa.model.HomeModel;
import com.team.forsa.model.UtilitiesClass;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SubCategory extends AppCompatActivity {

    HomeAdapter adapter;
    RecyclerView recyclerView;
    ArrayList<HomeModel> list;
    ArrayList<String> arrayList;
    ProgressBar loading;
    TextView noData;
    String brandId;
    /**
     * Rewritten for every parsed product, so once getData finishes it holds the image list of the
     * last product in the response; being static, it outlives this activity instance.
     */
    public static String productImgs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sub_category);
        recyclerView = findViewById(R.id.recyclerHome);
        list = new ArrayList<>();
        loading = findViewById(R.id.loading);
        noData = findViewById(R.id.noData);
        arrayList = new ArrayList<>();
        UtilitiesClass.setFont(noData, SubCategory.this,1);
        // The launching intent must carry extras with an "id" string, since getExtras() returns
        // null when there are none; the value is sent unchanged as the brandId request parameter.
        brandId = getIntent().getExtras().getString("id");

        // Only starts the request; the grid is filled later, when getData receives the response.
        getProducts();
    }

    private void getProducts() {
        // POST with form parameters from getParams below; Volley delivers both listeners on the
        // main thread, so they can touch the views directly.
        StringRequest stringRequest = new StringRequest(Request.Method.POST,
                "http://backend.example/app/activities/products",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.e("response", response);
                        getData(response);
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Appending "" turns a null message into the text "null", so the log call always
                // gets a string.
                Log.e("error", error.getMessage() + "");
                loading.setVisibility(View.GONE);
                noData.setVisibility(View.VISIBLE);
            }
        }) {


            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> param = new HashMap<>();
                param.put("brandId", brandId);

                return param;
            }
        };
        // A new request queue is built on each call; the request is queued and this method returns
        // at once.
        Volley.newRequestQueue(SubCategory.this).add(stringRequest);
    }

    private void getData(String data) {
        SharedPreferences sharedPreferences = getSharedPreferences("userData", Context.MODE_PRIVATE);
        // "null" is the default for a missing key, so a user with no stored id, or one stored as
        // the text "null", skips caching; any other id is passed with the raw response to
        // Cacher.writeToFile.
        String id = sharedPreferences.getString("id", "null");
        if (id.equals("null")) {
            Log.e("NoCaching", "NoCaching");
        } else {
            Cacher cacher = new Cacher(getApplicationContext());
            cacher.writeToFile(data, id);
        }
        // Caching runs before parsing, so for a signed-in user even a response that is not a valid
        // JSON array gets written.
        try {
            JSONArray arr = new JSONArray(data);

            for (int i = 0; i < arr.length(); i++) {
                // Every key read below must exist in each object; a single missing key throws
                // JSONException and lands in the catch, which shows noData even if earlier items
                // parsed, because the adapter is only attached after the loop.
                JSONObject object = arr.getJSONObject(i);
                HomeModel model = new HomeModel();
                model.setSubCatName(object.getString("productTitle"));
                productImgs = object.getString("productImgs");
                // the last image of the comma-separated list ends up as the single image
                String[] images = productImgs.split(",");
                for (int j = 0; j < images.length; j++){
                    model.setSingleImage(images[j]);
                }
                // The whole comma-separated string is kept as the photo and passed to
                // ProductDetails on tap, whereas SubCatAdapter loads only the single image: for
                // "a.jpg,b.jpg" the grid shows b.jpg and the detail screen gets both.
                model.setSubCatPhoto(productImgs);
                model.setProductDetails(object.getString("productDescription"));
                model.setProductPrice(object.getString("productPrice"));
                model.setProduct(object.getString("productDiscount"));
                model.setOrderID(object.getString("productId"));

                model.setProductQuantity(object.getString("productQuantity"));
                model.setOrderedQuantity(object.getString("orderedQuantity"));
                list.add(model);

                loading.setVisibility(View.GONE);
            }
            if (list.size() > 0) {
                SubCatAdapter subCatAdapter = new SubCatAdapter(SubCategory.this, list);
                recyclerView.setAdapter(subCatAdapter);
                recyclerView.setLayoutManager(new GridLayoutManager(SubCategory.this, 2));
                Log.e("size", arrayList.size() + "");
                subCatAdapter.setOnCategoryClickListener(new SubCatAdapter.CategoryClickListener() {
                    @Override
                    public void onCategoryClick(int position) {
                        Intent intent = new Intent(SubCategory.this, ProductDetails.class);
                        intent.putExtra("name", list.get(position).getSubCatName());
                        intent.putExtra("photo", list.get(position).getSubCatPhoto());
                        intent.putExtra("details", list.get(position).getProductDetails());
                        intent.putExtra("price", list.get(position).getProductPrice());
                        intent.putExtra("discount", list.get(position).getProduct());
                        intent.putExtra("id", list.get(position).getOrderID());
                        // Remaining stock is productQuantity minus orderedQuantity: "10" and "3"
                        // give 7, sent on as "7". Both fields must hold integer text, as
                        // Integer.parseInt throws NumberFormatException otherwise.
                        int available = Integer.parseInt(list.get(position).getProductQuantity()) -
                                Integer.parseInt(list.get(position).getOrderedQuantity());
                        Log.e("i", available+"");
                        intent.putExtra("productQuantity", String.valueOf(available));
                        // The same product fields are also saved to the "userData" preferences
                        // with apply(), which writes in the background while the detail screen
                        // starts.
                        SharedPreferences sh = SubCategory.this.getSharedPreferences("userData",MODE_PRIVATE);
                        SharedPreferences.Editor edit = sh.edit();
                        edit.putString("quan", list.get(position).getProductQuantity())
                        .putString("discount", list.get(position).getProduct())
                        .putString("name", list.get(position).getSubCatName())
                        .putString("photo", list.get(position).getSubCatPhoto())
                        .putString("details", list.get(position).getProductDetails())
                        .putString("id", list.get(position).getOrderID())
                        .putString("price", list.get(position).getProductPrice())
                        .putString("productQuantity", String.valueOf(available)).apply();
                        startActivity(intent);

                    }
                });
            }else {
                loading.setVisibility(View.GONE);
                noData.setVisibility(View.VISIBLE);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            loading.setVisibility(View.GONE);
            noData.setVisibility(View.VISIBLE);
        }
    }
}
