/*
 * Fetches an article's replies and detail and posts new replies. Each call builds a request from
 * HttpUtil.createApi, passes it through RxFactory.resultTransform bound to the hosting activity,
 * and subscribes the caller's observer. The transform is given the target type so it can parse the
 * response: a Gson Type for lists, or a class for a single object.
 */
package com.jaldalin.xingzuo.model.model;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jaldalin.xingzuo.model.greandao.bean.InfoJson;
import com.jaldalin.xingzuo.model.greandao.bean.InfoReplyJson;
import com.jaldalin.xingzuo.model.impl.ArticleViewModelImpl;
import com.jaldalin.xingzuo.model.utils.HttpUtil;
import com.jaldalin.xingzuo.model.utils.RxFactory;
import com.jaldalin.xingzuo.views.impl.IBaseViewImpl;

import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;

import rx.Observer;

public class ArticleViewModel extends BaseModel implements ArticleViewModelImpl {
    private Gson gson = new Gson();
    /**
     * Gson cannot see a generic list type at runtime, so an anonymous TypeToken subclass captures
     * List<InfoReplyJson> once for reuse by loadReplies.
     */
    private Type mType = new TypeToken<List<InfoReplyJson>>() {
    }.getType();
    public ArticleViewModel(IBaseViewImpl _rootViewImpl) {
        super(_rootViewImpl);
    }


    @Override
    public void loadReplies(Map<String, String> params, Observer<List<InfoReplyJson>> listObserver) {
        HttpUtil.createApi().getFortuneArticleReplies(params).compose(RxFactory.<List<InfoReplyJson>>resultTransform(getActivity(), mType)).subscribe(listObserver);
    }


    @Override
    public void loadArticleDetail(Map<String, String> params, Observer<InfoJson> infoJsonObserver) {
        // A single article parses as a plain class, so no TypeToken is needed here.
        HttpUtil.createApi().loadArticleDetail(params).
                compose(RxFactory.resultTransform(getActivity(),InfoJson.class)).
                subscribe(infoJsonObserver);
    }

    @Override
    public void sendArticleReply(Map<String, String> params, Observer<List<InfoReplyJson>> listObserver) {
        // Builds the same list type as mType with a fresh TypeToken; the posted reply is answered
        // with a list of replies, as the observer's type shows.
        HttpUtil.createApi().addArticleReply(params).compose(RxFactory.<List<InfoReplyJson>>resultTransform(getActivity(), new TypeToken<List<InfoReplyJson>>() {
        }.getType())).subscribe(listObserver);
    }
}
