/*
 * Lists fonts by showing each one on a label. The row count is the number of asset paths. Each
 * bind loads the typeface at that row's path and applies it to the row's text view. Rows are
 * recycled through a holder kept in the view tag.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ralladex.photo.frame.AirForcePhotoFrame.R;

public class FontAdapter extends BaseAdapter {

    /**
     * Paths are relative to the app's assets, as Typeface.createFromAsset expects.
     */
    public final String[] fontPaths;

    static class FontHolder {
        public Typeface typeface;
        public TextView label;
    }

    public Context context;

    public FontAdapter(Context context, String[] fontPaths) {
        this.context = context;
        this.fontPaths = fontPaths;
    }

    @Override
    public int getCount() {
        return fontPaths.length;
    }

    @Override
    public Object getItem(int position) {
        // There is no item object or id, so callers work with the position itself.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        View row = view;
        FontHolder holder = null;

        if (row == null) {
            // The cast needs the context to be an Activity; any other Context type throws
            // ClassCastException here.
            LayoutInflater inflater = ((Activity) context).getLayoutInflater();
            row = inflater.inflate(R.layout.air_item_fontstyle, parent, false);

            holder = new FontHolder();
            holder.label = row.findViewById(R.id.img_grid_item);

            row.setTag(holder);
        } else {
            holder = (FontHolder) row.getTag();
        }

        // The typeface is loaded from assets on every bind, whether the row is new or recycled,
        // and is kept on the holder with the row.
        holder.typeface = Typeface.createFromAsset(context.getAssets(), fontPaths[position]);
        holder.label.setTypeface(holder.typeface);

        return row;
    }
}
