/*
 * Gson type token that lets OriginalVideoApi decode the reply's data member into an OriginalVideo.
 */
package com.jalnefen.pms.api;

import com.google.gson.reflect.TypeToken;
import com.jalnefen.pms.core.pojo.OriginalVideo;

final class OriginalVideoType extends TypeToken<OriginalVideo> {
}
