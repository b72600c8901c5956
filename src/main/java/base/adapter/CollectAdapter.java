/*
 * Adds a manage mode to the shared goods list for the favourites. It keeps a set of checked goods
 * ids across rebinds, and each row gets a check box and an expired label. The presenter switches
 * the mode with setManaging, checks goods in bulk through check, and joins getChecked into a
 * delete request. setData and setManaging both empty the set, so ids from an earlier list or mode
 * never carry over. While managing, binding puts a click listener on the row that toggles that
 * row's id.
 */
package base.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import com.dataoke.shoppingguide.app405067.R;
import com.pelletro.shoppingguide.model.NormGoodsBean;
import com.pelletro.shoppingguide.ui.adapter.GoodsAdapter;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The favourites: goods items marked when expired; in manage mode each has a check box and a tap
 * checks it instead of opening the goods.
 */
public class CollectAdapter extends GoodsAdapter {
    /**
     * Holds ids rather than positions, so a check stays with its goods when rows are rebound or
     * recycled.
     */
    private final Set<String> checked = new HashSet<>();
    private boolean managing;

    @Override
    public void setData(List<NormGoodsBean> data) {
        // New data clears the checks, because ids of goods no longer listed would otherwise still
        // go into the next delete.
        checked.clear();
        super.setData(data);
    }

    public void setManaging(boolean managing) {
        this.managing = managing;
        // Each switch of mode starts with nothing checked; the full refresh shows or hides every
        // row's box.
        checked.clear();
        notifyDataSetChanged();
    }

    /**
     * Checks (or unchecks) every item, or only the expired ones.
     */
    public void check(boolean check, boolean expiredOnly) {
        for (NormGoodsBean goods : data) {
            // With expiredOnly set, only goods whose flag is exactly 1 change. Unchecking expired
            // goods leaves checks on the other goods in place.
            if (!expiredOnly || goods.getExpired() == 1) {
                if (check) {
                    checked.add(goods.getId());
                } else {
                    checked.remove(goods.getId());
                }
            }
        }
        notifyDataSetChanged();
    }

    public Set<String> getChecked() {
        // The live set is handed out, and the presenter joins it into the ids of the delete
        // request.
        return checked;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_collect, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        super.onBindViewHolder(holder, position);
        final String id = data.get(position).getId();
        final CheckBox box = holder.itemView.findViewById(R.id.cb_collect);
        box.setVisibility(managing ? View.VISIBLE : View.GONE);
        // The box is set from the set on every bind, since a recycled row still shows the previous
        // row's state.
        box.setChecked(checked.contains(id));
        holder.itemView.findViewById(R.id.tv_collect_expired)
                .setVisibility(data.get(position).getExpired() == 1 ? View.VISIBLE : View.GONE);
        if (managing) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // remove returns false only when the id was absent, so this one call unchecks
                    // a checked id or else adds it. The box is updated directly, without a
                    // refresh.
                    if (!checked.remove(id)) {
                        checked.add(id);
                    }
                    box.setChecked(checked.contains(id));
                }
            });
        }
    }
}
