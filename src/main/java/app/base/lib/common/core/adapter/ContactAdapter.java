/*
 * Backs the invite screen's list with SortModel entries. getView fills a recycled or newly
 * inflated row with one contact and wires its invite button. getPositionForSection finds the first
 * contact under a given letter. updateData swaps in a whole new list and redraws.
 */
package app.base.lib.common.core.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.huawei.netopen.homenetwork.setting.invitefamilymembers.Contact;
import com.huawei.netopen.homenetwork.setting.invitefamilymembers.InviteByContactsActivcity;
import com.huawei.netopen.homenetwork.setting.invitefamilymembers.SortModel;

import java.util.Collections;
import java.util.List;

import jordan.umniah.uconnect.R;

/**
 * The contacts of the invite screen: name and number, and a button that invites the contact.
 */
public class ContactAdapter extends BaseAdapter {
    private final Context context;

    /**
     * Replaced, not copied, by updateData; it must not be null, since every list method calls size
     * or get on it.
     */
    private List<SortModel> contacts;

    public ContactAdapter(Context context, List<SortModel> contacts) {
        this.context = context;
        this.contacts = contacts;
    }

    public void updateData(List<SortModel> contacts) {
        this.contacts = contacts;
        notifyDataSetChanged();
    }

    /**
     * @return the position of the first contact whose index letter is section, or -1
     */
    public int getPositionForSection(int section) {
        for (int i = 0; i < contacts.size(); i++) {
            String letter = contacts.get(i).getSortLetter();
            // section is compared with the first character's code, so section 66 matches a sort
            // letter starting with 'B'; null or empty letters are skipped.
            if (letter != null && !letter.isEmpty() && letter.charAt(0) == section) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public int getCount() {
        return contacts.size();
    }

    @Override
    public SortModel getItem(int position) {
        return contacts.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids do not stay stable across updateData.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row already holds the three views, so only inflation is skipped; the texts
        // and the listener are set again below on every bind.
        View view = convertView != null ? convertView
            : LayoutInflater.from(context).inflate(R.layout.item_invite_contact, parent, false);
        SortModel contact = getItem(position);
        ((TextView) view.findViewById(R.id.tv_contact_name)).setText(contact.getName());
        ((TextView) view.findViewById(R.id.tv_contact_number)).setText(contact.getNumber());
        // The context must be the invite activity, or the click fails with a ClassCastException.
        // The listener captures this row's contact, and a recycled row gets a new listener on each
        // bind.
        view.findViewById(R.id.btn_contact_invite).setOnClickListener(v -> ((InviteByContactsActivcity) context)
            .inviteContacts(Collections.singletonList(new Contact(contact.getName(), contact.getNumber(), null))));
        return view;
    }
}
