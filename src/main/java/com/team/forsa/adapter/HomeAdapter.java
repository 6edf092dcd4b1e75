/*
 * Renders brand entries as a name over a logo that Picasso loads from the brand logo path, using
 * the home_item layout. A tap on a row's frame is forwarded by position to an optional
 * CategoryClickListener set through setOnCategoryClickListener; with none set, the tap is only
 * logged. The list is held by reference, so the item count always matches the caller's current
 * list.
 */
package com.team.forsa.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.team.forsa.R;
import com.team.forsa.model.HomeModel;
import com.team.forsa.model.UtilitiesClass;

import java.util.ArrayList;

public class HomeAdapter extends RecyclerView.Adapter<HomeAdapter.MyHolder> {

    Context context;
    ArrayList<HomeModel> list;
    CategoryClickListener listener;

    public HomeAdapter(Context context, ArrayList<HomeModel> list) {
        this.context = context;
        this.list = list;

    }

    /**
     * Can be set before or after rows are bound, since each click reads the field at tap time.
     */
    public void setOnCategoryClickListener(CategoryClickListener listener) {
        this.listener = listener;
    }



    class MyHolder extends RecyclerView.ViewHolder {

        TextView name;
        ImageView photo;
        FrameLayout fr;

        public MyHolder(View itemView) {
            super(itemView);

            name = itemView.findViewById(R.id.catName);
            photo = itemView.findViewById(R.id.catPhoto);
            fr = itemView.findViewById(R.id.fr);
            UtilitiesClass.setFont(name, context,2);
        }

    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.home_item, parent, false);
        return new MyHolder(v);
    }

    @Override
    public void onBindViewHolder(HomeAdapter.MyHolder holder, final int position) {
        holder.name.setText(list.get(position).getCategoryName());
        Picasso.with(context).load("http://backend.example/app/assets/img/brandsLogo/" + list.get(position).getCatPhoto()).into(holder.photo);

        // position is captured when the row is bound, and that value, an index into list, is what
        // the listener receives.
        holder.fr.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onCategoryClick(position);
                }else {
                    Log.e("xxfuck", listener + "");
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }


    /**
     * Implemented by the host to react to a tapped row; it receives the adapter position of that
     * row.
     */
    public interface CategoryClickListener {
        void onCategoryClick(int position);
    }

}
