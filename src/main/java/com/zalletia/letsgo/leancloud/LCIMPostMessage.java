/*
 * Typed IM message of type 10 with text and attrs sent under the annotated field names; the post
 * getters look up single keys in attrs and cast them.
 */
package com.zalletia.letsgo.leancloud;

import cn.leancloud.im.v2.LCIMTypedMessage;
import cn.leancloud.im.v2.annotation.LCIMMessageField;
import cn.leancloud.im.v2.annotation.LCIMMessageType;

import java.util.Map;

@LCIMMessageType(type = 10)
public class LCIMPostMessage extends LCIMTypedMessage {

    @LCIMMessageField(name = "_lctext")
    public String text;

    @LCIMMessageField(name = "_lcattrs")
    public Map<String, Object> attrs;

    /**
     * Gives null when attrs is unset or the key is missing; otherwise it returns the value as
     * stored, uncast.
     */
    private Object getFieldInAtrrs(String field) {
        if (attrs == null || attrs.get(field) == null) {
            return null;
        } else {
            return attrs.get(field);
        }
    }

    public String getPostContent() {
        // A non-String value under post_content makes this cast throw ClassCastException;
        // getPostId likewise needs an Integer.
        return (String) getFieldInAtrrs("post_content");
    }

    public String getPostConverUrl() {
        return (String) getFieldInAtrrs("post_cover_url");
    }

    public Integer getPostId() {
        return (Integer) getFieldInAtrrs("post_id");
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public Map<String, Object> getAttrs() {
        return attrs;
    }

    public void setAttrs(Map<String, Object> attrs) {
        this.attrs = attrs;
    }
}
