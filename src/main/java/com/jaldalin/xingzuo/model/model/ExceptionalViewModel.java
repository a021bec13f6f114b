/*
 * Loads gold options from the createApiMe service and starts an Alipay reward payment through
 * PayManager. The payment subscription is kept in the inherited field for unScription.
 */
package com.jaldalin.xingzuo.model.model;

import com.google.gson.reflect.TypeToken;
import com.jaldalin.xingzuo.model.greandao.bean.XzAskGold;
import com.jaldalin.xingzuo.model.impl.ExceptionalViewModelImpl;
import com.jaldalin.xingzuo.model.utils.HttpUtil;
import com.jaldalin.xingzuo.model.utils.PayManager;
import com.jaldalin.xingzuo.model.utils.RxFactory;
import com.jaldalin.xingzuo.views.activities.base.BaseActivity;
import com.jaldalin.xingzuo.views.impl.IBaseViewImpl;

import java.util.List;
import java.util.Map;

import rx.Observer;

public class ExceptionalViewModel extends BaseModel implements ExceptionalViewModelImpl {
    public ExceptionalViewModel(IBaseViewImpl _rootViewImpl) {
        super(_rootViewImpl);
    }

    @Override
    public void loadGoldList(Map<String, String> parmas, Observer<List<XzAskGold>> listObserver) {
        HttpUtil.createApiMe().loadAskGold(parmas).compose(RxFactory.<List<XzAskGold>>
                resultTransform(getActivity(), new TypeToken<List<XzAskGold>>() {
        }.getType())).subscribe(listObserver);
    }

    @Override
    public void reword(BaseActivity activity, int money, int inid, Observer<String> observer) {
        // Starts from HttpUtil's initial parameter map and adds only the fields that were given.
        Map<String,String> params=HttpUtil.getInitParamsMap();
        // A money of 0 leaves the key out of the map, but 0 is still passed to startAliPay below.
        if (money!=0){
            params.put("money",String.valueOf(money));
        }
        // A negative inid omits the key, while 0 counts as an id; for example, inid 0 puts "0".
        if (inid>=0){
            params.put("inid",String.valueOf(inid));
        }
        // The fixed text label goes to startAliPay together with the params and the amount.
        subscription= PayManager.startAliPay(activity, params, money, "文章打赏", observer);
    }
}
