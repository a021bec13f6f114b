/*
 * Implements the same QuesListModelImpl interface as QuesListModel, but both methods have empty
 * bodies, so loadQuesList never notifies its observer and unSubScribe has nothing to cancel.
 */
package com.jaldalin.xingzuo.model.model;

import com.jaldalin.xingzuo.model.greandao.bean.XzQuesJson;
import com.jaldalin.xingzuo.model.impl.QuesListModelImpl;
import com.jaldalin.xingzuo.views.impl.IBaseViewImpl;

import java.util.List;
import java.util.Map;

import rx.Observer;

public class QuiesRankListModel extends BaseModel implements QuesListModelImpl {
    public QuiesRankListModel(IBaseViewImpl baseViewImpl) {
        super(baseViewImpl);
    }

    @Override
    public void loadQuesList(Map<String, String> params, Observer<List<XzQuesJson>> listObserver) {

    }

    @Override
    public void unSubScribe() {

    }
}
