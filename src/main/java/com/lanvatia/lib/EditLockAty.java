/*
 * Activity for drawing a new lock pattern. It shows a PatternLockView, passes the view's events to
 * a PatternEventHandler and center-button clicks to a CenterClickHandler, and loads any saved
 * pattern through PatternSaver. The step field tracks the drawing stage, and updateButtons redraws
 * the center button and hint to match it. At step 1 the button is disabled and grey; at step 2 it
 * is enabled and white.
 */
package com.lanvatia.lib;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.free.lock.screen.pattern.lock.R;

public class EditLockAty extends Activity {

	String pattern;
	PatternLockView patternView;
	public static String ACTION_EXTRA_KEY = "action_to_pattern";
	public static int 
		ACTION_CREATE = 2;
	int step;
	int action;
	private TextView hintView;
	private Button centerButton;
	
	private PatternSaver helper;
	private PatternListener patternListener = new PatternEventHandler(this);
	private View.OnClickListener clickListener = new CenterClickHandler(this);
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.create_pattern);
		
		patternView = (PatternLockView) findViewById(R.id.patternview);
		patternView.setOnPatternListener(this.patternListener);
	
		patternView.vibrationEnabled = LockSettings.isVibrationEnabled(this);
	
		helper = new PatternSaver(this);
		pattern = PatternSaver.loadPattern();
		
		step = 1;
		hintView = (TextView) findViewById(R.id.tvdrawpattern);
		findViewById(R.id.createpatternll).setVisibility(View.GONE);
		
		centerButton = (Button) findViewById(R.id.centerbtn);
		centerButton.setOnClickListener(this.clickListener);
		// Alpha 0 hides the button's background while keeping its text visible.
		centerButton.getBackground().setAlpha(0);
		
		// If the extra is absent, the action defaults to ACTION_CREATE, which is 2.
		action = getIntent().getExtras().getInt(ACTION_EXTRA_KEY, ACTION_CREATE);
		updateButtons();
	
	}

	final void updateButtons() {
		if (action == ACTION_CREATE) {
			centerButton.setText(R.string.ok);
		}
		if (step == 1) {
			centerButton.setEnabled(false);
			centerButton.setTextColor(Color.DKGRAY);
			hintView.setText(R.string.draw_pattern_short);
		} else if (step == 2) {
			centerButton.setEnabled(true);
			centerButton.setTextColor(Color.WHITE);
		}
	}
	
}
