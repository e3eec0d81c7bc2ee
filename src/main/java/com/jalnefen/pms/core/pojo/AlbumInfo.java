package com.jalnefen.pms.core.pojo;

public class AlbumInfo {
}
