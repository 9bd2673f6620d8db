// Stand-in for Tencent MMKV (the served com.tencent:mmkv needs its native library, which the JVM can't load): a
// key-value store kept in memory and written through to one file, "mmkv.default", in the directory that
// initialize names (the app passes its files dir); values of the kinds the app stores, Parcelables marshalled.
package com.tencent.mmkv;

import android.content.SharedPreferences;
import android.os.Parcel;
import android.os.Parcelable;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public class MMKV {
  private static String rootDir;
  private static MMKV defaultInstance;

  private final File file;
  private final Map<String, Object> values = new LinkedHashMap<>();

  private MMKV(File file) {
    this.file = file;
    load();
  }

  public static synchronized String initialize(String root) {
    rootDir = root;
    defaultInstance = null;
    return root;
  }

  public static synchronized MMKV defaultMMKV() {
    if (rootDir == null) throw new IllegalStateException("You should Call MMKV.initialize() first.");
    // Loads the whole file into memory once; the library maps its file and keeps a .crc file
    // beside it, which this stub neither writes nor checks.
    if (defaultInstance == null) defaultInstance = new MMKV(new File(rootDir, "mmkv.default"));
    return defaultInstance;
  }

  public boolean encode(String key, boolean value) {
    return put(key, value);
  }

  public boolean encode(String key, int value) {
    return put(key, value);
  }

  public boolean encode(String key, long value) {
    return put(key, value);
  }

  public boolean encode(String key, float value) {
    return put(key, value);
  }

  public boolean encode(String key, String value) {
    return value == null ? removeKey(key) : put(key, value);
  }

  public boolean encode(String key, Parcelable value) {
    if (value == null) return removeKey(key);
    Parcel p = Parcel.obtain();
    try {
      value.writeToParcel(p, 0);
      return put(key, p.marshall());
    } finally {
      p.recycle();
    }
  }

  public boolean decodeBool(String key) {
    return decodeBool(key, false);
  }

  public synchronized boolean decodeBool(String key, boolean defaultValue) {
    Object v = values.get(key);
    // A stored number counts as true when nonzero, and a missing or other-typed key gives the
    // default; the library keeps no types and reads the stored bytes as asked.
    return v instanceof Boolean ? (Boolean) v : v instanceof Number ? ((Number) v).intValue() != 0 : defaultValue;
  }

  public int decodeInt(String key) {
    return decodeInt(key, 0);
  }

  public synchronized int decodeInt(String key, int defaultValue) {
    Object v = values.get(key);
    return v instanceof Number ? ((Number) v).intValue() : defaultValue;
  }

  public synchronized long decodeLong(String key, long defaultValue) {
    Object v = values.get(key);
    return v instanceof Number ? ((Number) v).longValue() : defaultValue;
  }

  public String decodeString(String key) {
    return getString(key, null);
  }

  public String decodeString(String key, String defaultValue) {
    return getString(key, defaultValue);
  }

  public synchronized <T extends Parcelable> T decodeParcelable(String key, Class<T> tClass) {
    Object v = values.get(key);
    if (!(v instanceof byte[])) return null;
    Parcel p = Parcel.obtain();
    try {
      p.unmarshall((byte[]) v, 0, ((byte[]) v).length);
      p.setDataPosition(0);
      Parcelable.Creator<?> creator = (Parcelable.Creator<?>) tClass.getField("CREATOR").get(null);
      return tClass.cast(creator.createFromParcel(p));
    } catch (ReflectiveOperationException | RuntimeException e) {
      return null;
    } finally {
      p.recycle();
    }
  }

  public synchronized String getString(String key, String defValue) {
    Object v = values.get(key);
    return v instanceof String ? (String) v : defValue;
  }

  public boolean getBoolean(String key, boolean defValue) {
    return decodeBool(key, defValue);
  }

  public MMKV putInt(String key, int value) {
    put(key, value);
    return this;
  }

  public synchronized boolean contains(String key) {
    return values.containsKey(key);
  }

  public MMKV remove(String key) {
    removeKey(key);
    return this;
  }

  public synchronized void clearAll() {
    values.clear();
    save();
  }

  /** Copies every entry of the preferences; returns how many. */
  @SuppressWarnings("unchecked")
  public synchronized int importFromSharedPreferences(SharedPreferences preferences) {
    Map<String, ?> all = preferences.getAll();
    for (Map.Entry<String, ?> e : all.entrySet()) {
      Object v = e.getValue();
      if (v instanceof Set) v = new HashSet<>((Set<String>) v);
      if (v != null) values.put(e.getKey(), v);
    }
    save();
    return all.size();
  }

  /**
   * Every change rewrites the whole file through a .tmp copy and a rename, where the library
   * appends to its mapped file; false means that write failed, though the value stays in memory.
   */
  private synchronized boolean put(String key, Object value) {
    values.put(key, value);
    return save();
  }

  private synchronized boolean removeKey(String key) {
    values.remove(key);
    return save();
  }

  // File format: a count, then per entry the key, a type tag and the value.
  private boolean save() {
    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
    try (DataOutputStream out = new DataOutputStream(bytes)) {
      out.writeInt(values.size());
      for (Map.Entry<String, Object> e : values.entrySet()) {
        out.writeUTF(e.getKey());
        Object v = e.getValue();
        if (v instanceof Boolean) { out.writeByte('Z'); out.writeBoolean((Boolean) v); }
        else if (v instanceof Integer) { out.writeByte('I'); out.writeInt((Integer) v); }
        else if (v instanceof Long) { out.writeByte('J'); out.writeLong((Long) v); }
        else if (v instanceof Float) { out.writeByte('F'); out.writeFloat((Float) v); }
        else if (v instanceof String) { out.writeByte('S'); writeString(out, (String) v); }
        else if (v instanceof byte[]) { out.writeByte('B'); out.writeInt(((byte[]) v).length); out.write((byte[]) v); }
        else if (v instanceof Set) {
          out.writeByte('T');
          out.writeInt(((Set<?>) v).size());
          for (Object s : (Set<?>) v) writeString(out, (String) s);
        }
        else throw new IOException("unsupported value for " + e.getKey());
      }
    } catch (IOException e) {
      return false;
    }
    File dir = file.getParentFile();
    if (dir != null && !dir.isDirectory() && !dir.mkdirs()) return false;
    File tmp = new File(file.getPath() + ".tmp");
    try (FileOutputStream out = new FileOutputStream(tmp)) {
      out.write(bytes.toByteArray());
    } catch (IOException e) {
      return false;
    }
    return tmp.renameTo(file);
  }

  private void load() {
    if (!file.isFile()) return;
    // Only the layout that save writes is understood here, not the library's own file format.
    try (DataInputStream in = new DataInputStream(new ByteArrayInputStream(Files.readAllBytes(file.toPath())))) {
      int n = in.readInt();
      for (int i = 0; i < n; i++) {
        String key = in.readUTF();
        switch (in.readByte()) {
          case 'Z': values.put(key, in.readBoolean()); break;
          case 'I': values.put(key, in.readInt()); break;
          case 'J': values.put(key, in.readLong()); break;
          case 'F': values.put(key, in.readFloat()); break;
          case 'S': values.put(key, readString(in)); break;
          case 'B': { byte[] b = new byte[in.readInt()]; in.readFully(b); values.put(key, b); break; }
          case 'T': {
            Set<String> set = new HashSet<>();
            for (int k = in.readInt(); k > 0; k--) set.add(readString(in));
            values.put(key, set);
            break;
          }
          default: throw new IOException("bad tag");
        }
      }
    } catch (IOException e) {
      // On an IOException every entry is dropped, even those read before it, and the next save
      // replaces the file.
      values.clear();
    }
  }

  // Strings may be longer than writeUTF's 64 KB.
  private static void writeString(DataOutputStream out, String s) throws IOException {
    byte[] b = s.getBytes(java.nio.charset.StandardCharsets.UTF_8);
    out.writeInt(b.length);
    out.write(b);
  }

  private static String readString(DataInputStream in) throws IOException {
    byte[] b = new byte[in.readInt()];
    in.readFully(b);
    return new String(b, java.nio.charset.StandardCharsets.UTF_8);
  }
}
