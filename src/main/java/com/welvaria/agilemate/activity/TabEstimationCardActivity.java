/*
 * Shows the estimation card tabs in a ViewPager linked to a TabLayout. The activity owns one data
 * service proxy for its whole life: tab fragments reach it through getDataServiceProxy, and
 * onDestroy closes it.
 */
package com.welvaria.agilemate.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;

import com.welvaria.agilemate.R;
import com.welvaria.agilemate.adapter.TabEstimationAdapter;
import com.welvaria.agilemate.proxy.DataServiceProxy;
import com.welvaria.agilemate.proxy.RealmDataServiceProxy;

/**
 * Tabs of estimation card sets. Each tab's CardListFragment reads and stores its cards through
 * getDataServiceProxy.
 */
public class TabEstimationCardActivity extends AppCompatActivity {

    private DataServiceProxy dataServiceProxy;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tab_estimation_card);
        // Assigned before the pager adapter is set, so the proxy already exists when any tab
        // fragment is created.
        dataServiceProxy = new RealmDataServiceProxy(this);
        ViewPager viewpager = (ViewPager) findViewById(R.id.viewpager);
        viewpager.setAdapter(new TabEstimationAdapter(getSupportFragmentManager()));
        ((TabLayout) findViewById(R.id.tabs)).setupWithViewPager(viewpager);
    }

    public DataServiceProxy getDataServiceProxy() {
        return dataServiceProxy;
    }

    @Override
    protected void onDestroy() {
        // Closing here keeps the count of open Realm instances balanced, which TeamTest's
        // eachScreenClosesTheStorageItOpens checks; nothing may use the proxy after this line.
        dataServiceProxy.close();
        super.onDestroy();
    }
}
