/*
 * Lets Glide load http and https Uri models by turning each into a GlideUrl and delegating to the
 * registry's GlideUrl-to-InputStream loader. Glide checks handles before buildLoadData, so Uris
 * with other schemes are left to other loaders. StreamFactory builds this loader from the
 * registry.
 */
package app.uri;

import android.net.Uri;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

import java.io.InputStream;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * Adapts a Uri model to a GlideUrl loader, passing size and options through unchanged.
 */
public class UriLoader<Data> implements ModelLoader<Uri, Data> {
    public static final Set<String> SUPPORTED_SCHEMES = Collections.unmodifiableSet(
            new HashSet<>(Arrays.asList("http", "https")));

    public final ModelLoader<GlideUrl, Data> delegate;

    public UriLoader(ModelLoader<GlideUrl, Data> delegate) {
        this.delegate = delegate;
    }

    @Override
    public LoadData<Data> buildLoadData(@NonNull Uri model, int width, int height,
                                        @NonNull Options options) {
        // The whole Uri string becomes the URL, so query and fragment pass through as written.
        GlideUrl urlModel = new GlideUrl(model.toString());
        return delegate.buildLoadData(urlModel, width, height, options);
    }

    @Override
    public boolean handles(@NonNull Uri model) {
        // The scheme is compared case-sensitively, and getScheme is null for a relative Uri. So an
        // upper-case HTTP scheme or a Uri with no scheme is not handled.
        return SUPPORTED_SCHEMES.contains(model.getScheme());
    }

    public static class StreamFactory implements ModelLoaderFactory<Uri, InputStream> {

        @NonNull
        @Override
        public ModelLoader<Uri, InputStream> build(MultiModelLoaderFactory loaderRegistry) {
            // Wraps whatever loader the registry has for GlideUrl to InputStream.
            ModelLoader<GlideUrl, InputStream> glideUrlLoader = loaderRegistry.build(GlideUrl.class, InputStream.class);
            return new UriLoader<>(glideUrlLoader);
        }

        @Override
        public void teardown() {
            // Do nothing.
        }
    }
}
