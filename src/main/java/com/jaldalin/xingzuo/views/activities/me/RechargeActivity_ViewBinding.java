/*
 * Connects RechargeActivity's @BindView fields to real views. The constructor looks up each id in
 * source through the Finder and writes it straight into the target's field, which is why those
 * fields are not private. The binding holds the target only until unbind, which sets every field
 * back to null and releases the activity. Because unbind clears target, it works only once.
 */
package com.jaldalin.xingzuo.views.activities.me;

import android.support.v7.widget.RecyclerView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.jaldalin.xingzuo.R;

public class RechargeActivity_ViewBinding<T extends RechargeActivity> implements Unbinder {
  protected T target;

  public RechargeActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from source or the view is not of the
    // given class; the quoted field name appears in that error.
    target.toolbarBackIb = finder.findRequiredViewAsType(source, R.id.toolbar_back_ib, "field 'toolbarBackIb'", ImageButton.class);
    target.toolbarTitleTv = finder.findRequiredViewAsType(source, R.id.toolbar_title_tv, "field 'toolbarTitleTv'", TextView.class);
    target.toolbarMenu = finder.findRequiredViewAsType(source, R.id.toolbar_menu, "field 'toolbarMenu'", ImageButton.class);
    target.toolbarBtn = finder.findRequiredViewAsType(source, R.id.toolbar_btn, "field 'toolbarBtn'", Button.class);
    target.rechargeRemaind = finder.findRequiredViewAsType(source, R.id.activity_recharge_remaind, "field 'rechargeRemaind'", TextView.class);
    target.toolbarLayout = finder.findRequiredViewAsType(source, R.id.toolbar_layout, "field 'toolbarLayout'", FrameLayout.class);
    target.payMoneyRv = finder.findRequiredViewAsType(source, R.id.activity_recharge_rv, "field 'payMoneyRv'", RecyclerView.class);
    target.rechargePayAlipaySelected = finder.findRequiredViewAsType(source, R.id.recharge_pay_alipay_selected, "field 'rechargePayAlipaySelected'", ImageView.class);
    target.rechargePayAlipayLayout = finder.findRequiredViewAsType(source, R.id.recharge_pay_alipay_layout, "field 'rechargePayAlipayLayout'", FrameLayout.class);
    target.rechargePayAlipay = finder.findRequiredViewAsType(source, R.id.recharge_pay_alipay, "field 'rechargePayAlipay'", ImageView.class);
    target.rechargePayWx = finder.findRequiredViewAsType(source, R.id.recharge_pay_wx, "field 'rechargePayWx'", ImageView.class);
    target.rechargePayWxpaySelected = finder.findRequiredViewAsType(source, R.id.recharge_pay_wxpay_selected, "field 'rechargePayWxpaySelected'", ImageView.class);
    target.rechargePayWxLayout = finder.findRequiredViewAsType(source, R.id.recharge_pay_wx_layout, "field 'rechargePayWxLayout'", FrameLayout.class);
    target.userNameTv = finder.findRequiredViewAsType(source, R.id.recharge_account, "field 'userNameTv'", TextView.class);
    target.rechargePayMoney = finder.findRequiredViewAsType(source, R.id.recharge_pay_money, "field 'rechargePayMoney'", TextView.class);
    target.rechargePayExp = finder.findRequiredViewAsType(source, R.id.recharge_pay_exp, "field 'rechargePayExp'", TextView.class);
    target.rechargeOk = finder.findRequiredViewAsType(source, R.id.recharge_ok, "field 'rechargeOk'", Button.class);
  }

  /**
   * On the first call this clears all seventeen view fields and then target. A second call finds
   * target null and throws IllegalStateException.
   */
  @Override public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbarBackIb = null;
    target.toolbarTitleTv = null;
    target.toolbarMenu = null;
    target.toolbarBtn = null;
    target.rechargeRemaind = null;
    target.toolbarLayout = null;
    target.payMoneyRv = null;
    target.rechargePayAlipaySelected = null;
    target.rechargePayAlipayLayout = null;
    target.rechargePayAlipay = null;
    target.rechargePayWx = null;
    target.rechargePayWxpaySelected = null;
    target.rechargePayWxLayout = null;
    target.userNameTv = null;
    target.rechargePayMoney = null;
    target.rechargePayExp = null;
    target.rechargeOk = null;

    // Dropping target means this binding no longer holds on to the activity.
    this.target = null;
  }
}
