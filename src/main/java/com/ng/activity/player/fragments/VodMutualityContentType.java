/*
 * Captures the generic type List<CommonContent> as a TypeToken subclass, so Gson can parse a JSON
 * array of related items.
 */
package com.ng.activity.player.fragments;

import com.google.gson.reflect.TypeToken;
import com.jalnefen.pms.core.pojo.CommonContent;

import java.util.List;

/**
 * Types for GSON methods.
 */
final class VodMutualityContentType extends TypeToken<List<CommonContent>> {
    final VodMutualityFragment fragment;

    VodMutualityContentType(VodMutualityFragment fragment) {
        super();
        this.fragment = fragment;
    }
}
