/*
 * Shows the stored favourites list. When the view is built, it reads all favourites once through
 * DbHelper. It then either binds them to a vertical RecyclerView through FavouriteAdapter or
 * reveals the empty-state text. Because the read happens only in onCreateView, favourites added or
 * removed elsewhere appear only after the view is recreated.
 */
package com.team.forsa.fragment;

import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.team.forsa.R;
import com.team.forsa.adapter.FavouriteAdapter;
import com.team.forsa.db.DbHelper;
import com.team.forsa.model.HomeModel;
import com.team.forsa.model.UtilitiesClass;

import java.util.ArrayList;

public class FavouriteFragment extends Fragment {

    RecyclerView favouriteRecycler;
    TextView textNoFavourite;
    String id;
    ArrayList<HomeModel> list, favourites, offersList;
    SQLiteDatabase db;
    SharedPreferences sh;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.favourite_fragment, container, false);
        favouriteRecycler = v.findViewById(R.id.favouriteRecycler);
        textNoFavourite = v.findViewById(R.id.textNoFavourite);
        UtilitiesClass.setFont(textNoFavourite, getActivity(), 2);

        DbHelper dbHelper = new DbHelper(getActivity());
        db = dbHelper.getWritableDatabase();
        // The full list is fetched before the helper is closed, and the adapter works only from
        // this in-memory ArrayList.
        favourites = dbHelper.getAllFavourites();
        dbHelper.close();

        // An empty list leaves the recycler with no adapter and no layout manager. Since the text
        // is only ever made visible here, the layout must start it hidden for a non-empty list to
        // show alone.
        if (favourites.size() > 0) {
            FavouriteAdapter favouriteAdapter = new FavouriteAdapter(getActivity(), favourites);
            favouriteRecycler.setAdapter(favouriteAdapter);
            favouriteRecycler.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
            favouriteAdapter.notifyDataSetChanged();
        } else
            textNoFavourite.setVisibility(View.VISIBLE);


        return v;
    }
}
