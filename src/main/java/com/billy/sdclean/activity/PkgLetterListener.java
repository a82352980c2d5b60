/*
 * Scrolls AllPkgActivity's list to the first entry for a touched index letter. A letter change is
 * routed through the activity's letterListener, and releasing the touch does nothing.
 */
package com.billy.sdclean.activity;

import com.billy.sdclean.component.LetterListView;

class PkgLetterListener implements LetterListView.OnTouchingLetterChangedListener {
    final AllPkgActivity activity;

    PkgLetterListener(AllPkgActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTouchReleased() {
    }

    @Override
    public void onLetterChanged(String s) {
        activity.letterListener.onLetterPressed(s);
    }

    @Override
    public void onLetterPressed(String s) {
        if (activity.adapter == null) {
            return;
        }
        // Expects a non-empty string; the letter is upper-cased before the lookup, and a negative
        // position means there is no entry, so the list stays where it is.
        char charLetter = s.toUpperCase().charAt(0);
        int pos = activity.adapter.getPositionByChar(charLetter);
        if (pos >= 0) {
            activity.msgPage.setSelection(pos);
        }
    }
}
