/*
 * The request body for car-wash calls. It has no fields of its own, so Gson writes it as an empty
 * JSON object.
 */
package com.dravetix.xiche.business.carwash.req;

import com.dravetix.xiche.base.javabean.BaseHttpReq;

public class CarWashReq extends BaseHttpReq {
}
