/*
 * Grid adapter that shows sticker drawables. Each bind loads the resource id at its position into
 * the row's image view through Glide, and getItem returns that id.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import com.ralladex.photo.frame.AirForcePhotoFrame.R;

import java.util.ArrayList;

public class StickerGridAdapter extends BaseAdapter {
    public Context context;
    public ArrayList<Integer> items;
    /**
     * Holds the image view of the row bound last; each bind overwrites it.
     */
    public ImageView image;

    public StickerGridAdapter(Context context, ArrayList<Integer> items) {
        this.context = context;
        this.items = items;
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
    public View getView(int position, View view, ViewGroup parent) {
        View row = view;

        // The inflater is fetched on every bind, but it is only used when no recycled row is
        // given.
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (row == null) {
            row = inflater.inflate(R.layout.air_sticker_item, null);
        }

        // Rows keep no holder, so the image view is looked up on every bind.
        image = row.findViewById(R.id.img_editing);
        // Glide loads asynchronously into the view; binding a recycled row to a new id replaces
        // any request still pending on that view.
        Glide.with(context).load(items.get(position)).into(image);

        System.gc();
        return row;
    }
}
