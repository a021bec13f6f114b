/*
 * Loads the child replies of a reply, posts replies and accepts an answer, all through the API and
 * RxFactory.resultTransform bound to the hosting activity. The latest request from getChildReplies
 * or sendReply is kept in a private field that unSubscripte cancels. That field hides BaseModel's
 * public one of the same name, so the inherited unScription acts on the base field instead.
 */
package com.jaldalin.xingzuo.model.model;

import com.google.gson.reflect.TypeToken;
import com.jaldalin.xingzuo.model.greandao.bean.ReplyJson;
import com.jaldalin.xingzuo.model.impl.CommentViewModelImpl;
import com.jaldalin.xingzuo.model.utils.HttpUtil;
import com.jaldalin.xingzuo.model.utils.RxFactory;
import com.jaldalin.xingzuo.views.impl.IBaseViewImpl;

import java.util.List;
import java.util.Map;

import rx.Observer;
import rx.Subscription;

public class CommentViewModel extends BaseModel implements CommentViewModelImpl {

    /**
     * Only getChildReplies and sendReply write this field, each replacing the previous reference.
     */
    private Subscription subscription;

    public CommentViewModel(IBaseViewImpl _rootViewImpl) {
        super(_rootViewImpl);
    }

    @Override
    public void getChildReplies(Map<String, String> params, Observer<List<ReplyJson>> listObserver) {
        subscription = HttpUtil.createApi().getQuesChildReplyList(params).
                compose(RxFactory.<List<ReplyJson>>resultTransform(getActivity(), new TypeToken<List<ReplyJson>>(){}.getType())).
                subscribe(listObserver);
    }

    @Override
    public void sendReply(Map<String, String> params, Observer<String> returnJsonObserver) {
        subscription = HttpUtil.createApi().addReply(params).compose(RxFactory.resultTransform(getActivity(), String.class)).subscribe(returnJsonObserver);
    }

    @Override
    public void unSubscripte() {
        // Null until one of those calls has run; the inner check skips a subscription that has
        // already ended.
        if (subscription!=null){
            if (!subscription.isUnsubscribed()){
                subscription.unsubscribe();
            }
        }
    }

    @Override
    public void acceptAnswer(Map<String, String> params, Observer<String> returnJsonObserver) {
        // This request's Subscription is not stored, so unSubscripte does not reach it.
        HttpUtil.createApi().acceptAnswer(params).compose(RxFactory.resultTransform(getActivity(), String.class)).subscribe(returnJsonObserver);
    }
}
