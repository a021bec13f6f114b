/*
 * Builds request fields for one article screen and passes them to ArticleViewModel, which runs the
 * requests. Each response goes through an observer from RxFactory.buildObserver, whose onNext
 * forwards the data to the view. Detail loading and reply paging need no login.
 */
package com.jaldalin.xingzuo.presenter;

import com.jaldalin.xingzuo.model.XzUserManager;
import com.jaldalin.xingzuo.model.greandao.bean.InfoJson;
import com.jaldalin.xingzuo.model.greandao.bean.InfoReplyJson;
import com.jaldalin.xingzuo.model.greandao.bean.XzUser;
import com.jaldalin.xingzuo.model.impl.ArticleViewModelImpl;
import com.jaldalin.xingzuo.model.impl.SimpleObserver;
import com.jaldalin.xingzuo.model.model.ArticleViewModel;
import com.jaldalin.xingzuo.model.utils.HttpUtil;
import com.jaldalin.xingzuo.model.utils.RxFactory;
import com.jaldalin.xingzuo.views.activities.base.BaseActivity;
import com.jaldalin.xingzuo.views.impl.IArticleViewImpl;

import java.util.List;
import java.util.Map;

/**
 * 文章详情页Presenter：详情、评论分页、发表评论
 */
public class ArticleViewPresenter extends BasePresenter<IArticleViewImpl, ArticleViewModelImpl> {

    @Override
    protected ArticleViewModelImpl instanceModel() {
        // getModel calls this lazily, so the view must already be bound before the first request.
        return new ArticleViewModel(getView());
    }

    /**
     * Loads the article with its first replies. uid is added when a user is logged in, so the
     * server can tell whether the article is collected.
     */
    public void loadArticleDetail(int inid) {
        // Each request starts from the map HttpUtil.getInitParamsMap returns and adds its own
        // fields on top.
        Map<String, String> params = HttpUtil.getInitParamsMap();
        params.put("inid", String.valueOf(inid));
        if (XzUserManager.getInstance().getXzUser() != null)
            params.put("uid", String.valueOf(XzUserManager.getInstance().getXzUser().getUserid()));
        // Only onNext is overridden. Errors and completion go to whatever RxFactory.buildObserver
        // does with the view.
        getModel().loadArticleDetail(params, RxFactory.buildObserver(getView(), new SimpleObserver<InfoJson>() {
            @Override
            public void onNext(InfoJson data) {
                getView().onDetailResult(data);
            }
        }));
    }

    /**
     * Loads one page of replies to the article.
     */
    public void loadReply(int page, int inid) {
        Map<String, String> params = HttpUtil.getInitParamsMap();
        params.put("page", String.valueOf(page));
        params.put("inid", String.valueOf(inid));
        getModel().loadReplies(params, RxFactory.buildObserver(getView(), new SimpleObserver<List<InfoReplyJson>>() {
            @Override
            public void onNext(List<InfoReplyJson> data) {
                // Paged results and a sent reply both arrive through onReplyResult, so the view
                // receives the same list type from both.
                getView().onReplyResult(data);
            }
        }));
    }

    /**
     * Posts a reply to the article itself, addressed to its author. Without a logged-in user the
     * login popup opens instead, as for the other comment actions of the article screen.
     */
    public void sendReply(String text, InfoJson info) {
        XzUser user = XzUserManager.getInstance().getXzUser();
        if (user == null) {
            // The view must be a BaseActivity here, or the cast throws ClassCastException.
            XzUserManager.openLoginPopupWindow((BaseActivity) getView(), null, 1235);
            return;
        }
        Map<String, String> params = HttpUtil.getInitParamsMap();
        params.put("uid", String.valueOf(user.getUserid()));
        // info must be the loaded article; a null info throws before any request is sent.
        params.put("inid", String.valueOf(info.getInid()));
        params.put("con", text);
        params.put("ruid", String.valueOf(info.getUserid()));
        getModel().sendArticleReply(params, RxFactory.buildObserver(getView(), new SimpleObserver<List<InfoReplyJson>>() {
            @Override
            public void onNext(List<InfoReplyJson> data) {
                // A new reply is answered with a reply list, which is passed on just like a page
                // from loadReply.
                getView().onReplyResult(data);
            }
        }));
    }
}
