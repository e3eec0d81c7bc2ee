/*
 * Gson type token for List<ReserveInfo>, needed because the generic element type is erased at
 * runtime.
 */
package com.ng.account;

import com.google.gson.reflect.TypeToken;
import com.jalnefen.pms.core.pojo.ReserveInfo;

import java.util.List;

final class ReserveListType extends TypeToken<List<ReserveInfo>> {
	final ReserveListCallback owner;

	ReserveListType(ReserveListCallback reserveListCallback) {
		owner = reserveListCallback;
	}
}
