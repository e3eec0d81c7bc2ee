/*
 * Holds a device video's id, name, path, size and duration. Every field has a setter, so an
 * instance can be built field by field in code.
 */
package com.jalnefen.pms.core.pojo;

/**
 * A video file found on the device.
 */
public class LocalVideo {

    /**
     * duration is an int while fileSize and id are longs, and neither type fixes units, so a
     * caller must keep them consistent.
     */
    private int duration;
    private String fileName;
    private String filePath;
    private long fileSize;
    private long id;

    public int getDuration() {
        return this.duration;
    }

    public String getFileName() {
        return this.fileName;
    }

    public String getFilePath() {
        return this.filePath;
    }

    public long getFileSize() {
        return this.fileSize;
    }

    public long getId() {
        return this.id;
    }

    public void setDuration(final int duration) {
        this.duration = duration;
    }

    public void setFileName(final String fileName) {
        this.fileName = fileName;
    }

    public void setFilePath(final String filePath) {
        this.filePath = filePath;
    }

    public void setFileSize(final long fileSize) {
        this.fileSize = fileSize;
    }

    public void setId(final long id) {
        this.id = id;
    }
}
