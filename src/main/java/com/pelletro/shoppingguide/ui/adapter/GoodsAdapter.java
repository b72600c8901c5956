/*
 * Binds NormGoodsBean items to item_goods rows; setData swaps the whole list and redraws every
 * row. The click listener is set on each bind and captures that row's goods, so a recycled row
 * opens the goods it was bound to last.
 */
package com.pelletro.shoppingguide.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dataoke.shoppingguide.app405067.R;
import com.pelletro.shoppingguide.model.NormGoodsBean;
import com.pelletro.shoppingguide.page.footprint.BrowseGoodsActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Goods items: picture, title and price. A tap records the goods for the footprint page and
 * opens its link.
 */
public class GoodsAdapter extends RecyclerView.Adapter<GoodsAdapter.Holder> {
    /**
     * Starts empty so getItemCount works before any setData; setData keeps the caller's list
     * itself rather than a copy.
     */
    protected List<NormGoodsBean> data = new ArrayList<>();

    public void setData(List<NormGoodsBean> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_goods, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        final NormGoodsBean goods = data.get(position);
        holder.title.setText(goods.getTitle());
        // Locale.US keeps a dot as the decimal mark on any device. Example: 12.5 shows as ¥12.50.
        holder.price.setText(String.format(Locale.US, "¥%.2f", goods.getPrice()));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Context context = v.getContext();
                // The goods are recorded before the link opens, so the footprint gets the entry
                // whatever the link does.
                BrowseGoodsActivity.record(context, goods);
                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(goods.getLink())));
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Holds the title and price views, looked up once per row.
     */
    public static class Holder extends RecyclerView.ViewHolder {
        public final TextView title;
        public final TextView price;

        public Holder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.tv_goods_title);
            price = itemView.findViewById(R.id.tv_goods_price);
        }
    }
}
