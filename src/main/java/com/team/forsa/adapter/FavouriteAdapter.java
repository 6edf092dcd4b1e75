/*
 * Lists saved favourite products, each row showing a name and a photo, with a delete button and a
 * details button. Delete removes the row's favourite from the local database through DbHelper,
 * keyed by its order id parsed as an integer, and then recreates the host activity from its own
 * intent, so the list is rebuilt from storage rather than changed in place. Details opens
 * ProductDetails with the row's fields as extras.
 */
package com.team.forsa.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.team.forsa.ProductDetails;
import com.team.forsa.R;
import com.team.forsa.db.DbHelper;
import com.team.forsa.model.HomeModel;
import com.team.forsa.model.UtilitiesClass;

import java.util.ArrayList;

public class FavouriteAdapter extends RecyclerView.Adapter<FavouriteAdapter.MyHolder> {

    Context context;
    ArrayList<HomeModel> list;
    DbHelper dbHelper;
    SQLiteDatabase sqLiteDatabase;

    /**
     * Holds the caller's list itself rather than a copy, so getItemCount follows any later changes
     * to that list.
     */
    public FavouriteAdapter(Context context, ArrayList<HomeModel> list) {
        this.context = context;
        this.list = list;

    }


    class MyHolder extends RecyclerView.ViewHolder {

        TextView name, product;
        ImageView photo,delete;
        Button details;

        public MyHolder(View itemView) {
            super(itemView);

            name = itemView.findViewById(R.id.favName);
            product = itemView.findViewById(R.id.favProduct);

            photo = itemView.findViewById(R.id.favPhoto);
            details = itemView.findViewById(R.id.favDetails);
            delete = itemView.findViewById(R.id.favDelete);

            UtilitiesClass.setFont(name, context, 1);
            UtilitiesClass.setFont(product, context, 1);
            UtilitiesClass.setFont(details,context,0);

        }

    }

    @Override
    public FavouriteAdapter.MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.fav_item, parent, false);
        return new FavouriteAdapter.MyHolder(v);
    }

    @Override
    public void onBindViewHolder(FavouriteAdapter.MyHolder holder, final int position) {
        // The title comes from the model's product field, and the photo value is appended to the
        // product images path.
        holder.name.setText(list.get(position).getProduct());
        Picasso.with(context).load("http://backend.example/app/assets/img/productsImgs/" + list.get(position).getSubCatPhoto()).into(holder.photo);


        holder.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DbHelper dbHelper = new DbHelper(context);
                sqLiteDatabase = dbHelper.getWritableDatabase();
                // getOrderID() must hold integer text for Integer.parseInt; the database is closed
                // straight after the delete.
                dbHelper.deleteFavourite(Integer.parseInt(list.get(position).getOrderID()));
                dbHelper.close();
                // restart the host activity so the list is reloaded
                Activity activity = (Activity) context;
                Intent intent = activity.getIntent();
                activity.finish();
                activity.startActivity(intent);
            }
        });

        holder.details.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends id, name, photo, details, price and discount only; unlike the SubCategory
                // path, no productQuantity extra is passed.
                Intent i = new Intent(context, ProductDetails.class);
                i.putExtra("id", list.get(position).getOrderID());
                i.putExtra("name", list.get(position).getProduct());
                i.putExtra("photo", list.get(position).getSubCatPhoto());
                i.putExtra("details", list.get(position).getProductDetails());
                i.putExtra("price", list.get(position).getProductPrice());
                i.putExtra("discount", list.get(position).getDiscount());
                context.startActivity(i);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
}
