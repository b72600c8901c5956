/*
 * Records opened goods in the private "footprint" preferences, as one Gson JSON list, and shows
 * that list through the goods adapter. Any code with a Context can call record, and each call
 * reads, reorders and rewrites the whole list. The activity loads the list once in onCreate, so
 * goods recorded while it is open appear only when it is created again.
 */
package com.pelletro.shoppingguide.page.footprint;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dataoke.shoppingguide.app405067.R;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pelletro.shoppingguide.model.NormGoodsBean;
import com.pelletro.shoppingguide.ui.adapter.GoodsAdapter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The footprint: the goods the user opened, newest first.
 */
public class BrowseGoodsActivity extends AppCompatActivity {
    private static final String PREFS = "footprint";

    /**
     * An earlier entry with the same id is removed before the goods goes first, so each goods
     * appears once, at its latest place. For example, ids [3, 1, 2] become [1, 3, 2] when 1 is
     * opened again. The list has no cap. Stored entries are expected to have an id, because equals
     * is called on it.
     */
    public static void record(Context context, NormGoodsBean goods) {
        List<NormGoodsBean> list = load(context);
        for (Iterator<NormGoodsBean> it = list.iterator(); it.hasNext(); ) {
            if (it.next().getId().equals(goods.getId())) {
                it.remove();
            }
        }
        list.add(0, goods);
        prefs(context).edit().putString("goods", new Gson().toJson(list)).apply();
    }

    static List<NormGoodsBean> load(Context context) {
        List<NormGoodsBean> list = new Gson().fromJson(prefs(context).getString("goods", "[]"),
                new TypeToken<List<NormGoodsBean>>() {
                }.getType());
        // Gson can return null for an empty or "null" stored value, so callers get an empty list
        // instead of null.
        return list != null ? list : new ArrayList<NormGoodsBean>();
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_goods_list);
        List<NormGoodsBean> list = load(this);
        RecyclerView recycler = findViewById(R.id.recycler_goods);
        recycler.setLayoutManager(new LinearLayoutManager(this));
        GoodsAdapter adapter = new GoodsAdapter();
        adapter.setData(list);
        recycler.setAdapter(adapter);
        // The empty note shows only when nothing has been recorded.
        findViewById(R.id.tv_goods_empty).setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
    }
}
