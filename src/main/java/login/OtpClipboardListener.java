/*
 * Watches the system clipboard and, when its first item's text is exactly six digits, fills the
 * six OTP input fields of the bound layout with one digit each. Any other clip, including a
 * missing or empty one, leaves the fields untouched.
 */
package login;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.text.TextUtils;
import android.util.Log;

import java.util.ArrayList;

import kotlin.collections.CollectionsKt;
import databinding.SecondOtpBinding;

public final class OtpClipboardListener implements ClipboardManager.OnPrimaryClipChangedListener {
    public final ClipboardManager clipboardManager;
    public final SecondOtpBinding binding;
    @Override
    public final void onPrimaryClipChanged() {
        // Each step towards the text may give null, so text stays null unless the clip, its first
        // item and that item's text all exist.
        ClipData primaryClip = clipboardManager.getPrimaryClip();
        String text = null;
        if (primaryClip != null) {
            ClipData.Item item = primaryClip.getItemAt(0);
            if (item != null) {
                CharSequence itemText = item.getText();
                if (itemText != null) {
                    text = itemText.toString();
                }
            }
        }
        Log.d("Jordan", text == null ? "empty clipboard" : "clipboard changed");
        // A six-digit code on the clipboard is spread over the six OTP fields
        if (text != null && text.length() == 6 && TextUtils.isDigitsOnly(text)) {
            // Example: "482913" becomes 4, 8, 2, 9, 1, 3, written to fields 1 to 6 in order; the
            // length check above guarantees that indexes 0 to 5 exist.
            ArrayList<Integer> list = new ArrayList<>(text.length());
            for (int index = 0; index < text.length(); index++) {
                list.add(Integer.valueOf(Integer.parseInt(String.valueOf(text.charAt(index)))));
            }
            int[] digits = CollectionsKt.toIntArray(list);
            binding.otpDigit1.setText(String.valueOf(digits[0]));
            binding.otpDigit2.setText(String.valueOf(digits[1]));
            binding.otpDigit3.setText(String.valueOf(digits[2]));
            binding.otpDigit4.setText(String.valueOf(digits[3]));
            binding.otpDigit5.setText(String.valueOf(digits[4]));
            binding.otpDigit6.setText(String.valueOf(digits[5]));
        }
    }

    public OtpClipboardListener(ClipboardManager clipboardManager, SecondOtpBinding binding) {
        this.clipboardManager = clipboardManager;
        this.binding = binding;
    }
}
