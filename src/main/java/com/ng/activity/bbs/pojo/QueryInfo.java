package com.ng.activity.bbs.pojo;

public class QueryInfo {
}
