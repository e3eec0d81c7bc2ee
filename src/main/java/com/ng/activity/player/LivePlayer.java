package com.ng.activity.player;

/**
 * An engine for live streams, which seeks before it starts; MediaPlayerFactory makes none, as the
 * Vitamio player serves live streams too.
 */
interface LivePlayer extends PlayerEngine {
}
