/*
 * Horizontal RecyclerView of flash-sale session tabs tied to a ViewPager. setSessions takes the
 * highlighted index from the pager, listens for page changes to move the highlight and scroll it
 * into view, and installs an adapter that shows each session's time and state. A tap on a tab
 * becomes a page change. The pager holds the selection: a tap goes to the pager and returns
 * through onPageSelected.
 */
package com.pelletro.shoppingguide.ui.widget.recycler;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dataoke.shoppingguide.app405067.R;
import com.pelletro.shoppingguide.page.index.ddq.bean.DdqSession;

import java.util.List;

/**
 * Horizontal tabs of the flash-sale sessions (time and state) over a pager: a tap selects that
 * page, paging moves the highlight.
 */
public class RecyclerIndicatorView extends RecyclerView {
    /**
     * Index of the highlighted tab, kept equal to the pager's current page.
     */
    private int selected;

    public RecyclerIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context, HORIZONTAL, false));
    }

    public void setSessions(final List<DdqSession> sessions, final ViewPager pager) {
        // session.getState() indexes this array, so every state must be within its length.
        final String[] states = getResources().getStringArray(R.array.ddq_states);
        selected = pager.getCurrentItem();
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selected = position;
                // Rebinds every tab so the old one dims and the new one lights up.
                getAdapter().notifyDataSetChanged();
                smoothScrollToPosition(position);
            }
        });
        setAdapter(new Adapter<ViewHolder>() {
            @Override
            public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                // ViewHolder is abstract, hence the empty anonymous subclass.
                return new ViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_ddq_indicator, parent, false)) {
                };
            }

            @Override
            public void onBindViewHolder(final ViewHolder holder, int position) {
                DdqSession session = sessions.get(position);
                ((TextView) holder.itemView.findViewById(R.id.tv_ddq_time)).setText(session.getTime());
                ((TextView) holder.itemView.findViewById(R.id.tv_ddq_state)).setText(states[session.getState()]);
                holder.itemView.setSelected(position == selected);
                // The selected tab is fully opaque and the others are at 0.6.
                holder.itemView.setAlpha(position == selected ? 1f : 0.6f);
                holder.itemView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position is read at tap time rather than captured at bind, so it
                        // stays correct after items move.
                        pager.setCurrentItem(holder.getAdapterPosition());
                    }
                });
            }

            @Override
            public int getItemCount() {
                // The list is held by reference, so its size is read afresh at each call.
                return sessions.size();
            }
        });
    }
}
