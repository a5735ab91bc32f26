/*
 * Builds the bubble text dialog in code, with no layout file: an input, a count label and an OK
 * button stacked vertically. Each time the dialog shows, onStart copies the text of the sticker
 * given to setSticker into the input. OK passes the edited text, with that sticker, to the
 * callback given to setTextCallback and then closes the dialog. Both setters must therefore run
 * before the dialog is shown and before OK is tapped.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The bubble text dialog: an input, the count of characters left (kept by CharLimitWatcher) and
 * OK, which hands the text to the callback for the sticker set with setSticker.
 */
public class StickerOptions extends Dialog implements View.OnClickListener {
    public TextEditor.TextCallback textCallback;
    public StickerView sticker;
    public EditText input;
    public TextView countLabel;
    public Button okButton;

    public StickerOptions(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        // Turns 16 dp into pixels for the padding, for example 32 px at density 2.0; the cast
        // drops any fraction.
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        layout.setPadding(pad, pad, pad, pad);
        input = new EditText(context);
        input.setHint("Enter text");
        countLabel = new TextView(context);
        // The starting count before any text is set; the setText in onStart makes the watcher
        // overwrite it.
        countLabel.setText("33");
        countLabel.setTextColor(Color.GRAY);
        okButton = new Button(context);
        okButton.setText("OK");
        okButton.setOnClickListener(this);
        layout.addView(input);
        layout.addView(countLabel);
        layout.addView(okButton);
        setContentView(layout);
        // Attached last, once the label exists, because the watcher writes to that label through
        // getCountLabel.
        input.addTextChangedListener(new CharLimitWatcher(this));
    }

    public void setTextCallback(TextEditor.TextCallback textCallback) {
        this.textCallback = textCallback;
    }

    public void setSticker(StickerView sticker) {
        this.sticker = sticker;
    }

    /**
     * Opens on the sticker's current text; setting it runs the watcher, so the count matches.
     */
    @Override
    public void onStart() {
        super.onStart();
        input.setText(sticker.text);
        // Puts the cursor after the last character, so typing carries on from the end of the text.
        input.setSelection(input.length());
    }

    @Override
    public void onClick(View view) {
        textCallback.setTextOn(sticker, input.getText().toString());
        dismiss();
    }

    /**
     * The remaining-count label, which CharLimitWatcher writes.
     */
    public static TextView getCountLabel(StickerOptions options) {
        return options.countLabel;
    }

    public static Context getContext(StickerOptions options) {
        return options.getContext();
    }
}
