package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

// SKELETON
public class StickerOptions extends Dialog {
    public TextEditor.TextCallback textCallback;
    public StickerView sticker;
    public TextView countLabel;

    public StickerOptions(Context context) {
        super(context);
    }

    public void setTextCallback(TextEditor.TextCallback textCallback) {
        this.textCallback = textCallback;
    }

    public void setSticker(StickerView sticker) {
        this.sticker = sticker;
    }

    public static TextView getEditText(StickerOptions options) {
        return options.countLabel;
    }

    public static Context getContext(StickerOptions options) {
        return options.getContext();
    }
}
