// Stand-in for the ConvenientBanner library (not available here): banner item click callback.
package com.bigkoo.convenientbanner.listener;

public interface OnItemClickListener {
    void onItemClick(int position);
}
