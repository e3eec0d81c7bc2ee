/*
 * Keeps WeiboShareWin's counter at maxLength minus the current length and trims the edit text when
 * it grows past maxLength.
 */
package com.ng.activity.share;

import android.text.Editable;
import android.text.TextWatcher;

final class WeiboTextWatcher implements TextWatcher {
	
	final WeiboShareWin shareWin;
	private CharSequence lastText;
	private int selectionStart;
	private int selectionEnd;
	
	WeiboTextWatcher(WeiboShareWin shareWin) {
		this.shareWin = shareWin;
	}

	@Override
	public final void afterTextChanged(Editable s) {
		// This goes negative when the text is over the limit: with maxLength 140 and 142
		// characters the counter shows -2.
		int number = shareWin.maxLength - s.length();
		shareWin.countView.setText(String.valueOf(number));
        selectionStart = shareWin.contentEdit.getSelectionStart();
        selectionEnd = shareWin.contentEdit.getSelectionEnd();
        // lastText is set in onTextChanged, which runs first. When it exceeds the limit, the
        // character before the cursor and any selection are removed, and the text is set back into
        // the field.
        if(lastText.length() > shareWin.maxLength) {
            s.delete(selectionStart - 1, selectionEnd);
            int tempSelection = selectionStart;
            shareWin.contentEdit.setText(s);
            shareWin.contentEdit.setSelection(tempSelection);
        }
	}

	@Override
	public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public final void onTextChanged(CharSequence s, int start, int before, int count) {
		lastText = s;
		System.out.println("s="+s);
	}
	
}
