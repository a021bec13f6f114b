/*
 * Drives the question detail screen: loading a question, paging its replies, encoding chosen
 * images to Base64 and sending a response. encodeImages returns the encoded list to the view
 * through onBase64StrResult, and sendResponse takes already encoded strings. Each request gives
 * the model an observer that forwards its result to a single view method.
 */
package com.jaldalin.xingzuo.presenter;

import com.orhanobut.logger.Logger;
import com.jaldalin.xingzuo.model.XzUserManager;
import com.jaldalin.xingzuo.model.greandao.bean.ReplyJson;
import com.jaldalin.xingzuo.model.greandao.bean.XzQuesJson;
import com.jaldalin.xingzuo.model.greandao.bean.XzUser;
import com.jaldalin.xingzuo.model.impl.QuesDetailModelImpl;
import com.jaldalin.xingzuo.model.impl.SimpleObserver;
import com.jaldalin.xingzuo.model.model.QuesDetailModel;
import com.jaldalin.xingzuo.model.utils.HttpUtil;
import com.jaldalin.xingzuo.model.utils.RxFactory;
import com.jaldalin.xingzuo.views.impl.IQuesDetailViewImpl;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import rx.Observer;

/**
 * QuesDetailPresenter
 */
public class QuesDetailPresenter extends BasePresenter<IQuesDetailViewImpl, QuesDetailModelImpl> {



    @Override
    protected QuesDetailModelImpl instanceModel() {
        return new QuesDetailModel(getView());
    }

    public void getQuesDetail(int qid) {
        Map<String, String> params = HttpUtil.getInitParamsMap();
        params.put("qid", String.valueOf(qid));

        // uid is optional here; it is added only when a user is logged in, so the question also
        // loads without one.
        if (XzUserManager.getInstance().getXzUser() != null)
            params.put("uid", String.valueOf(XzUserManager.getInstance().getXzUser().getUserid()));
        getModel().getQuesDetail(params, RxFactory.buildObserver(getView(), new SimpleObserver<XzQuesJson>() {
            @Override
            public void onNext(XzQuesJson data) {
                getView().onQuesDetailResult(data);
            }
        }));
    }

    /**
     * images must have at least three slots, and each non-null slot i is sent as p(i+1). A null or
     * zero qid stops the method with only a log line, and nothing reaches the view.
     */
    public void sendResponse(XzQuesJson mData, String msg, String[] images) {
        XzUser user = XzUserManager.getInstance().getXzUser();
        Map<String, String> params = HttpUtil.getInitParamsMap();
        if (mData.getQid() == null || mData.getQid() == 0) {
            Logger.d("QueDetailPresenter:qid为空");
            return;
        }
        params.put("qid", String.valueOf(mData.getQid()));
        params.put("uid", String.valueOf(user.getUserid()));
        params.put("ruid", String.valueOf(mData.getUserid()));
        params.put("con", msg);
        // The parameters are logged before the images are added, so the Base64 strings stay out of
        // the log.
        Logger.d("QueDetailPresenter:上传评论，参数列表(不包含图片信息)：\n" + params.toString());
        if (images[0] != null)
            params.put("p1", images[0]);
        if (images[1] != null)
            params.put("p2", images[1]);
        if (images[2] != null)
            params.put("p3", images[2]);
        getModel().sendResponse(params, RxFactory.buildObserver(getView(), new SimpleObserver<String>() {
            @Override
            public void onNext(String data) {
                getView().onSendResponseResult(data);
            }
        }));
    }

    /**
     * Unlike getQuesDetail, no user id is sent; replyNowPage is passed unchanged as the page.
     */
    public void getReplyList(int replyNowPage, Integer qid) {
        Map<String, String> params = HttpUtil.getInitParamsMap();
        params.put("qid", String.valueOf(qid));
        params.put("page", String.valueOf(replyNowPage));
        getModel().getReplyList(params, RxFactory.buildListObserver(getView(), new SimpleObserver<List<ReplyJson>>() {
            @Override
            public void onNext(List<ReplyJson> o) {
                getView().onReplyListResult(o);
            }
        }));
    }

    public void encodeImages(ArrayList<String> imageList) {
        getModel().getImageBase64(imageList, new Observer<List<String>>() {
            // The encoded list is forwarded; an error is shown and ends the wait, as RxFactory does.
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                getView().showFailed(e.getMessage());
                getView().onCompleted();
            }

            @Override
            public void onNext(List<String> s) {
                getView().onBase64StrResult(s);
            }
        });
    }

    public void unSubscribed() {
        getModel().unSubscribed();
    }
}
