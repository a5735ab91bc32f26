/*
 * Receives text from the text editor and writes it into the target view.
 */
package unnamed;

import android.view.View;

import com.ralladex.photo.frame.AirForcePhotoFrame.AIR_activity.AIR_EditActivity;

public class TextEditListener implements TextEditor.TextCallback {
    public final AIR_EditActivity activity;

    public TextEditListener(AIR_EditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void setTextOn(View view, String s) {
        // The target view has to be a StickerView, or this cast throws.
        StickerView textStickerView = (StickerView) view;
        textStickerView.setText(s);
    }
}
