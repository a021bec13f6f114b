/*
 * Lists a user's test records and deletes one by parameters, both bound to the hosting activity
 * through RxFactory.resultTransform.
 */
package com.jaldalin.xingzuo.model.model;

import com.google.gson.reflect.TypeToken;
import com.jaldalin.xingzuo.model.greandao.bean.XzAskUser;
import com.jaldalin.xingzuo.model.impl.ChooseRecodeModelImpl;
import com.jaldalin.xingzuo.model.utils.HttpUtil;
import com.jaldalin.xingzuo.model.utils.RxFactory;
import com.jaldalin.xingzuo.views.impl.IBaseViewImpl;

import java.util.List;
import java.util.Map;

import rx.Observer;
import rx.schedulers.Schedulers;

public class ChooseRecodeModel extends BaseModel implements ChooseRecodeModelImpl {
    public ChooseRecodeModel(IBaseViewImpl _rootViewImpl) {
        super(_rootViewImpl);
    }


    @Override
    public void deleteRecodeByAuid(Map<String, String> params, Observer<String> observer) {
        // The delete result parses as a plain String. In RxJava the subscribeOn nearest the source
        // wins, so Schedulers.newThread applies only if the transform sets no scheduler of its
        // own.
        HttpUtil.createApi().deleteTest(params).compose(RxFactory.resultTransform(getActivity(), String.class)).subscribeOn(Schedulers.newThread()).
                subscribe(observer);
    }

    @Override
    public void getRecodes(Map<String, String> params, Observer<List<XzAskUser>> listObserver) {
        // A TypeToken preserves the generic List<XzAskUser> type for parsing.
        HttpUtil.createApi().getTestList(params).compose(RxFactory.<List<XzAskUser>>resultTransform(getActivity(), new TypeToken<List<XzAskUser>>() {
        }.getType())).subscribe(listObserver);
    }
}
