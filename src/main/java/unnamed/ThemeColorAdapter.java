/*
 * BaseAdapter that turns a list of color ints into swatches. Each row paints its img_theme view
 * with the color at its position, and getItem returns that boxed Integer so a click handler can
 * cast it back to a color.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.ralladex.photo.frame.AirForcePhotoFrame.R;

import java.util.ArrayList;

public class ThemeColorAdapter extends BaseAdapter {
    public Context context;
    public ArrayList<Integer> dataList;
    public LayoutInflater inflater;

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so they change whenever the list changes.
        return position;
    }

    public ThemeColorAdapter(Context context, ArrayList<Integer> arrayList) {
        this.context = context;
        this.dataList = arrayList;
        this.inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return this.dataList.size();
    }

    @Override
    public Object getItem(int position) {
        return this.dataList.get(position);
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        // Recycled rows are reused as they are and only their color is reset, so inflation happens
        // only for new rows.
        if (view == null) {
            // Inflating with a null parent means the item's root layout params are not resolved
            // against the list.
            view = this.inflater.inflate(R.layout.air_theme_item, null);
        }
        view.findViewById(R.id.img_theme).setBackgroundColor(this.dataList.get(position));
        return view;
    }
}
