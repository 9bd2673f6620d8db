// Stand-in for the old RxStore's Converter (au.com.gridstone.rxstore 4.x is not served; 5.x has another API):
// writes a value to its file and reads it back.
package au.com.gridstone.rxstore;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Type;

public interface Converter {
  <T> void write(T data, Type type, File file) throws IOException;

  <T> T read(File file, Type type) throws IOException;
}
