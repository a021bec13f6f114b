/*
 * Pairs a question-list view with a new QuesListModel built from that view. It defines no loading
 * methods of its own.
 */
package com.jaldalin.xingzuo.presenter;

import com.jaldalin.xingzuo.model.impl.QuesListModelImpl;
import com.jaldalin.xingzuo.model.model.QuesListModel;
import com.jaldalin.xingzuo.views.impl.IQuiesListViewImpl;

public class QuiesRankListPresenter extends BasePresenter<IQuiesListViewImpl, QuesListModelImpl> {
    @Override
    protected QuesListModelImpl instanceModel() {
        return new QuesListModel(getView());
    }

}
