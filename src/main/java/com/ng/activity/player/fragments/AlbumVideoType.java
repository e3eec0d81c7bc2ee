/*
 * Captures the generic type List<VideoInfo> as a TypeToken subclass, so Gson can parse a JSON
 * array into a typed list.
 */
package com.ng.activity.player.fragments;

import com.google.gson.reflect.TypeToken;
import com.jalnefen.pms.core.pojo.VideoInfo;

import java.util.List;

/**
 * Types for GSON methods.
 */
final class AlbumVideoType extends TypeToken<List<VideoInfo>> {
    final AlbumFragment fragment;

    AlbumVideoType(AlbumFragment fragment) {
        super();
        this.fragment = fragment;
    }
}
