/*
 * Handles the nested replies under one reply to a question: paging through child replies, posting
 * a child reply and accepting an answer. Each method builds the base parameters, adds the ids it
 * needs, and hands the model an observer from RxFactory. That observer's onNext calls one view
 * method. unSubscribed asks the model to drop its pending work.
 */
package com.jaldalin.xingzuo.presenter;

import com.jaldalin.xingzuo.model.XzUserManager;
import com.jaldalin.xingzuo.model.greandao.bean.ReplyJson;
import com.jaldalin.xingzuo.model.greandao.bean.XzUser;
import com.jaldalin.xingzuo.model.impl.CommentViewModelImpl;
import com.jaldalin.xingzuo.model.impl.SimpleObserver;
import com.jaldalin.xingzuo.model.model.CommentViewModel;
import com.jaldalin.xingzuo.model.utils.HttpUtil;
import com.jaldalin.xingzuo.model.utils.RxFactory;
import com.jaldalin.xingzuo.views.impl.ICommentViewImpl;

import java.util.List;
import java.util.Map;

public class QuesCommentPresenter extends BasePresenter<ICommentViewImpl, CommentViewModelImpl> {
    @Override
    protected CommentViewModelImpl instanceModel() {
        return new CommentViewModel(getView());
    }

    /**
     * Page 0 is treated as a refresh and goes to onRefreshData; any later page goes to
     * onRepliesResult. nowpage is final because the anonymous observer reads it.
     */
    public void getChildReplies(final int nowpage, int rid, int qid) {
        Map<String, String> params = HttpUtil.getInitParamsMap();
        params.put("rid", String.valueOf(rid));
        params.put("page", String.valueOf(nowpage));
        params.put("qid", String.valueOf(qid));
        getModel().getChildReplies(params, RxFactory.buildListObserver(getView(), new SimpleObserver<List<ReplyJson>>() {
            @Override
            public void onNext(List<ReplyJson> data) {
                if (nowpage == 0)
                    getView().onRefreshData(data);
                else
                    getView().onRepliesResult(data);
            }
        }));
    }

    /**
     * rid comes from main, while ruid and srid both come from parent. The two arguments can be the
     * same object when the reply targets the main reply itself.
     */
    public void sendChildReply(int qid, ReplyJson main, ReplyJson parent, String content) {
        Map<String, String> params = HttpUtil.getInitParamsMap();

        // Requires a logged-in user, since user is dereferenced without a check.
        XzUser user = XzUserManager.getInstance().getXzUser();
        params.put("qid", String.valueOf(qid));
        params.put("uid", String.valueOf(user.getUserid()));
        params.put("ruid", String.valueOf(parent.getUid()));
        params.put("con", content);
        params.put("rid", String.valueOf(main.getRid()));
        params.put("srid", String.valueOf(parent.getRid()));
        getModel().sendReply(params, RxFactory.buildObserver(getView(), new SimpleObserver<String>() {
            @Override
            public void onNext(String data) {
                getView().onSendResult(data);
            }
        }));
    }

    public void unSubscribed() {
        getModel().unSubscripte();
    }

    /**
     * userid is boxed, so a null one becomes the text "null" through String.valueOf.
     */
    public void accept(int qid, int rid, Integer userid) {
        Map<String, String> params = HttpUtil.getInitParamsMap();
        params.put("qid", String.valueOf(qid));
        params.put("rid", String.valueOf(rid));
        params.put("uid", String.valueOf(userid));
        getModel().acceptAnswer(params, RxFactory.buildObserver(getView(), new SimpleObserver<String>() {
            @Override
            public void onNext(String data) {
                getView().onAcceptSuccess(data);
            }
        }));

    }
}
