/*
 * Serves the luck data for one sign and type id to an observer, reading the local database first
 * and falling back to the network. loadLuck hands straight over to loadLuckFromDB, which runs its
 * query on the io scheduler, bound to the fragment's lifecycle. A stored row matching both keys
 * whose toptoddate was created today is emitted, and the stream completes. Otherwise
 * loadLuckFromNet fetches the data, tags it with the sign and tid, replaces the stored rows for
 * that pair and passes it to the same observer. The params map must carry "sign" and "tid".
 */
package com.jaldalin.xingzuo.model.model;

import com.orhanobut.logger.Logger;
import com.jaldalin.xingzuo.model.greandao.bean.InfoTabJson;
import com.jaldalin.xingzuo.model.greandao.dao.InfoTabJsonDao;
import com.jaldalin.xingzuo.model.greandao.service.BaseService;
import com.jaldalin.xingzuo.model.greandao.service.DbCore;
import com.jaldalin.xingzuo.model.impl.LuckViewModelImpl;
import com.jaldalin.xingzuo.model.utils.HttpUtil;
import com.jaldalin.xingzuo.model.utils.RxFactory;
import com.jaldalin.xingzuo.model.utils.TimeUtil;
import com.jaldalin.xingzuo.views.impl.IBaseViewImpl;

import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.Observer;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class LuckViewModel extends BaseModel implements LuckViewModelImpl {
    public LuckViewModel(IBaseViewImpl activity) {
        super(activity);
    }

    @Override
    public void loadLuck(Map<String, String> params, Observer<InfoTabJson> infoTabJsonObserver) {
        // No step of its own is added here; the observer gets either the cached row or the freshly
        // fetched one.
        loadLuckFromDB(params,infoTabJsonObserver);
    }


//    ===下列为私有方法====

    /**
     * 从数据库中获取数据
     */
    private void loadLuckFromDB(final Map<String, String> params, final Observer<InfoTabJson> infoTabJsonObserver) {
        // The lifecycle binding and the io and main-thread schedulers apply to the database lookup
        // only; the network path builds its own chain.
        Observable.create(new Observable.OnSubscribe<InfoTabJson>() {
            @Override
            public void call(Subscriber<? super InfoTabJson> subscriber) {
                // Both keys are read as strings here, while the network path parses them to int;
                // in both paths they are matched against LastSign and LastTypeId.
                String sign = params.get("sign");
                String typeid = params.get("tid");
                BaseService<InfoTabJson, Integer> infoDb = new BaseService<>(DbCore.getDaoSession().getInfoTabJsonDao());
                List<InfoTabJson> jsons = infoDb.queryBuilder()
                        .where(InfoTabJsonDao.Properties.LastSign.eq(sign), InfoTabJsonDao.Properties.LastTypeId.eq(typeid))
                        .build().list();
                // 查找到了,并且toptoddate非空,并且是今天的数据
                if (jsons != null && !jsons.isEmpty() && jsons.get(0).getToptoddate() != null
                        && TimeUtil.checkToday(jsons.get(0).getToptoddate().getCreatetime())){
                    Logger.d("数据库中查找到 sign=" + sign + ",tid="+typeid+"的InfoTabJson");
                    // Only the first matching row is used, so any other rows stored for the same
                    // pair are ignored.
                    subscriber.onNext(jsons.get(0));
                    subscriber.onCompleted();
                }else{//去拉取网络数据
                    // In this branch this Observable emits nothing itself; the observer gets its
                    // result from the separate network subscription started here.
                    loadLuckFromNet(params,infoTabJsonObserver);
                }
            }
        }).compose(getFragment().<InfoTabJson>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(infoTabJsonObserver);
    }

    /**
     * 从网络拉取数据,并保存到数据库
     *
     * @param params
     * @param observer
     */
    private void loadLuckFromNet(final Map<String, String> params, Observer<InfoTabJson> observer) {
        HttpUtil.createApi().loadLuckInfo(params)
                .compose(RxFactory.<InfoTabJson>resultTransform(getFragment(), InfoTabJson.class))
                .map(new Func1<InfoTabJson, InfoTabJson>() {
                    @Override
                    public InfoTabJson call(InfoTabJson infoTabJson) {
                        // Integer.parseInt throws NumberFormatException on a missing or
                        // non-numeric value, and map turns that into onError for the observer.
                        int sign = Integer.parseInt(params.get("sign"));
                        int typeid = Integer.parseInt(params.get("tid"));
                        infoTabJson.setLastSign(sign);
                        infoTabJson.setLastTypeId(typeid);
                        BaseService<InfoTabJson, Integer> infoDb = new BaseService<>(DbCore.getDaoSession().getInfoTabJsonDao());
                        List<InfoTabJson> jsons = infoDb.queryBuilder()
                                .where(InfoTabJsonDao.Properties.LastSign.eq(sign), InfoTabJsonDao.Properties.LastTypeId.eq(typeid))
                                .build().list();
                        // Every earlier row for this sign and tid is deleted before saving, so
                        // each fetch leaves one row for the pair and the database path's get(0)
                        // reads the latest data.
                        if (jsons!=null){
                            infoDb.delete(jsons);
                        }
                        infoDb.save(infoTabJson);
                        Logger.d("保存 sign=" + sign + ",tid="+typeid+"的InfoTabJson到数据库");
                        return infoTabJson;
                    }
                })
                .subscribe(observer);
    }


}
