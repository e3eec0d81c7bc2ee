/*
 * Base for callbacks that get a status value and a result value through onResult.
 */
package com.ng.ui;

/**
 * 异步回调接口的对象模型
 */
public abstract class AsyncCallback<Status, Result> {
    /** 回调函数 */
    public abstract void onResult(Status s, Result r);
    
    private String title = "";
    
    /** 回调是否已执行过 */
    private boolean done = false;
    
    public final boolean isDone() {
        return done;
    }
}
