/*
 * Shows the locale's AM or PM marker in the lock layout's time_am_pm view, optionally in a given
 * font, using strings cached from DateFormatSymbols until they are refreshed.
 */
package com.lanvatia.lib;

import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import com.free.lock.screen.pattern.lock.R;

import java.text.DateFormatSymbols;

final class AmPmLabel {
    private TextView amPmView;
    private String amText;
    private String pmText;

    AmPmLabel(View lockLayout, Typeface font) {
        amPmView = (TextView) lockLayout.findViewById(R.id.time_am_pm);
        if (font != null) {
            amPmView.setTypeface(font);
        }
        // Index 0 is the AM string and index 1 the PM string for the default locale at
        // construction time.
        String ampm[] = new DateFormatSymbols().getAmPmStrings();
        amText = ampm[0];
        pmText = ampm[1];
    }

    final void setAmPmText(boolean amActive) {
        amPmView.setText(amActive ? amText : pmText);
    }

    /**
     * Re-reads the markers from the current default locale; the view keeps its old text until
     * setAmPmText is called again.
     */
    final void refreshAmPmStrings() {
        String ampm[] = new DateFormatSymbols().getAmPmStrings();
        amText = ampm[0];
        pmText = ampm[1];
    }

    final void setVisible(boolean b) {
        // GONE rather than INVISIBLE, so the hidden label takes no layout space.
        amPmView.setVisibility(b ? View.VISIBLE : View.GONE);
    }
}
