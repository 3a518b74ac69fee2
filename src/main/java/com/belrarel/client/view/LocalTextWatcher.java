package com.belrarel.client.view;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * TextWatcher with empty callbacks, so a screen overrides only what it needs. Most screens
 * override afterTextChange(CharSequence), which afterTextChanged(Editable) forwards to; a screen
 * that overrides afterTextChanged itself replaces that forwarding.
 */
public abstract class LocalTextWatcher implements TextWatcher {

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        afterTextChange(s);
    }

    /**
     * Called with the edited text after every change.
     */
    public void afterTextChange(CharSequence s) {
    }
}
