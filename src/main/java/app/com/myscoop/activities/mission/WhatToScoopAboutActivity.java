/*
 * Lets the user type a short free-text description and returns it to the calling activity. When
 * its views are ready it plays the entry slide, focuses the field and shows the keyboard after
 * half a second, shows a length counter against 250, and pre-fills any initial text passed in.
 * Confirming returns the trimmed text as RESULT_OK under SCOOP_ABOUT, back closes with no result
 * set, and the clear button only drops focus and the keyboard.
 */
package app.com.myscoop.activities.mission;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import app.com.myscoop.R;
import app.com.myscoop.activities.BaseActivity;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_what_to_scoop_about)
public class WhatToScoopAboutActivity extends BaseActivity {
    /**
     * Result extra key that callers read in onActivityResult.
     */
    public static String SCOOP_ABOUT = "SCOOP_ABOUT";

    // Extra key kept as "c" so existing callers still deliver the initial text
    @Extra("c")
    String initialText;

    @ViewById(R.id.et_scoop_about)
    EditText editText;
    @ViewById(R.id.tv_count)
    TextView countText;

    @Override
    protected void onPause() {
        // Reverse slide set before super.onPause so leaving the screen plays the opposite of the
        // entry animation.
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        super.onPause();
    }

    @AfterViews
    void setupViews(){
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        // Focus and keyboard wait 500 ms, which lets the window settle before the keyboard is
        // requested.
        requestFocusAndShowKeyboard();
        initEdittext();
    }

    private void initEdittext() {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The length is read from the field, not from s; 250 is only shown in the counter,
                // and nothing here cuts text at that length.
                int textLength = editText.getText().length();
                int totalLimit = 250;
                countText.setText(textLength + "/" + totalLimit);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Registered before setText, so pre-filling also updates the counter, for example "hello"
        // shows 5/250; the cursor then goes to the end.
        if (initialText != null && !initialText.isEmpty()) {
            editText.setText(initialText);
            editText.setSelection(initialText.length());
        }
    }

    private void requestFocusAndShowKeyboard() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                editText.requestFocus();
                showKeyboard(editText);
            }
        }, 500);
    }

    @Click(R.id.toolbar_back_image)
    void onBackClicked() {
        hideKeyboard();
        finish();
    }

    @Click(R.id.toolbar_positive_image)
    void onDoneClicked() {
        hideKeyboard();
        String text = editText.getText().toString().trim();
        // Blank or whitespace-only input just returns: the screen stays open, with the keyboard
        // already hidden.
        if (text.length() == 0) {
            return;
        }
        Intent intent = new Intent();
        intent.putExtra(SCOOP_ABOUT, text);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Click(R.id.iv_clear)
    void onClearClicked() {
        // Leaves the typed text as it is; only focus and keyboard are dismissed.
        editText.clearFocus();
        hideKeyboard();
    }
}
