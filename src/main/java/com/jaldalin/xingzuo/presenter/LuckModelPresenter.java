/*
 * Caches fortune data for a swipeable pager and fetches neighbouring pages ahead of time. Two maps
 * are shared: positionDatas maps a pager position to a type id, and infoTabDatas maps a type id to
 * its InfoTabJson. preLoadLuck fills both from the server response, setData fills them directly,
 * and getNowLuckData reads them back by position. A position must therefore be preloaded or set
 * before it can be shown, and clearDatas empties both maps.
 */
package com.jaldalin.xingzuo.presenter;

import android.util.SparseArray;
import android.util.SparseIntArray;

import com.orhanobut.logger.Logger;
import com.jaldalin.xingzuo.model.greandao.bean.InfoTabJson;
import com.jaldalin.xingzuo.model.impl.LuckViewModelImpl;
import com.jaldalin.xingzuo.model.model.LuckViewModel;
import com.jaldalin.xingzuo.model.utils.HttpUtil;
import com.jaldalin.xingzuo.views.impl.ILuckViewImpl;

import java.util.Map;

import rx.Observer;

public class LuckModelPresenter extends BasePresenter<ILuckViewImpl,LuckViewModelImpl>{

    /**
     * Keyed by type id, which is taken from the response's toptoddate rather than from the
     * requested id.
     */
    private SparseArray<InfoTabJson> infoTabDatas = new SparseArray<>();
    private SparseIntArray positionDatas = new SparseIntArray();

    @Override
    protected LuckViewModelImpl instanceModel() {
        return new LuckViewModel(getView());
    }

    public void clearDatas()
    {
        if(infoTabDatas!=null)
            infoTabDatas.clear();

        if(positionDatas!=null)
            positionDatas.clear();
    }

    /**
     * The cache is checked at typeid+1 for a right swipe and typeid-1 otherwise, so typeid 5 going
     * right looks up 6. The request instead carries the current tid with sign 1 for right or 0 for
     * left.
     */
    public void preLoadLuck(final int position,final Integer typeid,final boolean isRight) {
        //已经缓存过的数据
        InfoTabJson json = null;
        if (isRight) {
            json = infoTabDatas.get(typeid + 1);
        }else {
            json = infoTabDatas.get(typeid - 1);
        }

        // On a cache hit the view is only told that loading is over; nothing new is stored under
        // position.
        if (json != null) {//缓存中取
            Logger.d("已缓存数据");
            getView().onCompleted();
        }else {
            Map<String, String> params = HttpUtil.getInitParamsMap();
            if (isRight) {
                params.put("sign", String.valueOf(1));
            }else {
                params.put("sign", String.valueOf(0));
            }
            params.put("tid", String.valueOf(typeid));
            getModel().loadLuck(params, new Observer<InfoTabJson>() {
                @Override
                public void onCompleted() {
                    getView().onCompleted();
                }

                @Override
                public void onError(Throwable e) {
                    getView().showFailed(e.getMessage(),isRight);
                }

                @Override
                public void onNext(InfoTabJson infoTabJson) {
                    // A response missing either date block counts as a failure. The view's wait is
                    // ended here because the early return skips storing anything.
                    if (infoTabJson == null || infoTabJson.getToptoddate() == null || infoTabJson.getToptomdate() == null) {
                        getView().showFailed("运势获取失败",isRight);
                        getView().onCompleted();
                        return;
                    }
                    // The key comes from the response and is saved in lastTypeId before it is used
                    // in both maps, so a lookup by position finds the same entry as a lookup by
                    // type.
                    infoTabJson.setLastTypeId(infoTabJson.getToptoddate().getTypeid());
                    positionDatas.put(position, infoTabJson.getLastTypeId());
                    infoTabDatas.put(infoTabJson.getLastTypeId(), infoTabJson);
                }
            });
        }
    }

    public void getNowLuckData(int position,boolean isRight) {
        // indexOfKey is checked first because SparseIntArray.get returns 0 for a missing key,
        // which could not be told apart from type 0.
        Integer type = positionDatas.indexOfKey(position) >= 0 ? positionDatas.get(position) : null;
        if (type == null) {
            getView().showFailed("没有数据",isRight);
        }else {
            InfoTabJson json = infoTabDatas.get(type.intValue());
            getView().onNowLuckResult(json, isRight);
            getView().onCompleted();
        }
    }

    /**
     * Stores a known result without a request, so later lookups by this position or by this type
     * plus or minus one find it.
     */
    public void setData(int position,int type,InfoTabJson json) {
        positionDatas.put(position, type);
        infoTabDatas.put(type, json);
    }
}
