/*
 * addClearListener sets the icon's visibility from the current text at once, then keeps it in step
 * through afterTextChanged. A tap empties the field, which fires the watcher and so hides the
 * icon. The two empty callbacks are there only because TextWatcher requires them.
 */
package org.velvelin.melody.lotterytrend.view;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

/**
 * Ties a clear icon to an input field: the icon shows only while the field has text, and a tap on
 * it empties the field.
 */
public class EditTextClearTools {

    public static void addClearListener(final EditText editText, final ImageView imageView) {
        // Covers text that was already present before the watcher attached.
        imageView.setVisibility(editText.getText().length() > 0 ? View.VISIBLE : View.INVISIBLE);
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // INVISIBLE rather than GONE keeps the icon's space, so the field does not shift
                // when text comes and goes.
                imageView.setVisibility(s.length() > 0 ? View.VISIBLE : View.INVISIBLE);
            }
        });
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editText.setText("");
            }
        });
    }
}
