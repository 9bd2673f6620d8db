/*
 * Typed IM message of type 11 carrying a text and an attribute map, both sent under the annotated
 * field names; the feed getters read individual keys out of that map.
 */
package com.zalletia.letsgo.leancloud;

import cn.leancloud.im.v2.LCIMTypedMessage;
import cn.leancloud.im.v2.annotation.LCIMMessageField;
import cn.leancloud.im.v2.annotation.LCIMMessageType;

import java.util.Map;

@LCIMMessageType(type = 11)
public class LCIMFeedMessage extends LCIMTypedMessage {
    @LCIMMessageField(name = "_lctext")
    public String text;

    @LCIMMessageField(name = "_lcattrs")
    public Map<String, Object> attrs;

    /**
     * Returns null both when attrs is unset and when the key is absent or mapped to null.
     */
    private Object getFieldInAtrrs(String field){
        if (attrs == null || attrs.get(field) == null) {
            return null;
        } else {
            return attrs.get(field);
        }
    }

    public String getFeedContent() {
        return (String) getFieldInAtrrs("feed_content");
    }

    public String getFeedConverUrl() {
        return (String) getFieldInAtrrs("feed_cover_url");
    }

    public Integer getFeedId() {
        // The stored value must be an Integer or null; any other type makes the cast throw
        // ClassCastException.
        return (Integer) getFieldInAtrrs("feed_id");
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
