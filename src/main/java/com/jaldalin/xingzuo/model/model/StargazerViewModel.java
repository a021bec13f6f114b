/*
 * Loads another user's profile. The params go to the API's loadOtherUserInfo call, and
 * RxFactory.resultTransform, given the activity, converts the response into an OtherUserJson for
 * the observer. No subscription is kept, so nothing here can cancel the request.
 */
package com.jaldalin.xingzuo.model.model;

import com.jaldalin.xingzuo.model.greandao.bean.OtherUserJson;
import com.jaldalin.xingzuo.model.impl.StargazerViewModelImpl;
import com.jaldalin.xingzuo.model.utils.HttpUtil;
import com.jaldalin.xingzuo.model.utils.RxFactory;
import com.jaldalin.xingzuo.views.impl.IBaseViewImpl;

import java.util.Map;

import rx.Observer;

public class StargazerViewModel extends BaseModel implements StargazerViewModelImpl {
    public StargazerViewModel(IBaseViewImpl baseViewImpl) {
        super(baseViewImpl);
    }

    @Override
    public void loadInfo(Map<String, String> params, Observer<OtherUserJson> otherUserJsonObserver) {
        HttpUtil.createApi().loadOtherUserInfo(params)
                .compose(RxFactory.<OtherUserJson>resultTransform(getActivity(), OtherUserJson.class))
                .subscribe(otherUserJsonObserver);
    }
}
