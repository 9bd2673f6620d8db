// Stand-in for LeanCloud IM's image message (type -2): an image file with its metadata (size, format, width, height),
// read from the local file; on sending, its url is the file's own (the in-process IM has no file store).
package cn.leancloud.im.v2.messages;

import android.graphics.BitmapFactory;
import android.net.Uri;

import cn.leancloud.im.v2.LCIMTypedMessage;
import cn.leancloud.im.v2.annotation.LCIMMessageField;
import cn.leancloud.im.v2.annotation.LCIMMessageType;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * This stub extends LCIMTypedMessage directly and has no getText, setText, getWidth or getHeight,
 * whereas LeanCloud's image message extends its file message and offers them.
 */
@LCIMMessageType(type = -2)
public class LCIMImageMessage extends LCIMTypedMessage {
  @LCIMMessageField(name = "_lctext")
  private String text;

  @LCIMMessageField(name = "_lcattrs")
  private Map<String, Object> attrs;

  @LCIMMessageField(name = "_lcfile")
  private Map<String, Object> file;

  private transient String localPath;

  public LCIMImageMessage() {
  }

  public LCIMImageMessage(String localPath) throws IOException {
    File f = new File(localPath);
    if (!f.isFile()) throw new FileNotFoundException(localPath);
    this.localPath = localPath;
    Map<String, Object> meta = new HashMap<>();
    meta.put("size", f.length());
    String name = f.getName();
    int dot = name.lastIndexOf('.');
    meta.put("format", dot >= 0 ? name.substring(dot + 1).toLowerCase() : "");
    BitmapFactory.Options bounds = new BitmapFactory.Options();
    bounds.inJustDecodeBounds = true;
    BitmapFactory.decodeFile(localPath, bounds);
    meta.put("width", bounds.outWidth);
    meta.put("height", bounds.outHeight);
    file = new HashMap<>();
    file.put("metaData", meta);
  }

  public String getFileUrl() {
    return file == null ? null : (String) file.get("url");
  }

  @SuppressWarnings("unchecked")
  public Map<String, Object> getFileMetaData() {
    return file == null ? null : (Map<String, Object>) file.get("metaData");
  }

  public void setAttrs(Map<String, Object> attrs) {
    this.attrs = attrs;
  }

  @Override
  protected void onSend() {
    if (localPath != null && getFileUrl() == null) {
      file.put("url", Uri.fromFile(new File(localPath)).toString());
    }
  }
}
