package adapters;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * List adapter over a list of items of type T. Each row is a plain text view showing the item's
 * string form; {@link #setItems(List)} replaces the rows.
 */
public class BaseAdapter<T> extends android.widget.BaseAdapter {
    public final List<T> items = new ArrayList<>();

    public void setItems(List<? extends T> newItems) {
        items.clear();
        if (newItems != null) {
            items.addAll(newItems);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public T getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView view = convertView instanceof TextView
                ? (TextView) convertView
                : new TextView(parent.getContext());
        view.setText(String.valueOf(getItem(position)));
        return view;
    }
}
