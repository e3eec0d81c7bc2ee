/*
 * Gson type token for ReserveInfo, used by ReserveSaveCallback to decode the saved reservation's
 * data field.
 */
package com.ng.account;

import com.google.gson.reflect.TypeToken;
import com.jalnefen.pms.core.pojo.ReserveInfo;

final class ReserveSaveType extends TypeToken<ReserveInfo> {
	final ReserveSaveCallback owner;

	ReserveSaveType(ReserveSaveCallback reserveSaveCallback) {
		owner = reserveSaveCallback;
	}
}
