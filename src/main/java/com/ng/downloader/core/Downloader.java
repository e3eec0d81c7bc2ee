/*
 * Serializable value object for one download task: its identity and target file are fixed at
 * construction, while progress values, state and flags change through setters. The uuid is the one
 * given, or a random one when that is null. State is volatile, so a change written on one thread
 * is seen by readers on another; the other fields have no such guarantee.
 */
package com.ng.downloader.core;

import java.io.Serializable;
import java.util.HashMap;
import java.util.UUID;

/**
 * One download task: the resource, where it is saved and how far it got. States: 0 waiting, 1 connected,
 * 2 downloading, 3 paused, 4 finished, 5 failed; a new task has none yet (-1).
 */
public class Downloader implements Serializable {
	/**
	 * Fixed so that serialized tasks still read back after compatible changes to the class.
	 */
	private static final long serialVersionUID = 1L;

	private final String resourceUrl;
	private final String uuid;
	private final String label;
	private final String fileDirectory;
	private final String fileName;
	/**
	 * The map object is fixed but its entries are not: getConnProperties hands out this same map,
	 * and TaskHeaderCodec.decode adds stored headers to it.
	 */
	private final HashMap<String, String> connProperties = new HashMap<String, String>();
	private String type;
	private String connMessage;
	private int contentType;
	private int videoId;
	private int size;
	private int curLength;
	private int preLength;
	private int speed;
	/**
	 * A plain int with no range check; setState accepts any value.
	 */
	private volatile int state = -1;
	private boolean finished;
	private boolean select;

	public Downloader(String resourceUrl, String uuid, String label, String fileDirectory, String fileName) {
		this.resourceUrl = resourceUrl;
		// A null uuid gives a fresh random UUID string, so every task has a non-null id.
		this.uuid = uuid != null ? uuid : UUID.randomUUID().toString();
		this.label = label;
		this.fileDirectory = fileDirectory;
		this.fileName = fileName;
	}

	public String getResourceUrl() {
		return resourceUrl;
	}

	public String getUUID() {
		return uuid;
	}

	public String getLabel() {
		return label;
	}

	public String getFileDirectory() {
		return fileDirectory;
	}

	public String getFileName() {
		return fileName;
	}

	public HashMap<String, String> getConnProperties() {
		return connProperties;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getConnMessage() {
		return connMessage;
	}

	public void setConnMessage(String connMessage) {
		this.connMessage = connMessage;
	}

	public int getContentType() {
		return contentType;
	}

	public void setContentType(int contentType) {
		this.contentType = contentType;
	}

	public int getVideoId() {
		return videoId;
	}

	public void setVideoId(int videoId) {
		this.videoId = videoId;
	}

	public int getSize() {
		return size;
	}

	public void setSize(int size) {
		this.size = size;
	}

	public int getCurLength() {
		return curLength;
	}

	public void setCurLength(int curLength) {
		this.curLength = curLength;
	}

	public int getPreLength() {
		return preLength;
	}

	public void setPreLength(int preLength) {
		this.preLength = preLength;
	}

	public int getSpeed() {
		return speed;
	}

	public void setSpeed(int speed) {
		this.speed = speed;
	}

	public int getState() {
		return state;
	}

	public void setState(int state) {
		this.state = state;
	}

	public boolean isTaskFailed() {
		// Only state 5 counts as failed; the finished flag is separate and is not derived from
		// state 4.
		return state == 5;
	}

	public boolean isFinished() {
		return finished;
	}

	public void setFinished(boolean finished) {
		this.finished = finished;
	}

	public boolean isSelect() {
		return select;
	}

	public void setSelect(boolean select) {
		this.select = select;
	}
}
