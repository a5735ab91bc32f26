/*
 * Grid adapter that shows frame thumbnails. Each row displays the image resource of the FrameItem
 * at its position, and getItem returns that item.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.ralladex.photo.frame.AirForcePhotoFrame.R;

import java.util.ArrayList;

public class ThemeAdapter extends BaseAdapter {

    public Context context;
    public ArrayList<FrameItem> items;
    /**
     * Fetched once in the constructor and reused for every row.
     */
    public LayoutInflater inflater;

    public ThemeAdapter(Context context, ArrayList<FrameItem> items) {
        this.context = context;
        this.items = items;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView;

        // A new row is inflated only when no recycled one is given; a recycled row keeps its
        // layout and gets its image replaced.
        if (row == null) {
            row = inflater.inflate(R.layout.air_theme_item1, null);
        }

        // No holder is kept, so the thumbnail is looked up on every bind.
        ImageView thumb = row.findViewById(R.id.img_theme1);

        FrameItem item = items.get(position);
        thumb.setImageResource(item.getImageResId());

        return row;
    }
}
