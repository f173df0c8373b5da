/*
 * Fills item_home_family rows from FamilyItem objects using the ViewHolder pattern: views are
 * looked up once per inflated row and cached in its tag. Online state, member count, AP count and
 * the admin mark are derived from the item on every bind. Taps on the more button go to a listener
 * that may be set at any time.
 */
package com.huawei.netopen.homenetwork.home.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.huawei.netopen.homenetwork.common.entity.FamilyItem;

import java.util.List;

import jordan.umniah.uconnect.R;

/**
 * Rows of the families list: name, model, online state, members and APs, the admin mark, and a
 * "more" button. It keeps the caller's list by reference, so changes show after
 * notifyDataSetChanged.
 */
public class HomeFamilyAdapter extends BaseAdapter {
    private final FragmentActivity activity;

    private final List<FamilyItem> familyItems;

    private OnMoreClickListener onMoreClickListener;

    public HomeFamilyAdapter(FragmentActivity activity, List<FamilyItem> familyItems) {
        this.activity = activity;
        this.familyItems = familyItems;
    }

    /**
     * This may be set after rows are bound, because each row's click handler reads the field when
     * tapped.
     */
    public void setOnMoreClickListener(OnMoreClickListener onMoreClickListener) {
        this.onMoreClickListener = onMoreClickListener;
    }

    @Override
    public int getCount() {
        return familyItems.size();
    }

    @Override
    public Object getItem(int position) {
        return familyItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they change when the list is reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // Inflated with a null parent, so the root's layout parameters from the XML are not
            // applied.
            convertView = View.inflate(activity, R.layout.item_home_family, null);
            holder = new ViewHolder();
            holder.nameView = convertView.findViewById(R.id.tv_family_name);
            holder.modelView = convertView.findViewById(R.id.tv_family_model);
            holder.stateView = convertView.findViewById(R.id.tv_family_state);
            holder.memberView = convertView.findViewById(R.id.tv_family_members);
            holder.apView = convertView.findViewById(R.id.tv_family_aps);
            holder.primaryView = convertView.findViewById(R.id.tv_family_primary);
            holder.moreView = convertView.findViewById(R.id.iv_family_more);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        FamilyItem item = familyItems.get(position);
        holder.nameView.setText(item.getNickname());
        holder.modelView.setText(item.getSubtitle());
        // The row shows online only when getDescription is exactly ONLINE. Any other text, or
        // null, shows offline, because the constant is the receiver of equals.
        boolean online = "ONLINE".equals(item.getDescription());
        holder.stateView.setText(online ? R.string.family_state_online : R.string.family_state_offline);
        holder.stateView.setTextColor(activity.getColor(online ? R.color.family_online : R.color.family_offline));
        // getCount supplies the format argument of family_member_count.
        holder.memberView.setText(activity.getString(R.string.family_member_count, item.getCount()));
        // Visibility is set on every bind because rows are recycled. A row that showed an AP count
        // must hide it when its next item has no rank.
        holder.apView.setVisibility(item.getRank() == null ? View.GONE : View.VISIBLE);
        if (item.getRank() != null) {
            holder.apView.setText(activity.getString(R.string.family_ap_count, item.getRank()));
        }
        holder.primaryView.setVisibility(item.isPrimary() ? View.VISIBLE : View.GONE);
        // A new listener is made on each bind and captures this row's item. A recycled row
        // therefore reports its current item, not the one it showed before.
        holder.moreView.setOnClickListener(v -> {
            if (onMoreClickListener != null) {
                onMoreClickListener.onMoreClick(v, item);
            }
        });
        return convertView;
    }

    /**
     * The "more" button of a row was tapped.
     */
    public interface OnMoreClickListener {
        void onMoreClick(View view, FamilyItem item);
    }

    private static final class ViewHolder {
        private TextView nameView;

        private TextView modelView;

        private TextView stateView;

        private TextView memberView;

        private TextView apView;

        private TextView primaryView;

        private ImageView moreView;
    }
}
