/*
 * Drives the slide-to-unlock label. The constructor builds a SpannableString from the stored
 * slidingText preference, falling back to the string resource when it is empty. It also makes five
 * white color spans whose alpha rises and falls across levels. onFinishInflate finds the TextView
 * and applies a shared asset typeface. SlideRunnable is posted to the view's Handler on inflate,
 * attach and startAnimation, and removed on detach and stopAnimation; stopped and detached record
 * which of these happened last.
 */
package com.lanvatia.lib;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Handler;
import android.text.SpannableString;
import android.text.style.CharacterStyle;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.free.lock.screen.pattern.lock.R;

public class SlidingText extends LinearLayout 
{
	 TextView slideText;
	 /**
	  * Static so the font asset is loaded once and shared by all instances.
	  */
	 private static Typeface typeface;
	 private static final String TAG = SlidingText.class.getName();
	 Handler handler = new Handler();
	 private SlideRunnable slideRunnable = new SlideRunnable(this);

	private Context context;
   int slideOffset = -4;
   boolean active = false;
   boolean detached = false;
   boolean stopped = false;
   SpannableString text;
   int textLength;
   CharacterStyle alphaSpan1;
   CharacterStyle alphaSpan2;
   CharacterStyle alphaSpan3;
   CharacterStyle alphaSpan4;
   CharacterStyle alphaSpan5;

   public SlidingText(Context context, AttributeSet attrs) 
   {
      super(context, attrs);
      this.context = context;
      String defaultValue = getResources().getString(R.string.slide_unlock_label);
      String slidingTextValue = AppHelper.getStringPref(context, "slidingText", defaultValue);
      if (slidingTextValue.equals("")) {
         slidingTextValue = defaultValue;
      }

      textLength = slidingTextValue.length();
      text = new SpannableString(slidingTextValue);
      alphaSpan1 = new ForegroundColorSpan(alphaForLevel(1));
      alphaSpan2 = new ForegroundColorSpan(alphaForLevel(2));
      alphaSpan3 = new ForegroundColorSpan(alphaForLevel(3));
      alphaSpan4 = new ForegroundColorSpan(alphaForLevel(4));
      alphaSpan5 = new ForegroundColorSpan(alphaForLevel(5));
   }

   private static int alphaForLevel(int level) {
      // Alpha by level: 1 and 5 give 88, 2 and 4 give 168, and 3 or any other value gives 255, so
      // the brightest span sits in the middle.
      return Color.argb(level == 1 || level == 5?88:(level == 2 || level == 4?168:(level == 3?255:255)), 255, 255, 255);
   }

   public final void stopAnimation() {
      stopped = true;
      // removeCallbacks drops any pending post, so nothing more runs from this queue until the
      // next post.
      handler.removeCallbacks(slideRunnable);
   }

   public final void startAnimation() {
      stopped = false;
      handler.post(slideRunnable);
   }

   protected void onAttachedToWindow() {
      detached = false;
      handler.post(slideRunnable);
   }

   protected void onDetachedFromWindow() {
      detached = true;
      handler.removeCallbacks(slideRunnable);
      super.onDetachedFromWindow();
   }

   
   protected void onFinishInflate() {
		super.onFinishInflate();
		slideText = (TextView) findViewById(R.id.slide_unlock);
		if (typeface == null)
		{
			typeface = Typeface.createFromAsset(context.getAssets(),
					"HelveticaNeueLTStd-Lt-large-less-greater.otf");
		}
		slideText.setTypeface(typeface);
		handler.post(slideRunnable);
	}
}
