/*
 * Loads a tab of fortune info through the API, parsed as one InfoTabJson and bound to the hosting
 * fragment.
 */
package com.jaldalin.xingzuo.model.model;

import com.google.gson.Gson;
import com.jaldalin.xingzuo.model.greandao.bean.InfoTabJson;
import com.jaldalin.xingzuo.model.impl.FortuneViewModelImpl;
import com.jaldalin.xingzuo.model.utils.HttpUtil;
import com.jaldalin.xingzuo.model.utils.RxFactory;
import com.jaldalin.xingzuo.views.impl.IBaseViewImpl;

import java.util.Map;

import rx.Observer;
import rx.schedulers.Schedulers;

public class FortuneViewModel extends BaseModel implements FortuneViewModelImpl {
    private Gson gson = new Gson();



    public FortuneViewModel(IBaseViewImpl _rootViewImpl) {
        super(_rootViewImpl);
    }

    @Override
    public void getInfos(Map<String, String> params, Observer<InfoTabJson> listObserver) {
        // subscribeOn sits before compose and so is nearest the source; it wins over any scheduler
        // the transform sets later with subscribeOn.
        HttpUtil.createApi().getFortuneInfos(params).
                subscribeOn(Schedulers.newThread()).compose(RxFactory.<InfoTabJson>resultTransform(getFragment(), InfoTabJson.class)).subscribe(listObserver);
    }

}
