/*
 * Shows the frame gallery as a recycler list of drawable images; tapping one starts the edit
 * screen with that image's position through EditLauncher. The item count comes from the image id
 * array.
 */
package unnamed;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralladex.photo.frame.AirForcePhotoFrame.R;

import java.util.ArrayList;

public class ImageAdapter extends RecyclerView.Adapter<ImageAdapter.ImageHolder> {
    public Activity activity;
    /**
     * Drawable resource ids, one per cell; their order sets the position sent to the editor.
     */
    public int[] imageIds;
    public ArrayList<String> titles;

    public class ImageHolder extends RecyclerView.ViewHolder{
        public ImageView image;

        public ImageHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.item);
        }
    }

    public ImageAdapter(Activity activity, int[] imageIds, ArrayList<String> titles) {
        this.activity = activity;
        this.imageIds = imageIds;
        this.titles = titles;
    }

    @Override
    public void onBindViewHolder(ImageHolder holder, int position) {
        holder.image.setImageResource(imageIds[position]);
        // A new listener is made on each bind, so a click carries the position bound now. A reused
        // holder has its old listener replaced.
        holder.image.setOnClickListener(new EditLauncher(this, position));
    }

    @Override
    public int getItemCount() {
        return imageIds.length;
    }

    @Override
    public ImageHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with the parent for layout parameters but not attached, because RecyclerView
        // attaches the view itself.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.air_listadater, parent, false);
        return new ImageHolder(v);
    }
}
