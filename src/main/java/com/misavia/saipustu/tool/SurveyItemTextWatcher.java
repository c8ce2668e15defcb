/*
 * Copies the text of a survey input into the item that its SurveyItemView currently holds.
 */
package com.misavia.saipustu.tool;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Keeps the typed additional opinion in the bound survey item.
 */
class SurveyItemTextWatcher implements TextWatcher {
    final SurveyItemView view;

    SurveyItemTextWatcher(SurveyItemView view) {
        this.view = view;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // The item is read on every change rather than stored here, so a rebound view writes into
        // its new item; with no item, the text is dropped.
        if (view.item != null) {
            view.item.setItemAddContent(s.toString());
        }
    }
}
