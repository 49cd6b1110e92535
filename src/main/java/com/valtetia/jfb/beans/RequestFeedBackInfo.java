/*
 * Request body with an int feedback type, content text and a contact string.
 */
package com.valtetia.jfb.beans;

public class RequestFeedBackInfo extends Jsonable {
    public int feedback_type;
    public String content;
    public String contact;
}
