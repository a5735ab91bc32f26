/*
 * RecyclerView adapter that shows sticker bitmaps as thumbnails and reports taps by position to
 * the hosting activity. The activity must implement StickerListener because the constructor casts
 * it to that type.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralladex.photo.frame.AirForcePhotoFrame.R;

import java.util.ArrayList;

public class StickerThumbAdapter extends RecyclerView.Adapter<StickerThumbAdapter.ThumbHolder> {
    public Activity activity;
    public ArrayList<Bitmap> bitmaps;
    public StickerListener listener;

    /**
     * Callback the host implements to receive the index of the tapped thumbnail.
     */
    public interface StickerListener {
        void onItemSelected(int index);
    }

    public class ThumbHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;

        public ThumbHolder(View view) {
            super(view);
            this.imageView = view.findViewById(R.id.imageView);
        }
    }

    public StickerThumbAdapter(Activity activity, ArrayList<Bitmap> arrayList) {
        this.activity = activity;
        this.bitmaps = arrayList;
        // Construction throws ClassCastException if the activity does not implement
        // StickerListener.
        this.listener = (StickerListener) activity;
    }

    @Override
    public int getItemCount() {
        // One thumbnail per bitmap, so an empty list shows nothing.
        return this.bitmaps.size();
    }

    @Override
    public ThumbHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ThumbHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.air_adapter_sticker_thumb, parent, false));
    }

    @Override
    public void onBindViewHolder(ThumbHolder holder, final int position) {
        // Each holder is marked non-recyclable, so RecyclerView will not hand it to another
        // position while it holds this bitmap and click listener.
        holder.setIsRecyclable(false);
        holder.imageView.setImageBitmap(this.bitmaps.get(position));
        // A new StickerThumbClickListener is created on every bind and carries this adapter and
        // the bound position.
        holder.imageView.setOnClickListener(new StickerThumbClickListener(this, position));
    }
}
