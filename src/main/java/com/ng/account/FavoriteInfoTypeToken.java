/*
 * Supplies Gson with the FavoriteInfo type for parsing json_set strings.
 */
package com.ng.account;

import com.google.gson.reflect.TypeToken;
import com.jalnefen.pms.core.pojo.FavoriteInfo;

final class FavoriteInfoTypeToken
        extends TypeToken<FavoriteInfo>
{
    FavoriteInfoTypeToken(final FavoriteManager manager) {}
}
