package com.jaldalin.xingzuo.vip;

import android.app.Activity;

import com.jaldalin.xingzuo.AppTest;
import com.jaldalin.xingzuo.app.AppUtil;
import com.jaldalin.xingzuo.model.XzUserManager;
import com.jaldalin.xingzuo.model.impl.SimpleObserver;
import com.jaldalin.xingzuo.model.greandao.bean.XzUser;
import com.jaldalin.xingzuo.model.utils.HttpUtil;

import java.io.InputStream;
import java.net.URL;
import java.util.Map;
import java.util.Scanner;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The VIP and H5-pay screens are started by an Intent with the extras they read (nothing in the
 * program leads to them). A user signs in on the device first, as the main screen does (users/login type 4).
 */
public abstract class VipTest extends AppTest {

    static long login() {
        Map<String, String> map = HttpUtil.getInitParamsMap();
        map.put("type", "4");
        map.put("imei", AppUtil.getIMEI());
        XzUserManager.getInstance().login(null, map, new SimpleObserver<XzUser>() {
        });
        waitFor(() -> XzUserManager.getInstance().getXzUser() != null);
        return XzUserManager.getInstance().getXzUser().getUserid();
    }

    static String shown(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    /** What a pay page's script reads: the text of its element result-description. */
    static String resultText(String url) {
        try (InputStream in = new URL(url).openStream(); Scanner s = new Scanner(in, "UTF-8").useDelimiter("\\A")) {
            Matcher m = Pattern.compile("id=\"result-description\">([^<]*)<").matcher(s.next());
            if (!m.find()) throw new AssertionError("no result on " + url);
            return m.group(1);
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }
}
