/*
 * Ties one category position to a click handler, so a tapped row reports its index to whatever
 * listener the category adapter holds at tap time.
 */
package unnamed;

import android.view.View;

/**
 * Reports a tap on a sticker category to the adapter's listener.
 */
public class StickerClickListener implements View.OnClickListener {
    public final StickerListAdapter adapter;
    public final int position;

    public StickerClickListener(StickerListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        adapter.listener.onStickerSelected(position);
    }
}
