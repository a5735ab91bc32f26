/*
 * Recycler list of sticker categories with one highlighted selection. Each row shows its category
 * image and gets a click listener built with its position. The row at selectedIndex gets a red
 * background and every other row none. The hosting activity has to implement
 * StickerSelectListener, because the constructor casts it to that type.
 */
package unnamed;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.ralladex.photo.frame.AirForcePhotoFrame.R;

import java.util.ArrayList;

public class StickerListAdapter extends RecyclerView.Adapter<StickerListAdapter.StickerHolder> {
    public Activity activity;
    /**
     * Row 0 is highlighted until a selection is made.
     */
    public int selectedIndex = 0;
    public ArrayList<StickerItem> stickers;
    public StickerSelectListener listener;

    public class StickerHolder extends RecyclerView.ViewHolder {
        public ImageView image;
        public RelativeLayout container;

        public StickerHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.imageView);
            container = itemView.findViewById(R.id.relMain);
        }
    }

    public StickerListAdapter(Activity activity, ArrayList<StickerItem> stickers) {
        this.activity = activity;
        this.stickers = stickers;
        // Throws ClassCastException if the activity does not implement the interface.
        this.listener = (StickerSelectListener) activity;
    }

    @Override
    public void onBindViewHolder(StickerHolder holder, int position) {
        // Marks the holder as not recyclable, so RecyclerView will not reuse it for another
        // position.
        holder.setIsRecyclable(false);
        holder.image.setImageResource(stickers.get(position).getImageResId());
        // The position is fixed when the row is bound, and the full refresh in setSelected rebinds
        // rows, so listeners match the current positions.
        holder.container.setOnClickListener(new StickerClickListener(this, position));
        // Marks the selected category; setSelected rebinds every row, so the old mark is cleared.
        holder.container.setBackgroundResource(position == selectedIndex ? R.color.red_e73a3d : 0);
    }

    /**
     * Example: selecting 3 after 0 rebinds every row, which clears row 0's background and colours
     * row 3.
     */
    public void setSelected(int ind) {
        selectedIndex = ind;
        notifyDataSetChanged();
    }

    @Override
    public StickerHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.air_adapter_sticker_list, parent, false);
        return new StickerHolder(view);
    }

    @Override
    public int getItemCount() {
        return stickers.size();
    }

    /**
     * Implemented by the hosting activity, which receives the chosen position.
     */
    public interface StickerSelectListener {
        void onStickerSelected(int pos);
    }
}
