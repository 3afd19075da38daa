/*
 * Shows a colour picker preset to red. When the button is tapped, it returns the chosen colour as
 * a hex string to the caller and closes.
 */
package com.evvoro.newspaperphotoframes;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.rarepebble.colorpicker.ColorPickerView;

public class ColorPickerDialog extends Activity {
    Button colorButton;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.color_picker);
        final ColorPickerView colorPicker = findViewById(R.id.colorPicker);
        colorPicker.setColor(Color.RED);



        colorButton = findViewById(R.id.btncolor);
        colorButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Formats red, green and blue as two lowercase hex digits each and drops alpha, so
                // pure red gives "#ff0000".
                String message = String.format("#%02x%02x%02x",Color.red(colorPicker.getColor()),Color.green(colorPicker.getColor()),Color.blue(colorPicker.getColor()));
                Intent sendIntent = new Intent();
                sendIntent.putExtra("MESSAGE", message);
                // The hex string travels under the "MESSAGE" extra with result code 2, so a caller
                // reading it must check for 2, not RESULT_OK.
                setResult(2,sendIntent);
                finish();
            }
        });
    }
}
