// Stand-in for the old RxStore's Jackson converter (converter-jackson is not served): values as JSON files.
package au.com.gridstone.rxstore.converters;

import au.com.gridstone.rxstore.Converter;

import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Type;

public class JacksonConverter implements Converter {
  private final ObjectMapper mapper;

  public JacksonConverter() {
    this(new ObjectMapper());
  }

  public JacksonConverter(ObjectMapper mapper) {
    this.mapper = mapper;
  }

  @Override
  public <T> void write(T data, Type type, File file) throws IOException {
    mapper.writerFor(mapper.getTypeFactory().constructType(type)).writeValue(file, data);
  }

  @Override
  public <T> T read(File file, Type type) throws IOException {
    return mapper.readValue(file, mapper.getTypeFactory().constructType(type));
  }
}
