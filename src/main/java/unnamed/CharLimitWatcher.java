/*
 * Text watcher that keeps a remaining-characters label in step with a 33-character limit on every
 * edit. Only onTextChanged does any work; it reaches the label and context through the static
 * accessors on StickerOptions.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.ralladex.photo.frame.AirForcePhotoFrame.R;

public class CharLimitWatcher implements TextWatcher {
    public final StickerOptions options;

    @Override
    public void afterTextChanged(Editable editable) {
    }

    @Override
    public void beforeTextChanged(CharSequence text, int start, int count, int after) {
    }

    public CharLimitWatcher(StickerOptions options) {
        this.options = options;
    }

    @Override
    public void onTextChanged(CharSequence text, int start, int before, int count) {
        // The length comes from TextLengthUtils, not CharSequence.length, so the count follows
        // that helper's measure.
        long length = TextLengthUtils.getLength(text);
        StickerOptions.getCountLabel(this.options).setText(String.valueOf(33 - length));
        // The label can go negative: 35 characters show -2 and, because 35 > 33, turn red, while
        // exactly 33 shows 0 in grey.
        if (length > 33) {
            StickerOptions.getCountLabel(this.options).setTextColor(StickerOptions.getContext(this.options).getResources().getColor(R.color.red_e73a3d));
        } else {
            StickerOptions.getCountLabel(this.options).setTextColor(StickerOptions.getContext(this.options).getResources().getColor(R.color.grey_8b8b8b));
        }
    }
}
