/*
 * Keeps the signed-in user and that user's cached consultation list in one lazily created
 * instance, and mirrors the user into a local table through BaseService and DbCore. Every save
 * into that table is a deleteAll followed by save, so it holds one row. Login, profile, balance,
 * record and payment requests go through HttpUtil's APIs as RxJava streams. Most of their mapping
 * steps treat a response code of 0 as an error carrying the content text, and otherwise parse the
 * content JSON with Gson and update the shared xzUser or askUsers fields before the caller's
 * observer sees the result. Third-party login and binding chain two Umeng listeners: the first
 * finishes OAuth and asks for the platform profile, the second posts the openid to the server. A
 * successful account login or database load also registers MiPush, but only from the main app
 * process.
 */
package com.jaldalin.xingzuo.model;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.util.Log;
import android.widget.Toast;

import cn.smssdk.SMSSDK;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.orhanobut.logger.Logger;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.jaldalin.xingzuo.app.AppUtil;
import com.jaldalin.xingzuo.app.MyApplication;
import com.jaldalin.xingzuo.model.greandao.bean.AliJson;
import com.jaldalin.xingzuo.model.greandao.bean.ReturnJson;
import com.jaldalin.xingzuo.model.greandao.bean.WxPayJson;
import com.jaldalin.xingzuo.model.greandao.bean.XzAskUser;
import com.jaldalin.xingzuo.model.greandao.bean.XzUser;
import com.jaldalin.xingzuo.model.greandao.service.BaseService;
import com.jaldalin.xingzuo.model.greandao.service.DbCore;
import com.jaldalin.xingzuo.model.impl.SimpleObserver;
import com.jaldalin.xingzuo.model.utils.HttpUtil;
import com.jaldalin.xingzuo.model.utils.RxFactory;
import com.jaldalin.xingzuo.views.activities.base.BaseActivity;
import com.jaldalin.xingzuo.views.activities.base.BaseFragment;
import com.jaldalin.xingzuo.views.impl.IBaseViewImpl;
import com.jaldalin.xingzuo.views.widget.popupwindows.XzLoginPopupWindow;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.xiaomi.mipush.sdk.MiPushClient;

import java.util.List;
import java.util.Map;

import retrofit2.adapter.rxjava.HttpException;

import rx.Observable;
import rx.Observer;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.exceptions.Exceptions;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 用户管理类
 */
public class XzUserManager {
    /**
     * Request codes callers can hand to the login and logout flows; logout passes the code it
     * receives to setResult as the result code before finishing the activity.
     */
    public static final int REQUEST_LOGIN = 1235;
    public static final int REQUEST_LOGOUT = 1236;
    /**
     * Single shared instance, created by the first getInstance call; the constructor also assigns
     * it.
     */
    private static XzUserManager xzUserManager;

    /**
     * mShareAPI drives third-party OAuth and needs forwarded activity results, while wxApi sends
     * the WeChat pay requests built in requestWxPayment.
     */
    private UMShareAPI mShareAPI;
    private IWXAPI wxApi;

    // 登陆订阅
    private Subscription loginSubscription;
    // 绑定第三方订阅
    private Subscription bindSubscription;

    // 用户实体类
    private XzUser xzUser;
    //咨询列表
    private List<XzAskUser> askUsers;

    /**
     * Falls back to the first stored row while the in-memory user is null, so a user saved by an
     * earlier run is picked up here. If the table is empty the result stays null, and callers such
     * as login treat null as signed out.
     */
    public XzUser getXzUser() {
        if (xzUser == null){
            XzUser data = loadUserFromDB();
            if (data != null){
                xzUser = data;
            }
        }
        return xzUser;
    }

    /**
     * Changes only the in-memory user; the stored row is untouched, which is why logout also
     * clears the table itself.
     */
    public void setXzUser(XzUser xzUser) {
        this.xzUser = xzUser;
    }

    public List<XzAskUser> getAskUsers() {
        return askUsers;
    }

    public void setAskUsers(List<XzAskUser> askUsers) {
        this.askUsers = askUsers;
    }

    /**
     * Checks the field before and again inside the class lock, so only the first caller that finds
     * it null constructs the instance.
     */
    public static XzUserManager getInstance() {
        if (xzUserManager == null) {
            synchronized (XzUserManager.class) {
                if (xzUserManager == null) {
                    xzUserManager = new XzUserManager();
                }
            }
        }
        return xzUserManager;
    }

    /**
     * Builds both SDK clients from the application context rather than an activity. It then
     * preloads any stored user, which can already trigger a MiPush registration through
     * loadUserFromDB.
     */
    private XzUserManager() {
        xzUserManager = this;

        mShareAPI = UMShareAPI.get(MyApplication.getInstance());
        wxApi = WXAPIFactory.createWXAPI(MyApplication.getInstance(), "YOUR_WECHAT_APP_ID", true);
        xzUser = loadUserFromDB();
    }

    /**
     * 打开登陆界面
     *
     * @param activity
     */
    public static void openLoginPopupWindow(BaseActivity activity, OnXzUserCallBack callBack, int requestCode) {

        // The popup reports its outcome through callBack; the requestCode argument is not passed
        // to it.
        new XzLoginPopupWindow(activity)
                .setXzUserCallBack(callBack)
                .showInBottom();

    }

