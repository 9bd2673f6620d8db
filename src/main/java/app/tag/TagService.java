package app.tag;

import com.zalletia.letsgo.network.tag.TagApi;
import com.zalletia.letsgo.pojo.proto.advertisement.Banner;

import app.service.ApiClient;
import app.util.RxUtils;

import java.util.List;

import io.reactivex.Observable;

/**
 * Tag pages (ServiceLocator.getTagService()), on TagApi. Every request is passed through
 * RxUtils.ioToMainTransformer.
 */
public class TagService {
    public final TagApi api;

    public TagService() {
        api = ApiClient.getInstance().getRetrofit().create(TagApi.class);
    }

    public Observable<List<Banner>> getBanners(String tag) {
        return api.getBanners(tag).compose(RxUtils.ioToMainTransformer());
    }
}
