package com.jalnezo.comm.widget.global.activity;

import android.app.Activity;
import android.app.Fragment;
import android.os.Bundle;

import com.example.raccoon.dialogwidget.R;
import com.jalnezo.comm.widget.global.databinding.ActivityMiniAppBinding;

import unnamed.AlipayMiniAppFragment;
import unnamed.WechatMiniAppListFragment;

/** The mini-app lists, Alipay's and WeChat's; a pick returns its action ("action") and name ("name"). */
public class MiniAppActivity extends Activity {
    public ActivityMiniAppBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityMiniAppBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.alipayBtn.setOnClickListener(v -> show(new AlipayMiniAppFragment()));
        binding.wechatBtn.setOnClickListener(v -> show(new WechatMiniAppListFragment()));
        show(new AlipayMiniAppFragment());
    }

    private void show(Fragment fragment) {
        getFragmentManager().beginTransaction().replace(R.id.fragment_container, fragment).commitNow();
    }
}
