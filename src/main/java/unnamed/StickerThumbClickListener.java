/*
 * Ties one thumbnail position to a click handler, so a tapped thumbnail reports its index to
 * whatever listener the thumbnail adapter holds at tap time.
 */
package unnamed;

import android.view.View;

/**
 * Reports a tap on a sticker thumbnail to the adapter's listener.
 */
public class StickerThumbClickListener implements View.OnClickListener {
    public final StickerThumbAdapter adapter;
    public final int position;

    public StickerThumbClickListener(StickerThumbAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        adapter.listener.onItemSelected(position);
    }
}
