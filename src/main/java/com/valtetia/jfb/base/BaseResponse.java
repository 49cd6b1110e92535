/*
 * Base for JSON responses, carrying a numeric return code and a message.
 */
package com.valtetia.jfb.base;

import com.valtetia.jfb.beans.Jsonable;

public class BaseResponse extends Jsonable {
	public int ret;
	public String msg;
}
