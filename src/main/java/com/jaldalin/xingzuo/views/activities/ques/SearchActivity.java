/*
 * Runs a search with the text in searchEt and hands the query to whichever of the tabbed pager's
 * pages is showing. Text changes are debounced by 500 ms, and the Enter key triggers the same
 * search. Both paths run search(), which shows or hides the clear button and calls
 * SearchFragmentAdapter.update with the page index. The last query is kept in searchStr so that
 * switching tabs re-sends it to the newly selected page. The clear button empties the field, which
 * fires a text change and so hides the button again.
 */
package com.jaldalin.xingzuo.views.activities.ques;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jakewharton.rxbinding.widget.RxTextView;
import com.jakewharton.rxbinding.widget.TextViewTextChangeEvent;
import com.jaldalin.xingzuo.R;
import com.jaldalin.xingzuo.presenter.BasePresenter;
import com.jaldalin.xingzuo.views.activities.base.BaseActivity;
import com.jaldalin.xingzuo.views.adapter.SearchFragmentAdapter;

import java.util.concurrent.TimeUnit;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class SearchActivity extends BaseActivity {
    @BindView(R.id.search_icon)
    ImageView searchIcon;
    @BindView(R.id.search_et)
    EditText searchEt;
    @BindView(R.id.search_delete_ib)
    ImageButton searchDeleteIb;
    @BindView(R.id.search_tablayout)
    TabLayout searchTablayout;
    @BindView(R.id.search_viewpager)
    ViewPager searchViewpager;
    /**
     * Holds the last non-empty query; emptying the field does not reset it, so a later tab switch
     * re-sends the old query.
     */
    private String searchStr;
    private SearchFragmentAdapter mPagerAdapter;

    @Override
    protected BasePresenter initPresenter() {
        // This screen has no presenter.
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_main_search;
    }

    @Override
    protected void init() {
        initViewpager();
        // The clear button starts hidden and only appears once search() sees text.
        searchDeleteIb.setVisibility(View.GONE);
        // With the debounce, typing "abc" quickly yields one search 500 ms after the last key.
        // observeOn moves that result to the main thread because search() touches views.
        RxTextView.textChangeEvents(searchEt)
                .debounce(500, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<TextViewTextChangeEvent>() {
                    @Override
                    public void call(TextViewTextChangeEvent textViewTextChangeEvent) {
                        search();
                    }
                });
        searchEt.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {

                boolean handled = false;
                // Returning true for Enter consumes the key; other keys are left for the EditText.
                if (keyCode == KeyEvent.KEYCODE_ENTER) {
                    search();
                    handled = true;
                }
                return handled;
            }
        });
    }

    private void search() {
        // With empty text, only the clear button is hidden and no page is updated.
        if (TextUtils.isEmpty(searchEt.getText().toString())) searchDeleteIb.setVisibility(View.GONE);
        else {
            searchDeleteIb.setVisibility(View.VISIBLE);
            searchStr = searchEt.getText().toString();
            if (!TextUtils.isEmpty(searchStr)) {
                // Page 0 gets index 0 and any other page gets index 1.
                if (searchViewpager.getCurrentItem() == 0) {
                    mPagerAdapter.update(0, searchStr);
                } else {
                    mPagerAdapter.update(1, searchStr);
                }
            }
        }
    }

    private void initViewpager() {
        mPagerAdapter = new SearchFragmentAdapter(getSupportFragmentManager());
        searchViewpager.setAdapter(mPagerAdapter);
        // The tabs are built from the pager adapter's pages.
        searchTablayout.setupWithViewPager(searchViewpager);
        searchViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // A newly selected page receives the stored query, using the same 0-or-1 index
                // rule as search().
                if (!TextUtils.isEmpty(searchStr)) {
                    if (position == 0) mPagerAdapter.update(0, searchStr);
                    else mPagerAdapter.update(1, searchStr);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @OnClick(R.id.search_delete_ib)
    public void onClick(View v) {
        int i = v.getId();
        // The check filters by id even though the only binding routes just the clear button here.
        if (i == R.id.search_delete_ib) {
            searchEt.setText("");
        }
    }
}
