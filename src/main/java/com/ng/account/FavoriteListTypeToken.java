/*
 * Gson type token for List<FavoriteInfo>; the subclass keeps the generic type that erasure would
 * drop, and it holds the callback that created it.
 */
package com.ng.account;

import com.google.gson.reflect.TypeToken;
import com.jalnefen.pms.core.pojo.FavoriteInfo;

import java.util.List;

final class FavoriteListTypeToken extends TypeToken<List<FavoriteInfo>> {
    final FavoriteListCallback listCallback;

    FavoriteListTypeToken(FavoriteListCallback callback2) {
        this.listCallback = callback2;
    }
}
