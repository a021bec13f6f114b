/*
 * Collects, as nested interfaces, the callbacks that screens implement so result delivery can be
 * typed per screen. Most interfaces extend IBaseViewImpl, which carries the common success,
 * failure, no-network and completion signals plus two queries. List screens extend IListViewImpl,
 * which adds a failure callback that takes a Throwable instead of a message. Each other interface
 * adds only the typed result methods for its screen, such as reply lists, login users or luck
 * data. IQuiesRankListViewImpl alone extends nothing and declares no methods.
 */
package com.jaldalin.xingzuo.views.impl;

import com.jaldalin.xingzuo.model.greandao.bean.InfoJson;
import com.jaldalin.xingzuo.model.greandao.bean.InfoReplyJson;
import com.jaldalin.xingzuo.model.greandao.bean.InfoTabJson;
import com.jaldalin.xingzuo.model.greandao.bean.OtherUserJson;
import com.jaldalin.xingzuo.model.greandao.bean.ReplyJson;
import com.jaldalin.xingzuo.model.greandao.bean.ReturnJson;
import com.jaldalin.xingzuo.model.greandao.bean.SearchBean;
import com.jaldalin.xingzuo.model.greandao.bean.SearchJson;
import com.jaldalin.xingzuo.model.greandao.bean.XzAskGold;
import com.jaldalin.xingzuo.model.greandao.bean.XzAskUser;
import com.jaldalin.xingzuo.model.greandao.bean.XzQuesJson;
import com.jaldalin.xingzuo.model.greandao.bean.XzTestJson;
import com.jaldalin.xingzuo.model.greandao.bean.XzUser;

import java.util.List;

public class ViewImplManager {
    /**
     * Base contract. showFailed gets a message string, while showNoNetWork and onComplete take no
     * data, so a caller picks one signal per outcome.
     */
    public interface IBaseViewImpl {
        void showSuccess();
        void showFailed(String e);
        void showNoNetWork();
        void onComplete();
        /**
         * Lets the caller ask whether the view can still take results before delivering them.
         */
        boolean isActive();
        /**
         * Puts the network check on the view, so each screen decides how it is done.
         */
        boolean checkNetWork();
    }

    /**
     * Adds a Throwable-based failure path for data-list loads, alongside the string-based
     * showFailed it inherits.
     */
    public interface IListViewImpl extends IBaseViewImpl{
        void onGetDataListFailed(Throwable e);
    }

    public interface IMainViewImpl extends IBaseViewImpl{

    }

    public interface ILoginViewImpl extends IBaseViewImpl{

    }

    public interface IRegisterViewImpl extends IBaseViewImpl{
        void registerCompleted(ReturnJson returnJson);
    }

    public interface IMainFramgentViewImpl extends IBaseViewImpl{
    }

    /**
     * Separates a refreshed list from the replies result and reports send and accept outcomes as a
     * message and an id.
     */
    public interface ICommentViewImpl extends IListViewImpl{
        void onRefreshData(List<ReplyJson> replys);

        void onSendResult(String msg);

        void onAcceptSuccess(String id);

        void onRepliesResult(List<ReplyJson> replys);
    }

    public interface ICeceViewImpl extends IListViewImpl{
        void onTestDataResult(List<XzTestJson> tests);
    }

    public interface LoginMenuViewImpl extends IBaseViewImpl{

    }


    public interface IAskViewImpl extends IBaseViewImpl{

        void onAskGoldResult(List<XzAskGold> askGolds);

        void onQuesResult(String msg);

        void onEncodeImagesResult(List<String> base64Strs);
    }

    public interface IMaterSecondViewImpl extends IBaseViewImpl{
        void onSendResult(String msg);
    }

    public interface IPersonalInfoViewImpl extends IBaseViewImpl{
        void onUpdateResult(String msg);
    }


    public interface IFindpwViewImpl extends IBaseViewImpl{
        void onChangePwCompleted(String msg);
    }

    public interface IQuesDetailViewImpl extends IListViewImpl{
        void onQuesDetailResult(XzQuesJson detail);

        void onSendResponseResult(String msg);

        void onReplyListResult(List<ReplyJson> reply);

        void onBase64StrResult(List<String> base64Str);
    }

    /**
     * Keeps load-more and refresh as separate callbacks, so the view can append in one case and
     * replace in the other.
     */
    public interface IQuiesListViewImpl extends IListViewImpl{
        void onLoadMoreData(List<XzQuesJson> data);

        void onRefreshData(List<XzQuesJson> data);
    }

    public interface IArticleViewImpl extends IBaseViewImpl{
        void onDetailResult(InfoJson detail);
        void onReplyResult(List<InfoReplyJson> replys);
    }

    public interface IChooseRecodeViewImpl extends IBaseViewImpl{
        void onXzAskUsersResult(List<XzAskUser> askUsers);

        void onDeleteAskResult(String msg);
    }

    public interface IEditRecodViewImpl extends IBaseViewImpl{

        void onSendResult(List<XzAskUser> xz_ask_users);

        void onEditRecodeResult(List<XzAskUser> xz_ask_users);

        void onDeleteResult(String msg);

        void onBase64StrResult(String base64Str);
    }

    public interface ISearchViewImpl extends IListViewImpl{


        void onHistoryResult(List<SearchBean> search);

        void onSearchResult(List<SearchJson> search_jsons);
    }

    /**
     * Declares no methods and extends no base interface, so the common status callbacks cannot be
     * called through this type.
     */
    public interface IQuiesRankListViewImpl {
    }

    public interface IStargazerViewImpl extends IBaseViewImpl{
        void onDataResult(OtherUserJson data);
    }

    public interface IMeViewImpl extends IBaseViewImpl {
    }

    public interface IBindViewImpl  extends IBaseViewImpl {
        void onBindPhoneSuccess(String id);
    }

    public interface IPhoneLoginViewImpl  extends IBaseViewImpl {
        void onLogined(XzUser xzUser);
    }

    public interface IUserIdLoginViewImpl  extends IBaseViewImpl {
        void onLogined(XzUser xzUser);
    }

    /**
     * Every luck callback carries an isTomrow flag, so one view can tell which of two results
     * arrived.
     */
    public interface ILuckViewImpl  extends IBaseViewImpl {

        void onNowLuckResult(InfoTabJson data, boolean isTomrow);

        /**
         * Overloads the inherited showFailed(String) with the isTomrow flag, so a failure can be
         * tied to one of the two requests.
         */
        void showFailed(String data, boolean isTomrow);
    }

    public interface IForturneViewImpl  extends IBaseViewImpl {
        void onInfosResult(InfoTabJson data);
    }

    public interface IExcptionalViewImpl  extends IBaseViewImpl {
        void onGoldListResult(List<XzAskGold> gold);

        void onRewordResult(String id);
    }
}
