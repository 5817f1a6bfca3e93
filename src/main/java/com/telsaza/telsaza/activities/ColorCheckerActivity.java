/*
 * Lets the user try out a theme with three hex color fields for primary, dark and accent. The
 * fields are filled from PrefsManager and can also be set by long-pressing to open a color picker.
 * On Generate, applyColors paints the values onto the preview buttons, the preview view, the
 * progress tint, the action bar and the status bar, and the values are then saved back.
 * applyColors also runs once at start with the stored values.
 */
package com.telsaza.telsaza.activities;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;

import app.callbacks.PrefsManager;
import app.editor.ActionBarStyler;
import app.editor.ColorPickerDialog;

import com.telsaza.accounts.R;

import androidx.appcompat.app.AppCompatActivity;

import androidx.core.content.ContextCompat;

public class ColorCheckerActivity extends AppCompatActivity {
    public EditText primaryColorInput, darkColorInput, accentColorInput;
    public Button generateButton;
    public ColorCheckerActivity instance;
    public Button primaryButton, darkButton, accentButton;
    public View previewView;
    public ProgressBar progressIndicator;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_color_checker);


        instance = ColorCheckerActivity.this;
        primaryColorInput = findViewById(R.id.etPrimary);
        darkColorInput = findViewById(R.id.etDark);
        accentColorInput = findViewById(R.id.etAccent);
        generateButton = findViewById(R.id.btnGenerate);

        primaryButton = findViewById(R.id.button2);
        darkButton = findViewById(R.id.button3);
        accentButton = findViewById(R.id.button4);
        previewView = findViewById(R.id.viewColorChecker);
        progressIndicator = findViewById(R.id.progressBar2);

        String storedPrimary = PrefsManager.getInstance(instance).getString("primaryColor");
        String storedAccent = PrefsManager.getInstance(instance).getString("accentColor");
        String storedDark = PrefsManager.getInstance(instance).getString("darkColor");

        primaryColorInput.setText(storedPrimary);
        accentColorInput.setText(storedAccent);
        darkColorInput.setText(storedDark);

        primaryColorInput.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // The picker's value gets a leading # so that the field holds the form
                // Color.parseColor reads when Generate is pressed.
                ColorPickerDialog.showColorPicker(instance, new ColorPickerDialog.ValueCallback() {
                    @Override
                    public void onResult(String hexColor) {
                        primaryColorInput.setText("#" + hexColor);
                    }
                });
                return true;
            }
        });
        darkColorInput.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                ColorPickerDialog.showColorPicker(instance, new ColorPickerDialog.ValueCallback() {
                    @Override
                    public void onResult(String hexColor) {
                        darkColorInput.setText("#" + hexColor);
                    }
                });
                return true;
            }
        });
        accentColorInput.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                ColorPickerDialog.showColorPicker(instance, new ColorPickerDialog.ValueCallback() {
                    @Override
                    public void onResult(String hexColor) {
                        accentColorInput.setText("#" + hexColor);
                    }
                });
                return true;
            }
        });


        ActionBarStyler actionBarStyler = new ActionBarStyler();
        // Integer.toHexString of the ARGB int gives eight digits for an opaque color; for example,
        // 0xFF3F51B5 becomes "#ff3f51b5", an #AARRGGBB string.
        String themeColorHex = "#" + Integer.toHexString(ContextCompat.getColor(ColorCheckerActivity.this, R.color.theme_color));
        actionBarStyler.setActionBarColor(ColorCheckerActivity.this, themeColorHex);

        applyColors(storedPrimary, storedAccent, storedDark);
        // This runs after applyColors, so on open the preview view shows the theme color rather
        // than the stored primary color.
        String previewColorHex = "#" + Integer.toHexString(ContextCompat.getColor(ColorCheckerActivity.this, R.color.theme_color));
        int backgroundColor = Color.parseColor(previewColorHex);
        previewView.setBackgroundColor(backgroundColor);

        generateButton.setOnClickListener(v -> {
            try {
                // The trimmed text is used both for painting and for saving.
                String primaryHex = primaryColorInput.getText().toString().trim();
                String accentHex = accentColorInput.getText().toString().trim();
                String darkHex = darkColorInput.getText().toString().trim();

                // Painting comes before saving, so when Color.parseColor rejects a string, its
                // IllegalArgumentException skips all three saves, but views painted before the
                // failing parse keep their new color. When any field is empty, applyColors paints
                // nothing, yet the values are still saved.
                applyColors(primaryHex, accentHex, darkHex);
                PrefsManager.getInstance(instance).putString("primaryColor", primaryHex);
                PrefsManager.getInstance(instance).putString("accentColor", accentHex);
                PrefsManager.getInstance(instance).putString("darkColor", darkHex);
            } catch (Exception e) {
                e.printStackTrace();
            }
        });

    }

    public void applyColors(String primaryHex, String accentHex, String darkHex) {
        // All three values must be non-empty, with null counting as empty; otherwise the method
        // changes nothing.
        if (!TextUtils.isEmpty(primaryHex) && !TextUtils.isEmpty(accentHex)
                && !TextUtils.isEmpty(darkHex)) {

            int backgroundColor = Color.parseColor(primaryHex);
            previewView.setBackgroundColor(backgroundColor);

            primaryButton.setBackgroundColor(Color.parseColor(primaryHex));
            darkButton.setBackgroundColor(Color.parseColor(darkHex));
            accentButton.setBackgroundColor(Color.parseColor(accentHex));
            progressIndicator.setIndeterminateTintList(ColorStateList.valueOf(Color.parseColor(accentHex)));

            ActionBarStyler actionBarStyler = new ActionBarStyler();
            actionBarStyler.setActionBarColor(ColorCheckerActivity.this, primaryHex);

            Window window = getWindow();
            // The window must draw system bar backgrounds and must not have a translucent status
            // bar for setStatusBarColor to take effect.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(Color.parseColor(darkHex));
        }
    }


}
