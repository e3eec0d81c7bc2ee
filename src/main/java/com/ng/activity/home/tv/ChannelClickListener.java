/*
 * Empty interface; ChannelListAdapter holds a field of this type.
 */
package com.ng.activity.home.tv;

public interface ChannelClickListener {
}
