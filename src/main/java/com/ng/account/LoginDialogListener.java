/*
 * Maps dialog button 0 to openLoginOrRegister(true) and button 1 to openLoginOrRegister(false);
 * any other index does nothing.
 */
package com.ng.account;

final class LoginDialogListener implements org.ql.app.alert.AlertClickListener {

	@Override
	public final void onClick(int which) {
		switch (which) {
		case 0:
			AccountManager.openLoginOrRegister(true, null);
			break;

		case 1:
			AccountManager.openLoginOrRegister(false, null);
			break;
		}
	}
}
