package com.ng.activity.search.pojo;

public class ContentType {
}
