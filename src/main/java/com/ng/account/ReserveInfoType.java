/*
 * Gson type token for a single ReserveInfo, used when reading cached reservation JSON rows.
 */
package com.ng.account;

import com.google.gson.reflect.TypeToken;
import com.jalnefen.pms.core.pojo.ReserveInfo;

final class ReserveInfoType extends TypeToken<ReserveInfo> {
	final ReserveRepository owner;

	ReserveInfoType(ReserveRepository repository) {
		owner = repository;
	}
}
