// Stand-in for the old RxStore API (au.com.gridstone.rxstore 4.x; only 5.x, another API, is served): a key-value
// store of one file per key in a directory, written and read through a Converter, as RxJava 1 Observables that
// do the file work when subscribed. A key never written reads as no value (or an empty list).
package au.com.gridstone.rxstore;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import rx.Observable;

public class RxStore {
  private final File directory;
  private final Converter converter;

  private RxStore(File directory, Converter converter) {
    this.directory = directory;
    this.converter = converter;
  }

  public static Builder with(File directory) {
    return new Builder(directory);
  }

  public static class Builder {
    private final File directory;

    Builder(File directory) {
      this.directory = directory;
    }

    public RxStore using(Converter converter) {
      return new RxStore(directory, converter);
    }
  }

  public <T> Observable<T> put(String key, T value) {
    return Observable.fromCallable(() -> {
      write(key, value, value.getClass());
      return value;
    });
  }

  public <T> Observable<T> get(String key, Class<T> type) {
    return Observable.defer(() -> {
      File f = file(key);
      try {
        return f.isFile() ? Observable.just(converter.<T>read(f, type)) : Observable.<T>empty();
      } catch (IOException e) {
        return Observable.error(e);
      }
    });
  }

  public <T> Observable<List<T>> putList(String key, List<T> list, Class<T> type) {
    return Observable.fromCallable(() -> {
      write(key, list, listOf(type));
      return list;
    });
  }

  public <T> Observable<List<T>> getList(String key, Class<T> type) {
    return Observable.fromCallable(() -> {
      File f = file(key);
      return f.isFile() ? converter.<List<T>>read(f, listOf(type)) : new ArrayList<T>();
    });
  }

  private synchronized void write(String key, Object value, Type type) throws IOException {
    if (!directory.isDirectory() && !directory.mkdirs()) throw new IOException("cannot create " + directory);
    File tmp = new File(directory, key + ".tmp");
    converter.write(value, type, tmp);
    if (!tmp.renameTo(file(key))) throw new IOException("cannot write " + file(key));
  }

  private File file(String key) {
    return new File(directory, key);
  }

  private static Type listOf(Class<?> element) {
    return new ParameterizedType() {
      @Override
      public Type[] getActualTypeArguments() {
        return new Type[] {element};
      }

      @Override
      public Type getRawType() {
        return List.class;
      }

      @Override
      public Type getOwnerType() {
        return null;
      }
    };
  }
}
