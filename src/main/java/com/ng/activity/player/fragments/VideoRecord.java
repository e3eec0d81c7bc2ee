package com.ng.activity.player.fragments;

import com.ng.activity.player.PlayerController;

import java.util.Date;

/**
 * Plain data holder with public fields; the default constructor leaves owner null.
 */
public final class VideoRecord {

	/**
	 * The default constructor.
	 */
    public VideoRecord() {
        
    }

    /**
     * A constructor that initializes the owner.
     * @param owner A reference to the parent controller.
     */
    public VideoRecord(PlayerController owner) {
        this.owner = owner;
    }

    /** A reference to the owner of the instances. */
    public PlayerController owner;

    public int id;

    public String title;

    public int count;

    public int flag;

    public int state;

    public Date createTime;
}
