/*
 * Gson type token for SettingInfo; parent refers to the UserSettingCallback that created it.
 */
package com.jalnefen.pms.api;

import com.google.gson.reflect.TypeToken;
import com.jalnefen.pms.core.pojo.SettingInfo;

final class UserSettingType extends TypeToken<SettingInfo> {

    final UserSettingCallback parent;

    UserSettingType(UserSettingCallback callback) {
        this.parent = callback;
    }
}
