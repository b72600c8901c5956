/*
 * Shows a list of level-2 category entries, each drawn with a layout chosen by its item type, and
 * turns a tap into a keyword search or a view of a URL. The list is held by reference, so
 * getItemCount and binding read its current contents. The view type is the item's own item_type,
 * which onCreateViewHolder maps to a layout, and each bind hands the bound item to open through a
 * click handler.
 */
package com.pelletro.shoppingguide.page.index.category1.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dataoke.shoppingguide.app405067.R;
import com.pelletro.shoppingguide.model.db.Goods_Search_Hot_New;
import com.pelletro.shoppingguide.page.index.category.bean.CategoryLevel2;
import com.pelletro.shoppingguide.page.search.GoodsSearchProActivity;

import java.util.List;

/**
 * The items of a level-2 page by item_type: title (4), banner (2), sub class (1). A tap opens
 * what jump_type names: 1 a search for the keyword jump_value, 2 the URL jump_value.
 */
public class CategoryLevel2Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final List<CategoryLevel2> data;

    public CategoryLevel2Adapter(List<CategoryLevel2> data) {
        this.data = data;
    }

    @Override
    public int getItemViewType(int position) {
        return data.get(position).getItem_type();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any type other than 4 or 2 falls back to the sub-class layout; for example, type 7 is
        // drawn as a sub item.
        int layout = viewType == 4 ? R.layout.item_category_title
                : viewType == 2 ? R.layout.item_category_banner : R.layout.item_category_sub;
        // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass wraps the inflated
        // view.
        return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(layout, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final CategoryLevel2 item = data.get(position);
        TextView name = holder.itemView.findViewById(R.id.tv_category_name);
        // A layout without a tv_category_name view gets no title.
        if (name != null) {
            name.setText(item.getTitle());
        }
        // The listener is replaced on every bind, so a recycled row opens the item now bound to it
        // rather than the one it showed before.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                open(v.getContext(), item);
            }
        });
    }

    private static void open(Context context, CategoryLevel2 item) {
        // Jump types other than 1 and 2 do nothing.
        if (item.getJump_type() == 1) {
            // The keyword fills both the name and the describe fields of the search word passed to
            // the search page.
            Goods_Search_Hot_New word = new Goods_Search_Hot_New();
            word.setName(item.getJump_value());
            word.setDescribe(item.getJump_value());
            Intent intent = new Intent(context, GoodsSearchProActivity.class);
            intent.putExtra("intent_search_data_from", word);
            context.startActivity(intent);
        } else if (item.getJump_type() == 2) {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(item.getJump_value())));
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }
}
