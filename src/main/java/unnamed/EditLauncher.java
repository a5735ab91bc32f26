/*
 * Click handler for one gallery cell that opens the edit screen and passes it the cell's position.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.ralladex.photo.frame.AirForcePhotoFrame.AIR_activity.AIR_EditActivity;

public class EditLauncher implements View.OnClickListener {
    public final ImageAdapter adapter;
    /**
     * Set when the handler is built in ImageAdapter.onBindViewHolder, so each cell carries its own
     * index.
     */
    public final int position;

    public EditLauncher(ImageAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(adapter.activity, AIR_EditActivity.class);
        // The index travels as an int extra under the key "data"; the screen that receives it has
        // to read the same key.
        intent.putExtra("data", position);
        adapter.activity.startActivity(intent);
    }
}
