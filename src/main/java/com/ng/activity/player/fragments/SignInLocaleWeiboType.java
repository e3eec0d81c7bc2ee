/*
 * Captures the generic type List<WeiboInfo> as a TypeToken subclass, so Gson can turn a JSON array
 * into a typed list of posts.
 */
package com.ng.activity.player.fragments;

import com.google.gson.reflect.TypeToken;
import com.jalnefen.pms.core.pojo.WeiboInfo;

import java.util.List;

/**
 * Types for GSON methods.
 */
final class SignInLocaleWeiboType extends TypeToken<List<WeiboInfo>> {
    final SignInLocaleFragment fragment;

    SignInLocaleWeiboType(SignInLocaleFragment fragment) {
        super();
        this.fragment = fragment;
    }
}