    /**
     * 注册获取SMS短信平台
     */
    public static void initSMSSDK() {
        // Initialises SMSSDK against the application context, so no activity reference is held by
        // the SDK.
        SMSSDK.initSDK(MyApplication.getInstance(),
                "YOUR_SMSSDK_APP_KEY",
                "YOUR_SMSSDK_APP_SECRET");
    }

    /**
     * 注册
     *
     * @param map
     * @param observer
     */
    public void register(BaseActivity activity, Map<String, String> map, Observer<ReturnJson> observer) {
        // The raw ReturnJson reaches the observer without the code-0 check used elsewhere, so the
        // caller must inspect the code itself. The request runs on a new thread and is bound to
        // the activity lifecycle, so the stream is cut when that lifecycle ends.
        HttpUtil.createApi()
                .register(map)
                .subscribeOn(Schedulers.newThread())
                .compose(activity.<ReturnJson>bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 登陆，如果已经登陆会返回错误，"当前已经登陆"字样
     * <p>
     * 且去更新用户信息
     *
     * @param map      登陆参数
     * @param observer 加载用户转换完成的调用
     */
    public Subscription login(Object object, Map<String, String> map, Observer<XzUser> observer) {
        // getXzUser also reads the database, so a stored row from an earlier session blocks a new
        // login too. The observer then gets onError at once, and the returned Subscription is
        // already finished.
        if (getXzUser() != null)
            return Observable.<XzUser>error(new Throwable("当前已经登陆。"))
                    .subscribe(observer);

        // Picks the lifecycle binding from the host; any other object type only logs, and the
        // request then runs unbound through the first branch below.
        Observable.Transformer<ReturnJson, ReturnJson> transformer = null;
        if (object instanceof BaseActivity) {
            BaseActivity activity = (BaseActivity) object;
            transformer = activity.bindToLifecycle();
        } else if (object instanceof BaseFragment) {
            BaseFragment fragment = (BaseFragment) object;
            transformer = fragment.bindToLifecycle();
        } else {
            Logger.e("view is not extends BaseFragment or BaseActivity.");

        }

        // Runs after subscribeOn on the network thread, so the Gson parse and the database writes
        // stay off the main thread. A code of 0 becomes an error whose message is the server
        // content, for example code 0 with content "wrong password" reaches observer.onError with
        // that text; any other code parses the content as the new user.
        Func1<ReturnJson, Observable<XzUser>> func1 = new Func1<ReturnJson, Observable<XzUser>>() {
            @Override
            public Observable<XzUser> call(ReturnJson data) {
                if (data.getCode() == 0) {
                    return Observable.<XzUser>error(new Throwable(data.getContent()));
                } else {
                    Gson gson = new Gson();
                    xzUser = gson.fromJson(data.getContent(), XzUser.class);

                    //保存到数据库
                    BaseService<XzUser, String> service = new BaseService<>(DbCore.getDaoSession().getXzUserDao());
                    // Clearing the table before saving keeps a single row, so the get(0) in
                    // loadUserFromDB always returns the latest login.
                    service.deleteAll();
                    service.save(xzUser);
                    registerMiPush();
                    return Observable.just(xzUser);
                }
            }
        };
        // Both branches build the same chain and differ only in compose(transformer).
        if (transformer == null) {
            loginSubscription =
                    HttpUtil.createApi()
                            .login(map)
                            .subscribeOn(Schedulers.newThread())
                            .flatMap(func1)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(observer);

        } else {
            loginSubscription =
            HttpUtil.createApi()
                    .login(map)
                    .subscribeOn(Schedulers.newThread())
                    .compose(transformer)
                    .flatMap(func1)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(observer);

        }

        // Also stored in loginSubscription so cancelLogin can unsubscribe the pending request.
        return loginSubscription;
    }


    public Subscription loginByPhoneNum(BaseFragment fragment, Map<String, String> params, Observer<XzUser> observer) {
        // Passing the fragment binds the request to the fragment's lifecycle rather than its
        // activity's.
        return login(fragment, params, observer);
    }


    /**
     * 通过第三方登陆
     *
     * @param type 类型
     */
    public void loginByThird(Object object, SHARE_MEDIA type) {
        // Starts OAuth with action 0, so the second listener takes its login path. The chain is
        // doOauthVerify, then LoginUMAuthListener fetches the platform profile, then
        // ThirdLoginOrBindUMAuthListener posts it. Fragments use their host activity; any other
        // type throws, whereas login only logs.
        if (object instanceof BaseActivity) {
            BaseActivity activity = (BaseActivity) object;
            UMAuthListener loginUMAuthListener = new LoginUMAuthListener(activity, mShareAPI, new ThirdLoginOrBindUMAuthListener(activity, 0));
            mShareAPI.doOauthVerify((Activity) object, type, loginUMAuthListener);
        } else if (object instanceof BaseFragment) {
            BaseFragment fragment = (BaseFragment) object;
            BaseActivity activity = (BaseActivity) fragment.getActivity();
            UMAuthListener loginUMAuthListener = new LoginUMAuthListener(fragment.getActivity(), mShareAPI, new ThirdLoginOrBindUMAuthListener(activity, 0));
            mShareAPI.doOauthVerify(((BaseFragment) object).getActivity(), type, loginUMAuthListener);
        } else {
            throw new IllegalStateException("param is nor extends BaseActivity or BaseFragment.");
        }
    }

    /**
     * 取消登陆
     */
    public void cancelLogin() {
        // Stops only a stream that has not finished; if the mapping step already ran, the new user
        // stays in memory and in the table.
        if (loginSubscription != null && !loginSubscription.isUnsubscribed())
            loginSubscription.unsubscribe();
    }

    /**
     * 第三方绑定
     * @param object   调用绑定的上下文
     * @param type  第三方类型
     */
    public void bindThird(Object object, SHARE_MEDIA type) {
        // Same chain as loginByThird, but with action 1, so the second listener binds the platform
        // account to the current user.
        if (object instanceof BaseActivity) {
            BaseActivity activity = (BaseActivity) object;
            UMAuthListener loginUMAuthListener = new LoginUMAuthListener(activity, mShareAPI, new ThirdLoginOrBindUMAuthListener(activity, 1));
            mShareAPI.doOauthVerify((Activity) object, type, loginUMAuthListener);
        } else if (object instanceof BaseFragment) {
            BaseFragment fragment = (BaseFragment) object;
            BaseActivity activity = (BaseActivity) fragment.getActivity();
            UMAuthListener loginUMAuthListener = new LoginUMAuthListener(fragment.getActivity(), mShareAPI, new ThirdLoginOrBindUMAuthListener(activity, 1));
            mShareAPI.doOauthVerify(((BaseFragment) object).getActivity(), type, loginUMAuthListener);
        } else {
            throw new IllegalStateException("param is nor extends BaseActivity or BaseFragment.");
        }
    }

    /**
     * 绑定手机号码
     *
     * @param activity
     * @param phone    手机号
     * @param observer
     * @return
     */
    public Subscription bindPhone(final BaseActivity activity, final String phone, final Observer<String> observer) {
        // Needs a signed-in user, because the uid comes from xzUser. Type "0" marks a phone
        // number, while the third-party bind uses 1 or 2 for the same endpoint.
        Map<String, String> map = HttpUtil.getInitParamsMap();
        map.put("au", phone);
        map.put("type", String.valueOf(0));
        map.put("uid", String.valueOf(xzUser.getUserid()));

        return HttpUtil.createApi()
                .bindThird(map)
                .compose(RxFactory.<String>resultTransform(activity, String.class))
                .subscribe(new Observer<String>() {
                    @Override
                    public void onCompleted() {
                        observer.onCompleted();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The failure path toasts the message, then forwards onError and also
                        // calls onCompleted, so the caller's observer sees both.
                        Toast.makeText(activity, e.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
                        observer.onError(e);
                        observer.onCompleted();
                    }

                    @Override
                    public void onNext(String s) {
                        // The account is changed only after the server confirms, then persisted
                        // with the same single-row replace used by login.
                        xzUser.setAccount(phone);
                        BaseService<XzUser, Integer> service = new BaseService<>(DbCore.getDaoSession().getXzUserDao());
                        service.deleteAll();
                        service.save(xzUser);
                        observer.onNext(s);
                    }
                });
    }

    /**
     * 取消第三方绑定
     */
    public void cancelbindThird() {
        // Stops only the server request started by bind(); an OAuth dialog that is still open is
        // not affected.
        if (bindSubscription != null && !bindSubscription.isUnsubscribed())
            bindSubscription.unsubscribe();
    }

    /**
     * 小米推送服务注册，发送了请求至小米服务器，返回通知
     * com.xiaomi.mipush.sdk.MiPushMessageReceiver#onReceiveRegisteredMessage
     */
    public void registerMiPush() {
        // Registration needs shouldInit to confirm that this is the main process; in any other
        // process it only logs and nothing is registered.
        if (shouldInit()) {
            Logger.d(" Registered MiPush.");
            MiPushClient.registerPush(MyApplication.getInstance(),
                    "YOUR_MIPUSH_APP_ID",
                    "YOUR_MIPUSH_APP_KEY");
        } else {
            Logger.d("  Register to MiPush failed.");
        }
    }

    /**
     * 在本地数据库中读取用户信息并设置给XzUserManager
     *
     * @param callback
     */
    public void loadUserFromDB(Observer<XzUser> callback) {
        // The query runs on an io thread, and Schedulers.immediate keeps the callback on that same
        // thread, so a callback that touches views must switch to the main thread itself. It emits
        // the field even when the table is empty, which then repeats the previous in-memory value
        // or null. It emits once and calls no onCompleted.
        Observable.create(new Observable.OnSubscribe<XzUser>() {
            @Override
            public void call(Subscriber<? super XzUser> subscriber) {
                BaseService<XzUser, Integer> service = new BaseService<>(DbCore.getDaoSession().getXzUserDao());
                List<XzUser> xzUsers = service.queryAll();
                if (xzUsers != null && !xzUsers.isEmpty()) {
                    xzUser = xzUsers.get(0);
                    if (xzUser != null) {
                        registerMiPush();
                    }
                }
                subscriber.onNext(xzUser);
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.immediate())
                .subscribe(callback);
    }

    /**
     * Synchronous variant that returns the first row or null without assigning the field;
     * getXzUser and the constructor do the assignment.
     */
    public XzUser loadUserFromDB() {
        XzUser xu = null;
        BaseService<XzUser, Integer> service = new BaseService<>(DbCore.getDaoSession().getXzUserDao());
        List<XzUser> xzUsers = service.queryAll();
        if (xzUsers != null && !xzUsers.isEmpty()) {
            xu = xzUsers.get(0);
            if (xu != null) {
                registerMiPush();
            }
        }
        return xu;
    }

    // 仅在主进程中注册推送
    private boolean shouldInit() {
        // Scans this app's running processes for the entry whose pid is ours and whose name equals
        // the package name, the default name of the main process. For example, a secondary process
        // named "<package>:push" fails the name check, so it returns false.
        ActivityManager am = ((ActivityManager) MyApplication.getInstance().getSystemService(Context.ACTIVITY_SERVICE));
        List<ActivityManager.RunningAppProcessInfo> processInfos = am.getRunningAppProcesses();
        String mainProcessName = MyApplication.getInstance().getPackageName();
        int myPid = android.os.Process.myPid();
        boolean isReg = false;
        for (ActivityManager.RunningAppProcessInfo info : processInfos) {
            if (info.pid == myPid && mainProcessName.equals(info.processName)) {
                isReg = true;
            }
        }

        return isReg;
    }

    /**
     * 修改密码
     *
     * @param activity
     * @param param
     * @param observer
     * @return
     */
    public Subscription editPw(BaseActivity activity, Map<String, String> param, Observer<String> observer) {
        // The caller builds all parameters; resultTransform turns the response into the emitted
        // String for the observer.
        return HttpUtil.createApi().editPassword(param)
                .compose(RxFactory.<String>resultTransform(activity, String.class))
                .subscribe(observer);
    }

    /**
     * 退出登陆
     *
     * @param activity
     * @param requestCode
     */
    public void logout(final BaseActivity activity, final int requestCode) {
        // Order matters: the stored user, the in-memory user and the push registration go first,
        // then the cached consultation records in both the table and the list. Only after that
        // does the activity close.
        DbCore.getDaoSession().getXzUserDao().deleteAll();
        XzUserManager.getInstance().setXzUser(null);
        MiPushClient.unregisterPush(activity);

        //删除缓存的提问
        DbCore.getDaoSession().getXzAskUserDao().deleteAll();
        askUsers = null;
        Toast.makeText(activity, "已退出登录", Toast.LENGTH_SHORT).show();
        // The Handler is created on the calling thread and runs the finish 500 ms later, so the
        // toast is shown before the activity returns the caller's requestCode as its result code
        // and finishes.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                activity.setResult(requestCode);
                activity.finish();
            }
        }, 500);
    }


    /**
     * 获取网络得到User
     *
     * @param callBack
     */
    public void loadXzUserForNet(final OnXzUserCallBack callBack) {
        // Returns without touching callBack when no user is loaded, so callers get no onComplete
        // in that case.
        if (xzUser == null)
            return;

        Map<String, String> params = HttpUtil.getInitParamsMap();
        params.put("uid", String.valueOf(xzUser.getUserid()));

        HttpUtil.createApiMe().
                getXzUserInfo(params)
                .subscribeOn(Schedulers.io())
                .flatMap(new Func1<ReturnJson, Observable<XzUser>>() {
                    @Override
                    public Observable<XzUser> call(ReturnJson s) {
                        if (s.getCode() == 0) {
                            return Observable.<XzUser>error(new Throwable(s.getContent()));
                        } else {
                            Logger.json(s.getContent());
                            Gson gson = new Gson();
                            XzUser oriUser = gson.fromJson(s.getContent(), XzUser.class);
                            // The field is replaced even when Gson yields null, but only a
                            // non-null result replaces the stored row.
                            xzUser = oriUser;

                            //保存到数据库
                            if (oriUser != null) {
                                BaseService<XzUser, Integer> service = new BaseService<>(DbCore.getDaoSession().getXzUserDao());
                                service.deleteAll();
                                service.save(xzUser);
                            }
                            return Observable.just(xzUser);
                        }
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<XzUser>() {

                    @Override
                    public void onCompleted() {
                        if (callBack != null)
                            callBack.onComplete();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure the callback still receives the current cached user first,
                        // then onComplete, then onFailed. The message depends on whether Retrofit
                        // raised an HttpException, meaning a network or status failure, or the
                        // failure came from the server code or parsing.
                        Logger.e("获取XzUser数据失败：" + e.getLocalizedMessage());
                        if (callBack != null) {
                            callBack.onData(xzUser);
                            callBack.onComplete();
                            if (e instanceof HttpException) {
                                callBack.onFailed("网络连接错误");
                            } else {
                                callBack.onFailed("数据获取失败");
                            }
                        }
                    }

                    // On success onNext delivers the fresh user and onCompleted later calls
                    // onComplete, so callers see onData before onComplete in both paths.
                    @Override
                    public void onNext(XzUser data) {
                        if (callBack != null) {
                            callBack.onData(data);
                        }
                    }
                });


    }

    /**
     * 获取我的余额
     *
     * @param observer
     */
    public void loadMyGold(Observer<String> observer) {
        Map<String, String> params = HttpUtil.getInitParamsMap();
        // No request is sent when no user is loaded; the parameter map built above is simply
        // discarded.
        if (xzUser == null) return;

        params.put("uid", String.valueOf(xzUser.getUserid()));
        Observer<String> stringObserver;

        // The default observer, used when none is given, sets gold on the cached user again. The
        // map step below has already set it and persisted it, so either observer leaves the same
        // value.
        if (observer == null) {
            stringObserver = RxFactory.buildObserver(new SimpleObserver<String>() {
                @Override
                public void onNext(String data) {
                    xzUser.setGold(Integer.parseInt(data));
                }

                @Override
                public void onError(Throwable e) {
                    Logger.d("获取用户余额失败:" + e.getMessage());
                }
            });
        } else
            stringObserver = observer;

        HttpUtil.createApiMe().
                getMyGold(params)
                .subscribeOn(Schedulers.newThread())
                .map(new Func1<ReturnJson, String>() {
                    @Override
                    public String call(ReturnJson returnJson) {
                        if (returnJson.getCode() == 0) {
                            // Exceptions.propagate wraps the throwable so it can be thrown from
                            // inside map and still arrive at the observer's onError.
                            throw Exceptions.propagate(new Throwable(returnJson.getContent()));
                        } else {
                            Logger.d("获取用户剩余金币数：" + returnJson.getContent());
                            // The content must be a decimal integer. For example "120" sets gold
                            // to 120 and updates the stored row, while non-numeric content throws
                            // from Integer.valueOf and the subscriber receives onError.
                            xzUser.setGold(Integer.valueOf(returnJson.getContent()));
                            BaseService<XzUser, Integer> service = new BaseService<>(DbCore.getDaoSession().getXzUserDao());
                            service.update(xzUser);
                        }
                        return returnJson.getContent();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(stringObserver);
    }

    /**
     * 获取我的咨询记录
     *
     * @param activity
     * @param observer
     */
    public void getRecodes(BaseActivity activity, Observer<List<XzAskUser>> observer) {
        // The default observer only caches the list, and the flatMap step assigns askUsers as
        // well, so the cache is refreshed whichever observer is used.
        if (observer == null) {
            observer = RxFactory.buildObserver(new SimpleObserver<List<XzAskUser>>() {
                @Override
                public void onNext(List<XzAskUser> data) {
                    askUsers = data;
                }
            });
        }

        // With no signed-in user nothing is requested, and the observer, default or supplied, is
        // never called.
        if (xzUser != null) {
            Map<String, String> params = HttpUtil.getInitParamsMap();
            params.put("uid", String.valueOf(xzUser.getUserid()));

            HttpUtil.createApi().getTestList(params)
                    .subscribeOn(Schedulers.newThread())
                    .compose(activity.<ReturnJson>bindToLifecycle())
                    .flatMap(new Func1<ReturnJson, Observable<List<XzAskUser>>>() {
                        @Override
                        public Observable<List<XzAskUser>> call(ReturnJson returnJson) {
                            if (returnJson.getCode() == 0) {
                                return Observable.<List<XzAskUser>>error(new Throwable(returnJson.getContent()));
                            } else {
                                Gson gson = new Gson();
                                // The anonymous TypeToken keeps the List<XzAskUser> element type,
                                // which Gson needs to build XzAskUser objects.
                                askUsers = gson.fromJson(returnJson.getContent(), new TypeToken<List<XzAskUser>>() {}.getType());
                                return Observable.just(askUsers);
                            }
                        }
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(observer);

        }
    }

    /**
     * 提交咨询请求
     *
     * @param activity
     * @param params
     * @param observer
     */
    public void sendRecode(BaseActivity activity, Map<String, String> params, Observer<List<XzAskUser>> observer) {
        // Submits a new consultation and hands the parsed list to the caller; the cached askUsers
        // list is not updated here.
        HttpUtil.createApi()
                .addtestuser(params)
                .compose(RxFactory.<List<XzAskUser>>resultTransform(activity, new TypeToken<List<XzAskUser>>() {}.getType()))
                .subscribe(observer);
    }

    /**
     * 删除咨询记录
     *
     * @param activity
     * @param auid     要删除的记录id
     * @param observer
     */
    public void deleteRecode(BaseActivity activity, final int auid, final Observer<String> observer) {
        // The server deletes first. Only after it confirms is the matching record taken out of the
        // local cache.
        Map<String, String> params = HttpUtil.getInitParamsMap();
        params.put("auid", String.valueOf(auid));

        HttpUtil.createApi()
                .deleteTest(params)
                .subscribeOn(Schedulers.newThread())
                .compose(activity.<ReturnJson>bindToLifecycle())
                .flatMap(new Func1<ReturnJson, Observable<String>>() {
                    @Override
                    public Observable<String> call(ReturnJson returnJson) {
                        if (returnJson.getCode() == 0) {
                            return Observable.<String>error(new Throwable(returnJson.getContent()));
                        } else {
                            // Removes the first record whose auid matches; break leaves the loop
                            // right after the removal so the for-each iterator does not advance
                            // over the changed list. If nothing matches, the cache is left as it
                            // was.
                            for(XzAskUser u : askUsers) {
                                if (u.getAuid() == auid) {
                                    askUsers.remove(u);
                                    break;
                                }
                            }
                            return Observable.just(returnJson.getContent());
                        }
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 编辑咨询用户信息
     * @param activity
     * @param map
     * @param observer
     * @return
     */
    public Subscription editRecode(final BaseActivity activity, Map<String, String> map, Observer<List<XzAskUser>> observer) {
        // The server returns the full updated list, which replaces the whole cache rather than
        // patching a single entry.
        return HttpUtil.createApi()
                .updateTest(map)
                .subscribeOn(Schedulers.newThread())
                .compose(activity.<ReturnJson>bindToLifecycle())
                .flatMap(new Func1<ReturnJson, Observable<List<XzAskUser>>>() {
                    @Override
                    public Observable<List<XzAskUser>> call(ReturnJson returnJson) {
                        if (returnJson.getCode() == 0) {
                            return Observable.<List<XzAskUser>>error(new Throwable(returnJson.getContent()));
                        } else {
                            Gson gson = new Gson();
                            askUsers = gson.fromJson(returnJson.getContent(), new TypeToken<List<XzAskUser>>() {}.getType());
                            return Observable.just(askUsers);
                        }
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 举报
     *
     * @param type  举报类型
     * @param reid
     */
    public void report(Object object, int type, String text, String contact, int reid, int uid, Action1<String> action1) {
        // Chooses a context for the toasts from the host; any other object type only logs and
        // returns without sending a report.
        Context c = null;
        if (object instanceof BaseActivity) {
            BaseActivity activity = (BaseActivity) object;
            c = activity.mContext;
        } else if (object instanceof BaseFragment) {
            BaseFragment fragment = (BaseFragment) object;
            c = fragment.getActivity();
        } else {
            Logger.d("Report: object is not extends BaseActivity or BaseFragment");
            return;
        }

        Map<String, String> options = HttpUtil.getInitParamsMap();
        options.put("type", String.valueOf(type));
        options.put("content", text);
        options.put("contact", contact);
        options.put("reid", String.valueOf(reid));
        options.put("uid", String.valueOf(uid));
        final Context cn = c;

        // A supplied action1 replaces only the success toast; errors are always shown by the
        // onError toast below.
        Action1<String> stringObserver = action1 != null ? action1 : new Action1<String>() {
            @Override
            public void call(String s) {
                Toast.makeText(cn, s, Toast.LENGTH_SHORT).show();
            }
        };

        Action1<Throwable> onError = new Action1<Throwable>() {
            @Override
            public void call(Throwable s) {
                Toast.makeText(cn, s.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
            }
        };

        HttpUtil.createApi().reportAnswer(options)
                .compose(RxFactory.<String>resultTransform(object, String.class))
                .subscribe(stringObserver, onError);

    }

    /**
     * 网络收藏
     *
     * @param type 收藏类型
     * @param cid
     * @param iscol
     */
    public void collect(Object obj, int type, int cid, int iscol) {
        // Same host handling as report. The uid comes from xzUser, so a signed-in user is needed,
        // and iscol is forwarded unchanged.
        Context c = null;
        if (obj instanceof BaseFragment) {
            BaseFragment fragment = (BaseFragment) obj;
            c = fragment.getActivity();
        } else if (obj instanceof BaseActivity) {
            BaseActivity activity = (BaseActivity) obj;
            c = activity.mContext;
        } else {
            Logger.d("Report: object is not extends BaseActivity or BaseFragment");
            return;
        }

        Map<String, String> options = HttpUtil.getInitParamsMap();
        options.put("type", String.valueOf(type));
        options.put("cid", String.valueOf(cid));
        options.put("iscol", String.valueOf(iscol));
        options.put("uid", String.valueOf(xzUser.getUserid()));
        final Context context = c;

        HttpUtil.createApi().collect(options)
                .compose(RxFactory.<String>resultTransform(obj, String.class))
                .subscribe(new Observer<String>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Both outcomes only show the message as a toast; no local state is
                        // changed.
                        Toast.makeText(context, e.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNext(String o) {
                        Toast.makeText(context, o, Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * 主要用于系统推送，删除一条系统推送消息
     * @param obj
     * @param id 要删除的系统推送id
     */
    public void deleteSystemNotice(Object obj, int id) {
        // The same host dispatch as report; the uid again comes from xzUser.
        Context c;
        if (obj instanceof BaseActivity) {
            BaseActivity activity = (BaseActivity) obj;
            c = activity.mContext;
        } else if (obj instanceof BaseFragment) {
            BaseFragment fragment = (BaseFragment) obj;
            c = fragment.getActivity();
        } else {
            Logger.d("Report: object is not extends BaseActivity or BaseFragment");
            Log.d(getClass().getSimpleName(), "Report: object is not extends BaseActivity or BaseFragment");
            return;
        }

        Map<String, String> options = HttpUtil.getInitParamsMap();
        options.put("uid", String.valueOf(xzUser.getUserid()));
        options.put("id", String.valueOf(id));
        final Context context = c;

        HttpUtil.createApiMe().deleteNotice(options)
                .compose(RxFactory.<String>resultTransform(obj, String.class))
                .subscribe(RxFactory.buildObserver((IBaseViewImpl) obj, new SimpleObserver<String>() {
                    @Override
                    public void onNext(String data) {
                        Toast.makeText(context, data, Toast.LENGTH_SHORT).show();
                    }
                }));
    }


    /**
     * http请求支付接口
     *
     * @param money      充值价格
     * @param gold       充值金币
     * @param subject    购买项目
     * @param observable
     */
    @Deprecated
    public Subscription requestAliPayment(BaseActivity activity, int money, int gold, int inid, String subject, Observer<String> observable) {
        // Optional fields are sent only when they differ from their sentinels: money 0, gold -1
        // and any negative inid are left out. For example money 30, gold -1 and inid 2 send money
        // "30" and inid "2" with no gold.
        Map<String, String> map = HttpUtil.getInitParamsMap();
        if (money != 0)
            map.put("money", String.valueOf(money));
        if (gold != -1)
            map.put("gold", String.valueOf(gold));
        if (inid >= 0)
            map.put("inid", String.valueOf(inid));
        map.put("uid", String.valueOf(xzUser.getUserid()));
        map.put("channel", AppUtil.getCHANNEL());

        return HttpUtil.createApiMe().requestAliPayment(map)
                .compose(RxFactory.<AliJson>resultTransform(activity, AliJson.class))
                .observeOn(Schedulers.newThread())
                .map(new Func1<AliJson, String>() {
                    @Override
                    public String call(AliJson alijson) {
                        return null;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observable);
    }

    /**
     * 向服务器请求，获取微信支付用的参数
     *
     * @param money      支付费用
     * @param observable
     */
    @Deprecated
    public Subscription requestWxPayment(Activity activity, double money, int gold,int inid, Observer<String> observable) {
        // The sentinels differ from the Alipay variant: each optional field is left out only when
        // it is zero. Because money is a double, 30 is sent as "30.0".
        Map<String, String> map = HttpUtil.getInitParamsMap();
        if (money != 0)
            map.put("money", String.valueOf(money));
        if (gold != 0)
            map.put("gold", String.valueOf(gold));
        if (inid != 0)
            map.put("inid", String.valueOf(inid));

        map.put("uid", String.valueOf(xzUser.getUserid()));
        map.put("channel", AppUtil.getCHANNEL());

        return HttpUtil.createApiMe()
                .requestWxPayment(map)
                .compose(RxFactory.<WxPayJson>resultTransform(activity, WxPayJson.class))
                .observeOn(Schedulers.newThread())
                .map(new Func1<WxPayJson, String>() {
                    @Override
                    public String call(WxPayJson wxPayJson) {
                        // Copies the server's signed order fields into a PayReq and hands it to
                        // the WeChat app. The emitted string is a progress notice, not the payment
                        // result.
                        PayReq payReq = new PayReq();
                        payReq.appId = wxPayJson.getAppid();
                        payReq.partnerId = wxPayJson.getPartnerid();
                        payReq.prepayId = wxPayJson.getPrepayid();

                        payReq.packageValue = wxPayJson.getPackage_xz();
                        payReq.nonceStr = wxPayJson.getNoncestr();
                        payReq.timeStamp = wxPayJson.getTimestamp();
                        payReq.sign = wxPayJson.getSign();
                        wxApi.sendReq(payReq);
                        return "支付中...";
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observable);
    }


    //================================================================================


    /**
     * 第三方登陆成功后就去请求
     */
    private class ThirdLoginOrBindUMAuthListener implements UMAuthListener {

        /**
         * aciton picks the flow, 0 for login and 1 for bind, and type holds the server's platform
         * code set in onComplete.
         */
        private BaseActivity activity;
        private int aciton;
        private int type;

        ThirdLoginOrBindUMAuthListener(BaseActivity activity, int action) {
            this.activity = activity;
            this.aciton = action;
        }

        @Override
        public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
            Logger.d("用户信息：" + map.keySet().toString());
            // QQ maps to 2 and every other platform maps to 1. In bind, 1 fills wxsign and any
            // other value fills txsign.
            type = share_media.name().equals(SHARE_MEDIA.QQ.name())
                    ? 2 : 1;
            if (aciton == 0) {


                // The login request sends the platform openid as "ua", the whole profile map's
                // toString as "json", plus the device IMEI and the platform code.
                Map<String, String> params = HttpUtil.getInitParamsMap();
                String openid = map.get("openid");
                params.put("ua", openid);
                params.put("json", map.toString());
                params.put("imei", AppUtil.getIMEI());
                params.put("type", String.valueOf(type));

                login(params);
            } else {


                // Binding sends the openid as "au" together with the uid of the current user, so a
                // user must already be signed in.
                Map<String, String> params = HttpUtil.getInitParamsMap();
                String openid = map.get("openid");
                params.put("au", openid);
                params.put("uid", String.valueOf(xzUser.getUserid()));
                params.put("type", String.valueOf(type));

                bind(params);

            }

        }

        /**
         * A broadcast announces the start of the third-party login before the request is sent.
         * Unlike the public login, this path neither checks for an existing user nor registers
         * MiPush.
         */
        private void login(final Map<String, String> params) {
            Intent intent = new Intent("com.jaldalin.third.login");
            activity.sendBroadcast(intent);

            loginSubscription =
                    HttpUtil.createApi()
                            .login(params)
                            .subscribeOn(Schedulers.newThread())
                            .compose(RxFactory.<XzUser>resultTransform(activity, XzUser.class))
                            .subscribe(RxFactory.buildObserver(activity, new SimpleObserver<XzUser>() {
                                @Override
                                public void onNext(XzUser data) {
                                    // On success the user replaces the single stored row, then a
                                    // refresh broadcast with extra refresh=1 tells other screens
                                    // to reload the user.
                                    xzUser = data;
                                    BaseService<XzUser, Integer> service = new BaseService<>(DbCore.getDaoSession().getXzUserDao());
                                    service.deleteAll();
                                    service.save(xzUser);
                                    Toast.makeText(MyApplication.getInstance(), "登陆成功", Toast.LENGTH_SHORT).show();

                                    Intent intent = new Intent();
                                    intent.putExtra("refresh", 1);
                                    intent.setAction("com.jaldalin.xzuser.refresh");
                                    activity.sendBroadcast(intent);

                                }
                            }));


        }

        /**
         * A start broadcast goes out first; the result is kept in bindSubscription so
         * cancelbindThird can stop it.
         */
        private void bind(final Map<String, String> params) {
            Intent intent = new Intent("com.jaldalin.third.bind");
            activity.sendBroadcast(intent);

            bindSubscription = HttpUtil.createApi()
                    .bindThird(params)
                    .compose(RxFactory.<String>resultTransform(activity, String.class))
                    .subscribe(RxFactory.buildObserver(activity, new SimpleObserver<String>() {
                        @Override
                        public void onNext(String data) {
                            if (type == 1)
                                xzUser.setWxsign(params.get("au"));
                            else
                                xzUser.setTxsign(params.get("au"));
                            BaseService<XzUser, Integer> service = new BaseService<>(DbCore.getDaoSession().getXzUserDao());
                            service.deleteAll();
                            service.save(xzUser);

                            Intent intent = new Intent();
                            intent.putExtra("refresh", 1);
                            intent.setAction("com.jaldalin.xzuser.refresh");
                            activity.sendBroadcast(intent);
                        }
                    }));

        }

        @Override
        public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
            // Reached when the profile request made after OAuth fails; nothing is sent to the
            // server.
            Toast.makeText(MyApplication.getInstance(), "获取用户信息失败", Toast.LENGTH_SHORT).show();
            Logger.d("获取信息失败，无法登录" + throwable.getLocalizedMessage());
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media, int i) {
        }
    }

    /**
     * 第三方登陆中间类
     * 中间类用于根据不同的type调用不同的监听者，主要是不同的请求处理方法
     */
    private class LoginUMAuthListener implements UMAuthListener {
        private UMShareAPI shareAPI;
        private Activity activity;
        private UMAuthListener successListener;

        /**
         * Bridges the two steps: when OAuth completes, it requests the platform profile and passes
         * successListener, so the second listener receives the map that holds the openid.
         * Cancellation is ignored.
         */
        public LoginUMAuthListener(Activity activity, UMShareAPI shareAPI, UMAuthListener successListener) {
            this.shareAPI = shareAPI;
            this.activity = activity;
            this.successListener = successListener;
        }

        @Override
        public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
            shareAPI.getPlatformInfo(activity, share_media, successListener);
        }

        @Override
        public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
            Toast.makeText(MyApplication.getInstance(), "登陆失败：" + throwable.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media, int i) {
        }
    }

    /**
     * 获取到XzUserManager时去调用的回调
     */
    public static abstract class OnXzUserCallBack {
        /**
         * 当从本地数据库或网络获取到数据后会回调
         * 失败后也会先回调
         *
         * @param xzUser
         */
        public void onData(XzUser xzUser) {
        }

        /**
         * 获取失败时
         *
         * @param msg
         */
        public void onFailed(String msg) {
        }

        /**
         * Called after onData on both paths of loadXzUserForNet; on failure it comes before
         * onFailed.
         */
        public void onComplete() {
        }
    }


    /**
     * 将授权结果转交给UMShareAPI处理
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Umeng's share API finishes OAuth from activity results, so each activity that starts
        // loginByThird or bindThird must forward its onActivityResult here.
        mShareAPI.onActivityResult(requestCode, resultCode, data);
    }

}
