/*
 * Reads the first clipboard item as plain text through the application context.
 */
package com.pelletro.shoppingguide.util.common;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import com.pelletro.shoppingguide.AppContext;

public class ClipboardUtil {
    /**
     * The text on the clipboard, or null when it holds none.
     */
    public static String getClipboardText() {
        ClipboardManager cm = (ClipboardManager) AppContext.get().getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = cm.getPrimaryClip();
        // A non-text item has null text, so a missing clip, item or text each yields null rather
        // than an exception.
        if (clip == null || clip.getItemCount() == 0 || clip.getItemAt(0).getText() == null) {
            return null;
        }
        // toString drops any styling carried by the text.
        return clip.getItemAt(0).getText().toString();
    }
}
