/*
 * Activity for creating an unlock pattern in steps: the user draws a pattern, continues, then
 * redraws it to confirm. The buttons and tip text follow the current step. The pattern listener
 * and click listener are built in the constructor with this activity. They can reach its
 * package-visible step, pattern, pattern view and saver fields, and updateButtons redraws the
 * controls for whatever step is set. onCreate wires the pattern view, reads the vibration setting,
 * creates the PatternSaver and starts at step 1 with an empty pattern.
 */
package com.lanvatia.lib;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.free.lock.screen.pattern.lock.R;

public class CreateLockAty extends Activity {
    /**
     * Assigned in the static block below: MODE_CREATE is 1, MODE_CONFIRM is 2 and CREATE_PATTERN
     * is the key "createPattern".
     */
    public static int MODE_CREATE;
    public static int MODE_CONFIRM;
    public static String CREATE_PATTERN;
    private TextView tipView;
    private Button leftButton;
    private Button rightButton;
    PatternLockView patternView;
    PatternSaver patternSaver;
    /**
     * Stage of the flow, from 1 to 4, read by updateButtons; any other value leaves the controls
     * unchanged.
     */
    int step;
    String pattern;
    private PatternListener patternListener;
    private View.OnClickListener clickListener;

    public CreateLockAty() {
        this.patternListener = new CreatePatternListener(this);
        this.clickListener = new CreateLockClickListener(this);
    }

    /**
     * Step 1 disables and dims both buttons, labels the right one continue and asks for a drawing.
     * Step 3 enables left, labels right confirm and disables it, and asks for a redraw. Steps 2
     * and 4 only enable the right button, so they rely on the labels set by step 1 or 3.
     */
    final void updateButtons() {
        this.leftButton.setText(R.string.reset);
        if (this.step == 1) {
            this.leftButton.setEnabled(false);
            this.leftButton.setTextColor(getResources().getColor(R.color.pattern_btn_text_color));
            this.rightButton.setText(R.string.continue_);
            this.rightButton.setEnabled(false);
            this.rightButton.setTextColor(getResources().getColor(R.color.pattern_btn_text_color));
            this.tipView.setText(R.string.draw_pattern);
        } else if (this.step == 2) {
            this.rightButton.setEnabled(true);
            this.rightButton.setTextColor(Color.WHITE);
        } else if (this.step == 3) {
            this.leftButton.setEnabled(true);
            this.leftButton.setTextColor(Color.WHITE);
            this.rightButton.setText(R.string.confirm);
            this.rightButton.setEnabled(false);
            this.rightButton.setTextColor(getResources().getColor(R.color.pattern_btn_text_color));
            this.tipView.setText(R.string.redraw_patter);
        } else if (this.step == 4) {
            this.rightButton.setEnabled(true);
            this.rightButton.setTextColor(Color.WHITE);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.create_pattern);
        this.patternView = (PatternLockView) findViewById(R.id.patternview);
        this.patternView.setOnPatternListener(this.patternListener);
        this.patternView.vibrationEnabled = LockSettings.isVibrationEnabled(this);
        this.patternSaver = new PatternSaver(this);
        this.pattern = "";
        this.step = 1;
        this.tipView = (TextView) findViewById(R.id.tvdrawpattern);
        // Only the left and right buttons take part in this flow.
        findViewById(R.id.centerbtn).setVisibility(View.GONE);
        this.leftButton = (Button) findViewById(R.id.leftbtn);
        this.leftButton.setOnClickListener(this.clickListener);
        // Alpha 0 hides the button backgrounds while the buttons keep their text and remain
        // clickable.
        this.leftButton.getBackground().setAlpha(0);
        this.rightButton = (Button) findViewById(R.id.rightbtn);
        this.rightButton.setOnClickListener(this.clickListener);
        this.rightButton.getBackground().setAlpha(0);
        // Called last because it writes to both buttons and the tip view, which must be found
        // first.
        updateButtons();
    }

    static {
        CreateLockAty.MODE_CREATE = 1;
        CreateLockAty.MODE_CONFIRM = 2;
        CreateLockAty.CREATE_PATTERN = "createPattern";
    }
}
