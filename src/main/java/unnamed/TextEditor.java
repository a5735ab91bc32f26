/*
 * Declares the one callback through which the text dialog returns edited text together with its
 * target view.
 */
package unnamed;

import android.view.View;

/**
 * The text dialog's contract with its host.
 */
public interface TextEditor {
    /**
     * Receives the text entered for the given sticker view.
     */
    interface TextCallback {
        void setTextOn(View view, String text);
    }
}
