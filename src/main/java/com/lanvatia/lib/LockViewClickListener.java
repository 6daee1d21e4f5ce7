/*
 * Click handler that tells its LockView to show the PIN page, whichever view was clicked.
 */
package com.lanvatia.lib;

import android.view.View;

final class LockViewClickListener implements View.OnClickListener {
    final LockView lockView;

    LockViewClickListener(LockView lockView) {
        this.lockView = lockView;
    }

    @Override
    public final void onClick(View view) {
        lockView.showPinPage();
    }
}
