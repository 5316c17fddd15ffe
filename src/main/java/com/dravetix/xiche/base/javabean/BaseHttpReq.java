package com.dravetix.xiche.base.javabean;

/**
 * A request body, sent as JSON.
 */
public class BaseHttpReq {
}
